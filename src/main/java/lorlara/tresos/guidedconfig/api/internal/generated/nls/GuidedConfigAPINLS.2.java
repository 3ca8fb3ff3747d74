package lorlara.tresos.guidedconfig.api.internal.generated.nls;

import lorlara.tresos.lib2.nls.NLS;

/**
 * Static accessors that return localized and non-localized message strings for wizard,
 * trigger, export and project status messages.
 */
@SuppressWarnings("restriction")
public class GuidedConfigAPINLS extends NLS {
   	
	/**
	 * Every message here is a pair that shares one bundle key. The MSG_ form goes through
	 * getLocalizedMessage and the NONLS_MSG_ form through getMessage. Both name the bundle
	 * "GuidedConfigAPINLS" and pass this class's own class loader. Only the quoted key string is
	 * used for the lookup, not the method name. Renaming a method leaves the text untouched, but
	 * editing the key means editing it in both methods and in the bundle entry.
	 */
	public static final String MSG_RUN_RESULT_ERROR() {
		return getLocalizedMessage(
				 "GuidedConfigAPINLS",
				 GuidedConfigAPINLS.class.getClassLoader(),
				 "MSG_RUN_RESULT_ERROR");
	}
	/**
	 * Uses the same key as the localized accessor above. Keep the two literals identical, or the
	 * two forms will return texts from different entries.
	 */
	public static final String NONLS_MSG_RUN_RESULT_ERROR() {
		return getMessage(
				 "GuidedConfigAPINLS",
				 GuidedConfigAPINLS.class.getClassLoader(),
				 "MSG_RUN_RESULT_ERROR");
	}
	/**
	 * The run result has three outcomes (error, warning, ok), and each has its own key. Each key
	 * needs its own entry in the bundle.
	 */
	public static final String MSG_RUN_RESULT_WARNING() {
		return getLocalizedMessage(
				 "GuidedConfigAPINLS",
				 GuidedConfigAPINLS.class.getClassLoader(),
				 "MSG_RUN_RESULT_WARNING");
	}
	public static final String NONLS_MSG_RUN_RESULT_WARNING() {
		return getMessage(
				 "GuidedConfigAPINLS",
				 GuidedConfigAPINLS.class.getClassLoader(),
				 "MSG_RUN_RESULT_WARNING");
	}
	public static final String MSG_RUN_RESULT_OK() {
		return getLocalizedMessage(
				 "GuidedConfigAPINLS",
				 GuidedConfigAPINLS.class.getClassLoader(),
				 "MSG_RUN_RESULT_OK");
	}
	public static final String NONLS_MSG_RUN_RESULT_OK() {
		return getMessage(
				 "GuidedConfigAPINLS",
				 GuidedConfigAPINLS.class.getClassLoader(),
				 "MSG_RUN_RESULT_OK");
	}

	/**
	 * No argument goes with this key, so its bundle entry is read without any values to
	 * substitute.
	 */
	public static final String MSG_AUTOCONFIGURE_WIZARD_CONFIGURATION() {
		return getLocalizedMessage(
				 "GuidedConfigAPINLS",
				 GuidedConfigAPINLS.class.getClassLoader(),
				 "MSG_AUTOCONFIGURE_WIZARD_CONFIGURATION");
	}
	public static final String NONLS_MSG_AUTOCONFIGURE_WIZARD_CONFIGURATION() {
		return getMessage(
				 "GuidedConfigAPINLS",
				 GuidedConfigAPINLS.class.getClassLoader(),
				 "MSG_AUTOCONFIGURE_WIZARD_CONFIGURATION");
	}
	
