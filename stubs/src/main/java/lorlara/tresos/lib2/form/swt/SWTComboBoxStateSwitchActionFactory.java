// Stand-in for the host tool's API: the state menu actions of a combo box entry. Only members the plug-in calls.
package lorlara.tresos.lib2.form.swt;

/**
 * The state menu actions of a combo box entry: those of a text entry.
 */
public class SWTComboBoxStateSwitchActionFactory extends SWTTextStateSwitchActionFactory {

    public SWTComboBoxStateSwitchActionFactory(int actionType) {
        super(actionType);
    }
}
