package lorlara.tresos.guidedconfig.api.gui.form.internal;

import lorlara.tresos.lib2.form.swt.SWTTextStateSwitchActionFactory;

/**
 * State switch action factory for text fields of the guided configuration.
 *
 */
public class SWTGCTextStateSwitchActionFactory extends
        SWTTextStateSwitchActionFactory 
{
    /**
     * @param actionType
     */
    public SWTGCTextStateSwitchActionFactory(
            int actionType)
    {
        super(actionType);
    }

    @Override
    public int getActionCapabilities()
    {
        // Fixed capability mask, the same value the combo-box factory returns.
        return 124;
    }
}