	/**
	 * Arguments follow the key by position: trigger first, then message. Swapping them in the call
	 * swaps where they land in the text.
	 */
	public static final String MSG_TRIGGER_CANNOT_BE_RUN(String trigger, String message) {
		return getLocalizedMessage(
				 "GuidedConfigAPINLS",
                 GuidedConfigAPINLS.class.getClassLoader(),
                 "MSG_TRIGGER_CANNOT_BE_RUN",
				 trigger, message);
	}
	/**
	 * Pass the arguments in the same order as the localized form, trigger then message, so both
	 * forms fill the same positions.
	 */
	public static final String NONLS_MSG_TRIGGER_CANNOT_BE_RUN(String trigger, String message) {
		return getMessage(
				 "GuidedConfigAPINLS",
                 GuidedConfigAPINLS.class.getClassLoader(),
                 "MSG_TRIGGER_CANNOT_BE_RUN",
				 trigger, message);
	}
	/**
	 * The trigger-exit keys carry exactly one argument, the trigger. Errors, warnings and ok are
	 * separate keys, so the caller picks the key by outcome rather than passing the outcome in.
	 */
	public static final String MSG_TRIGGER_EXITED_ERRORS(String trigger) {
		return getLocalizedMessage(
				 "GuidedConfigAPINLS",
                 GuidedConfigAPINLS.class.getClassLoader(),
                 "MSG_TRIGGER_EXITED_ERRORS",
				 trigger);
	}
	/**
	 * Same key and single argument as the localized form above.
	 */
	public static final String NONLS_MSG_TRIGGER_EXITED_ERRORS(String trigger) {
		return getMessage(
				 "GuidedConfigAPINLS",
                 GuidedConfigAPINLS.class.getClassLoader(),
                 "MSG_TRIGGER_EXITED_ERRORS",
				 trigger);
	}
	public static final String MSG_TRIGGER_EXITED_WARNINGS(String trigger) {
		return getLocalizedMessage(
				 "GuidedConfigAPINLS",
                 GuidedConfigAPINLS.class.getClassLoader(),
                 "MSG_TRIGGER_EXITED_WARNINGS",
				 trigger);
	}
	public static final String NONLS_MSG_TRIGGER_EXITED_WARNINGS(String trigger) {
		return getMessage(
				 "GuidedConfigAPINLS",
                 GuidedConfigAPINLS.class.getClassLoader(),
                 "MSG_TRIGGER_EXITED_WARNINGS",
				 trigger);
	}
	public static final String MSG_TRIGGER_EXITED_OK(String trigger) {
		return getLocalizedMessage(
				 "GuidedConfigAPINLS",
                 GuidedConfigAPINLS.class.getClassLoader(),
                 "MSG_TRIGGER_EXITED_OK",
				 trigger);
	}
	public static final String NONLS_MSG_TRIGGER_EXITED_OK(String trigger) {
		return getMessage(
				 "GuidedConfigAPINLS",
                 GuidedConfigAPINLS.class.getClassLoader(),
                 "MSG_TRIGGER_EXITED_OK",
				 trigger);
	}
	/**
	 * The trigger is the only value substituted into this message.
	 */
	public static final String MSG_TRIGGER_NOT_ENABLED(String trigger) {
		return getLocalizedMessage(
				 "GuidedConfigAPINLS",
                 GuidedConfigAPINLS.class.getClassLoader(),
                 "MSG_TRIGGER_NOT_ENABLED",
				 trigger);
	}
	public static final String NONLS_MSG_TRIGGER_NOT_ENABLED(String trigger) {
		return getMessage(
				 "GuidedConfigAPINLS",
                 GuidedConfigAPINLS.class.getClassLoader(),
                 "MSG_TRIGGER_NOT_ENABLED",
				 trigger);
	}

	/**
	 * Takes one argument, the trigger. The bundle entry must hold its text under exactly this key.
	 */
	public static final String MSG_TRIGGER_DOES_NOT_VALIDATE(String trigger) {
		return getLocalizedMessage(
				 "GuidedConfigAPINLS",
                 GuidedConfigAPINLS.class.getClassLoader(),
                 "MSG_TRIGGER_DOES_NOT_VALIDATE",
				 trigger);
	}
	public static final String NONLS_MSG_TRIGGER_DOES_NOT_VALIDATE(String trigger) {
		return getMessage(
				 "GuidedConfigAPINLS",
                 GuidedConfigAPINLS.class.getClassLoader(),
                 "MSG_TRIGGER_DOES_NOT_VALIDATE",
				 trigger);
	}
	
