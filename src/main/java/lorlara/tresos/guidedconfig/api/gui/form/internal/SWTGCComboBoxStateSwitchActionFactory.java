package lorlara.tresos.guidedconfig.api.gui.form.internal;

import lorlara.tresos.lib2.form.swt.SWTComboBoxStateSwitchActionFactory;

/**
 * State switch action factory for combo boxes of the guided configuration.
 *
 */
public class SWTGCComboBoxStateSwitchActionFactory extends
        SWTComboBoxStateSwitchActionFactory 
{
    /**
     * @param actionType
     */
    public SWTGCComboBoxStateSwitchActionFactory(
            int actionType)
    {
        super(actionType);
    }

    @Override
    public int getActionCapabilities() {
        // Fixed capability mask, the same value the text-field factory returns.
        return 124;
    }
    

}
