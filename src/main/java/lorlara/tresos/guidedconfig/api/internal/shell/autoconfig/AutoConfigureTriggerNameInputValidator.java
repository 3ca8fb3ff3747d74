package lorlara.tresos.guidedconfig.api.internal.shell.autoconfig;

import lorlara.tresos.datamodel2.data.node.NodeUtils;
import lorlara.tresos.guidedconfig.api.internal.generated.nls.GuidedConfigAPINLS;
import lorlara.tresos.guidedconfig.api.trigger.TriggerRegistry;
import lorlara.tresos.launcher2.project.TresosProject;
import lorlara.tresos.lib2.util.OperationStatus;

import org.eclipse.jface.dialogs.IInputValidator;

public class AutoConfigureTriggerNameInputValidator implements IInputValidator {

    private TresosProject m_project = null;


    /**
     * Creates a new trigger name validator.
     * 
     * @param project The project to check the trigger name for.
     */
    public AutoConfigureTriggerNameInputValidator(TresosProject project) {
        m_project = project;
    }


    /**
     * Validates the specified trigger name.
     * 
     * @param newName The name to be validated.
     * @return Returns a note why the name is invalid, an empty string if the name is empty, or <code>null</code> if
     *         the name is valid.
     */
    public String isValid(String newName) {
        // JFace treats any non-null result as invalid, so an empty name blocks the input without
        // showing any text.
        if ("".equals(newName)) {
            return "";
        }
        OperationStatus status = OperationStatus.getOkStatus();
        // Checks run in this order: project configurations, then registered triggers, then name
        // syntax. The lookup status is not examined.
        if (m_project.getLauncherNaturePreferencesAccessor().hasWizardConfiguration(newName, status)) {
            return GuidedConfigAPINLS.MSG_WIZARD_CONFIGURATION_ALREADY_EXISTS(newName);
        }
        if (TriggerRegistry.getInstance().getTrigger(newName) != null) {
            return GuidedConfigAPINLS.MSG_WIZARD_CONFIGURATION_ALREADY_EXISTS(newName);
        }
        if (!isValidName(newName)) {
            return GuidedConfigAPINLS.MSG_WIZARD_CONFIGURATION_NAME_INVALID();
        }
        return null;
    }


    /**
     * Checks whether the specified name is a valid trigger name.
     * 
     * @param name The name to be validated.
     * @return Returns <code>true</code> if the name is valid.
     */
    public static boolean isValidName(String name) {
        // Names are limited to 255 characters.
        return NodeUtils.checkNodeName(name, true, 255);
    }
}