	/**
	 * Neither form of this message takes arguments, so both read the entry unchanged.
	 */
	public static final String MSG_NO_AUTOCONFIGURE_WIZARD_SELECTED() {
		return getLocalizedMessage(
				 "GuidedConfigAPINLS",
                 GuidedConfigAPINLS.class.getClassLoader(),
                 "MSG_NO_AUTOCONFIGURE_WIZARD_SELECTED");
	}
	public static final String NONLS_MSG_NO_AUTOCONFIGURE_WIZARD_SELECTED() {
		return getMessage(
				 "GuidedConfigAPINLS",
                 GuidedConfigAPINLS.class.getClassLoader(),
                 "MSG_NO_AUTOCONFIGURE_WIZARD_SELECTED");
	}
	public static final String MSG_NO_PUSHOPERATION_AVAILABLE() {
		return getLocalizedMessage(
				 "GuidedConfigAPINLS",
                 GuidedConfigAPINLS.class.getClassLoader(),
                 "MSG_NO_PUSHOPERATION_AVAILABLE");
	}
	public static final String NONLS_MSG_NO_PUSHOPERATION_AVAILABLE() {
		return getMessage(
				 "GuidedConfigAPINLS",
                 GuidedConfigAPINLS.class.getClassLoader(),
                 "MSG_NO_PUSHOPERATION_AVAILABLE");
	}
	/**
	 * The wizard comes before projectname. Both forms pass them in this order, so the bundle text
	 * has to expect the wizard in the first position.
	 */
	public static final String MSG_PROJECT_LOCKED(String wizard, String projectname) {
		return getLocalizedMessage(
				 "GuidedConfigAPINLS",
				 GuidedConfigAPINLS.class.getClassLoader(),
				 "MSG_PROJECT_LOCKED",
				 wizard, projectname);
	}
	/**
	 * Keep the same order as the localized form, wizard then projectname.
	 */
	public static final String NONLS_MSG_PROJECT_LOCKED(String wizard, String projectname) {
		return getMessage(
				 "GuidedConfigAPINLS",
				 GuidedConfigAPINLS.class.getClassLoader(),
				 "MSG_PROJECT_LOCKED",
				 wizard, projectname);
	}
	/**
	 * textualRepresenation comes first and criterionPath second. Both are strings passed straight
	 * through, in this order, after the key.
	 */
	public static final String MSG_VALIDATING_ERROR_COMPUMETHOD_VALUE_UNIQUE(String textualRepresenation, String criterionPath) {
	    return getLocalizedMessage(
	            "GuidedConfigAPINLS",
	            GuidedConfigAPINLS.class.getClassLoader(),
	            "MSG_VALIDATING_ERROR_COMPUMETHOD_VALUE_UNIQUE",
	            textualRepresenation, criterionPath);
	}
	/**
	 * Same two arguments in the same order as the localized form.
	 */
	public static final String NONLS_MSG_VALIDATING_ERROR_COMPUMETHOD_VALUE_UNIQUE(String textualRepresenation, String criterionPath) {
	    return getMessage(
	            "GuidedConfigAPINLS",
	            GuidedConfigAPINLS.class.getClassLoader(),
	            "MSG_VALIDATING_ERROR_COMPUMETHOD_VALUE_UNIQUE",
	            textualRepresenation, criterionPath);
	}

	/**
	 * The export keys (successful, failed, select) take no arguments.
	 */
	public static final String MSG_EXPORT_SUCCESSFUL() {
		return getLocalizedMessage(
				 "GuidedConfigAPINLS",
				 GuidedConfigAPINLS.class.getClassLoader(),
				 "MSG_EXPORT_SUCCESSFUL");
	}
	public static final String NONLS_MSG_EXPORT_SUCCESSFUL() {
		return getMessage(
				 "GuidedConfigAPINLS",
				 GuidedConfigAPINLS.class.getClassLoader(),
				 "MSG_EXPORT_SUCCESSFUL");
	}
	public static final String MSG_EXPORT_FAILED() {
		return getLocalizedMessage(
				 "GuidedConfigAPINLS",
				 GuidedConfigAPINLS.class.getClassLoader(),
				 "MSG_EXPORT_FAILED");
	}
	public static final String NONLS_MSG_EXPORT_FAILED() {
		return getMessage(
				 "GuidedConfigAPINLS",
				 GuidedConfigAPINLS.class.getClassLoader(),
				 "MSG_EXPORT_FAILED");
	}
	public static final String MSG_EXPORT_SELECT() {
		return getLocalizedMessage(
				 "GuidedConfigAPINLS",
				 GuidedConfigAPINLS.class.getClassLoader(),
				 "MSG_EXPORT_SELECT");
	}
	public static final String NONLS_MSG_EXPORT_SELECT() {
		return getMessage(
				 "GuidedConfigAPINLS",
				 GuidedConfigAPINLS.class.getClassLoader(),
				 "MSG_EXPORT_SELECT");
	}
	public static final String MSG_WANT_TO_SAVE() {
		return getLocalizedMessage(
				 "GuidedConfigAPINLS",
				 GuidedConfigAPINLS.class.getClassLoader(),
				 "MSG_WANT_TO_SAVE");
	}
	public static final String NONLS_MSG_WANT_TO_SAVE() {
		return getMessage(
				 "GuidedConfigAPINLS",
				 GuidedConfigAPINLS.class.getClassLoader(),
				 "MSG_WANT_TO_SAVE");
	}
	/**
	 * The opening indentation differs here, but the call has the same shape as the others: a
	 * bundle name, this class's loader, and the key.
	 */
	public static final String MSG_UPDATE_CONFIGURATION() {
		return getLocalizedMessage(
				 "GuidedConfigAPINLS",
				 GuidedConfigAPINLS.class.getClassLoader(),
 				 "MSG_UPDATE_CONFIGURATION");
	}
	public static final String NONLS_MSG_UPDATE_CONFIGURATION() {
		return getMessage(
				 "GuidedConfigAPINLS",
				 GuidedConfigAPINLS.class.getClassLoader(),
				 "MSG_UPDATE_CONFIGURATION");
	}
	public static final String MSG_TRIGGER_CONTEXT_CHANGE() {
		return getLocalizedMessage(
				 "GuidedConfigAPINLS",
				 GuidedConfigAPINLS.class.getClassLoader(),
				 "MSG_TRIGGER_CONTEXT_CHANGE");
	}
	public static final String NONLS_MSG_TRIGGER_CONTEXT_CHANGE() {
		return getMessage(
				 "GuidedConfigAPINLS",
				 GuidedConfigAPINLS.class.getClassLoader(),
				 "MSG_TRIGGER_CONTEXT_CHANGE");
	}
	public static final String MSG_UNDO_REDO_NOT_POSSIBLE() {
		return getLocalizedMessage(
				 "GuidedConfigAPINLS",
				 GuidedConfigAPINLS.class.getClassLoader(),
				 "MSG_UNDO_REDO_NOT_POSSIBLE");
	}
	public static final String NONLS_MSG_UNDO_REDO_NOT_POSSIBLE() {
		return getMessage(
				 "GuidedConfigAPINLS",
				 GuidedConfigAPINLS.class.getClassLoader(),
				 "MSG_UNDO_REDO_NOT_POSSIBLE");
	}
	/**
	 * Both forms read this entry without arguments.
	 */
	public static final String MSG_NO_LICENSE_FOUND() {
		return getLocalizedMessage(
				 "GuidedConfigAPINLS",
                 GuidedConfigAPINLS.class.getClassLoader(),
                 "MSG_NO_LICENSE_FOUND");
	}
	public static final String NONLS_MSG_NO_LICENSE_FOUND() {
		return getMessage(
				 "GuidedConfigAPINLS",
                 GuidedConfigAPINLS.class.getClassLoader(),
                 "MSG_NO_LICENSE_FOUND");
	}
	public static final String MSG_VALIDATING() {
		return getLocalizedMessage(
				 "GuidedConfigAPINLS",
                 GuidedConfigAPINLS.class.getClassLoader(),
                 "MSG_VALIDATING");
	}
	public static final String NONLS_MSG_VALIDATING() {
		return getMessage(
				 "GuidedConfigAPINLS",
                 GuidedConfigAPINLS.class.getClassLoader(),
                 "MSG_VALIDATING");
	}
	/**
	 * The file name is the only value substituted into this message.
	 */
	public static final String MSG_FILE_ALREADY_EXISTS(String fileName)
	{
		return getLocalizedMessage(
				 "GuidedConfigAPINLS",
                 GuidedConfigAPINLS.class.getClassLoader(),
                 "MSG_FILE_ALREADY_EXISTS",
				 fileName);
	}
	public static final String NONLS_MSG_FILE_ALREADY_EXISTS(String fileName)
	{
		return getMessage(
				 "GuidedConfigAPINLS",
                 GuidedConfigAPINLS.class.getClassLoader(),
                 "MSG_FILE_ALREADY_EXISTS",
				 fileName);
	}

	public static final String MSG_OPERATION_PROGRESS() {
		return getLocalizedMessage(
				 "GuidedConfigAPINLS",
                 GuidedConfigAPINLS.class.getClassLoader(),
                 "MSG_OPERATION_PROGRESS");
	}
	public static final String NONLS_MSG_OPERATION_PROGRESS() {
		return getMessage(
				 "GuidedConfigAPINLS",
                 GuidedConfigAPINLS.class.getClassLoader(),
                 "MSG_OPERATION_PROGRESS");
	}

	/**
	 * triggerId comes before triggerType. Both forms use this order, so swapping the parameters at
	 * a call site swaps them in the text.
	 */
	public static final String MSG_TRIGGER_COMMAND_NO_TRIGGER_AVAILABLE(String triggerId, String triggerType) {
		return getLocalizedMessage(
				 "GuidedConfigAPINLS",
                 GuidedConfigAPINLS.class.getClassLoader(),
                 "MSG_TRIGGER_COMMAND_NO_TRIGGER_AVAILABLE",
				 triggerId, triggerType);
	}
	public static final String NONLS_MSG_TRIGGER_COMMAND_NO_TRIGGER_AVAILABLE(String triggerId, String triggerType) {
		return getMessage(
				 "GuidedConfigAPINLS",
                 GuidedConfigAPINLS.class.getClassLoader(),
                 "MSG_TRIGGER_COMMAND_NO_TRIGGER_AVAILABLE",
				 triggerId, triggerType);
	}

    /**
     * widgetId is the only argument. The drag-source and drop-target messages are separate keys
     * with the same single parameter.
     */
    public static final String MSG_ERROR_ADD_DRAGSOURCE(String widgetId) {
		return getLocalizedMessage(
				 "GuidedConfigAPINLS",
				 GuidedConfigAPINLS.class.getClassLoader(),
				 "MSG_ERROR_ADD_DRAGSOURCE",
				 widgetId);
	}
	/**
	 * Same key and argument as the localized form above.
	 */
	public static final String NONLS_MSG_ERROR_ADD_DRAGSOURCE(String widgetId) {
		return getMessage(
				 "GuidedConfigAPINLS",
				 GuidedConfigAPINLS.class.getClassLoader(),
				 "MSG_ERROR_ADD_DRAGSOURCE",
				 widgetId);
	}
    /**
     * Uses a separate key from the drag-source message, but takes the same single widgetId
     * argument.
     */
    public static final String MSG_ERROR_ADD_DROPTARGET(String widgetId) {
		return getLocalizedMessage(
				 "GuidedConfigAPINLS",
				 GuidedConfigAPINLS.class.getClassLoader(),
				 "MSG_ERROR_ADD_DROPTARGET",
				 widgetId);
	}
	public static final String NONLS_MSG_ERROR_ADD_DROPTARGET(String widgetId) {
		return getMessage(
				 "GuidedConfigAPINLS",
				 GuidedConfigAPINLS.class.getClassLoader(),
				 "MSG_ERROR_ADD_DROPTARGET",
				 widgetId);
	}
    /**
     * Neither form of this message takes arguments.
     */
    public static final String MSG_CHECK_CAN_RUN() {
		return getLocalizedMessage(
				 "GuidedConfigAPINLS",
				 GuidedConfigAPINLS.class.getClassLoader(),
				 "MSG_CHECK_CAN_RUN");
	}
	public static final String NONLS_MSG_CHECK_CAN_RUN() {
		return getMessage(
				 "GuidedConfigAPINLS",
				 GuidedConfigAPINLS.class.getClassLoader(),
				 "MSG_CHECK_CAN_RUN");
	}

	/**
	 * configId is the only value substituted into this message.
	 */
	public static final String MSG_WIZARD_CONFIGURATION_ALREADY_EXISTS(String configId) {
		return getLocalizedMessage(
				 "GuidedConfigAPINLS",
				 GuidedConfigAPINLS.class.getClassLoader(),
				 "MSG_WIZARD_CONFIGURATION_ALREADY_EXISTS",
				 configId);
	}
	public static final String NONLS_MSG_WIZARD_CONFIGURATION_ALREADY_EXISTS(String configId) {
		return getMessage(
				 "GuidedConfigAPINLS",
				 GuidedConfigAPINLS.class.getClassLoader(),
				 "MSG_WIZARD_CONFIGURATION_ALREADY_EXISTS",
				 configId);
	}

	/**
	 * Neither form of this message takes arguments, and both read the entry for this key as it
	 * stands.
	 */
	public static final String MSG_WIZARD_CONFIGURATION_NAME_INVALID() {
        return getLocalizedMessage(
                "GuidedConfigAPINLS",
                GuidedConfigAPINLS.class.getClassLoader(),
                "MSG_WIZARD_CONFIGURATION_NAME_INVALID");
    }
    public static final String NONLS_MSG_WIZARD_CONFIGURATION_NAME_INVALID() {
        return getMessage(
                "GuidedConfigAPINLS",
                GuidedConfigAPINLS.class.getClassLoader(),
                "MSG_WIZARD_CONFIGURATION_NAME_INVALID");
	}
    /**
     * The compu-method value messages (invalid, not int) are separate keys, and none of them
     * carries arguments.
     */
    public static final String MSG_WIZARD_CONFIGURATION_COMPU_METHOD_VALUE_INVALID() {
        return getLocalizedMessage(
                "GuidedConfigAPINLS",
                GuidedConfigAPINLS.class.getClassLoader(),
                "MSG_WIZARD_CONFIGURATION_COMPU_METHOD_VALUE_INVALID");
    }
	public static final String NONLS_MSG_WIZARD_CONFIGURATION_COMPU_METHOD_VALUE_INVALID() {
	    return getMessage(
    	        "GuidedConfigAPINLS",
    	        GuidedConfigAPINLS.class.getClassLoader(),
    	        "MSG_WIZARD_CONFIGURATION_COMPU_METHOD_VALUE_INVALID");
    }
	public static final String MSG_WIZARD_CONFIGURATION_COMPU_METHOD_VALUE_NOT_INT() {
        return getLocalizedMessage(
                "GuidedConfigAPINLS",
                GuidedConfigAPINLS.class.getClassLoader(),
                "MSG_WIZARD_CONFIGURATION_COMPU_METHOD_VALUE_NOT_INT");
    }
    public static final String NONLS_MSG_WIZARD_CONFIGURATION_COMPU_METHOD_VALUE_NOT_INT() {
        return getMessage(
                "GuidedConfigAPINLS",
                GuidedConfigAPINLS.class.getClassLoader(),
                "MSG_WIZARD_CONFIGURATION_COMPU_METHOD_VALUE_NOT_INT");
    }
    public static final String MSG_WIZARD_CONFIGURATION_CHOOSE_NAME() {
        return getLocalizedMessage(
                "GuidedConfigAPINLS",
                GuidedConfigAPINLS.class.getClassLoader(),
                "MSG_WIZARD_CONFIGURATION_CHOOSE_NAME");
    }
	public static final String NONLS_MSG_WIZARD_CONFIGURATION_CHOOSE_NAME() {
	    return getMessage(
    	        "GuidedConfigAPINLS",
    	        GuidedConfigAPINLS.class.getClassLoader(),
    	        "MSG_WIZARD_CONFIGURATION_CHOOSE_NAME");
    }
	/**
	 * Neither form of this message takes arguments.
	 */
	public static final String MSG_ECU_EXTRACT_CREATION() {
        return getLocalizedMessage(
                "GuidedConfigAPINLS",
                GuidedConfigAPINLS.class.getClassLoader(),
                "MSG_ECU_EXTRACT_CREATION");
    }
	public static final String NONLS_MSG_ECU_EXTRACT_CREATION() {
        return getMessage(
                "GuidedConfigAPINLS",
                GuidedConfigAPINLS.class.getClassLoader(),
                "MSG_ECU_EXTRACT_CREATION");
    }

	/**
	 * variantName is the only argument, and both forms pass it after the same key.
	 */
	public static final String MSG_PBV_DELETE_VARIANT(String variantName) {
		return getLocalizedMessage(
				 "GuidedConfigAPINLS",
				 GuidedConfigAPINLS.class.getClassLoader(),
				 "MSG_PBV_DELETE_VARIANT",
				 variantName);
	}
	public static final String NONLS_MSG_PBV_DELETE_VARIANT(String variantName) {
		return getMessage(
				 "GuidedConfigAPINLS",
				 GuidedConfigAPINLS.class.getClassLoader(),
				 "MSG_PBV_DELETE_VARIANT",
				 variantName);
	}

	/**
	 * This key is reached only through the localized accessor. This class has no getMessage form
	 * for it.
	 */
	public static final String MSG_PBV_DELETE_CRITERION() {
		return getLocalizedMessage(
				 "GuidedConfigAPINLS",
				 GuidedConfigAPINLS.class.getClassLoader(),
				 "MSG_PBV_DELETE_CRITERION");
	}

}
