/*
 * Defines the guided-configuration status type, a subclass of APIOperationStatus. Its static
 * initializer first registers a resource bundle, then registers each message key with
 * OperationStatusRegistry under a 36xxx number and a default severity, and stores the returned
 * code string in a blank final constant. Statuses are then built in two ways: the named static
 * methods pair one constant with a fixed severity and a positional parameter array, while the
 * nested factory takes a code and looks its severity up in the registry. The constants are
 * assigned only during class initialization, so registration finishes before any code value can be
 * read. Every status created inside this class has its user flag set to false.
 */
package lorlara.tresos.guidedconfig.api.internal.generated.operationstatus;

import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.lib2.util.IOperationStatusFactory;
import lorlara.tresos.lib2.util.ResourceHandler;
import lorlara.tresos.lib2.util.eclipse.OperationStatusRegistry;

import java.util.Date;

import org.eclipse.core.runtime.IStatus;

/**
 * This class summarizes all contributingMessageCodes.
 */
public class GuidedConfigAPIOperationStatus extends APIOperationStatus {

	/**
	 * This is a compile-time constant, so classes that read it get the literal inlined, and
	 * reading it does not run the static block below. Every number registered there, from 36001 to
	 * 36113, begins with the same 36.
	 */
	public static final String CODEPREFIX = "36000";

	/**
	 * Registered as key NO_SUCH_MEMENTO_ID with number 36001 and ERROR severity;
	 * NO_SUCH_MEMENTO_ID(id) builds statuses with it.
	 */
	public static final String CODE_NO_SUCH_MEMENTO_ID;

	/**
	 * Registered with number 36002 and ERROR severity; used by OPERATION_PATH_NULL(op).
	 */
	public static final String CODE_OPERATION_PATH_NULL;

	/**
	 * Registered with number 36003 and ERROR severity; used by NO_SUCH_TRIGGER_REGISTERED(id).
	 */
	public static final String CODE_NO_SUCH_TRIGGER_REGISTERED;

	/**
	 * Registered with number 36004 and ERROR severity; its method takes an id and a parameter
	 * name.
	 */
	public static final String CODE_PUSHOPERATION_PARAMETER_NOT_SET;

	/**
	 * Registered with number 36005 and INFO severity, the first entry in the block that is not an
	 * error.
	 */
	public static final String CODE_REQUIRED_MODULE_NOT_AVAILABLE;

	/**
	 * Registered with number 36006 and WARNING severity; its method takes a path.
	 */
	public static final String CODE_NO_DATA_FOR_PATH;

	/**
	 * Registered with number 36007 and INFO severity; its method carries a node plus an old and a
	 * new value.
	 */
	public static final String CODE_RECALCULATED_DEFAULT_VALUE;

	/**
	 * Registered with number 36008 and INFO severity.
	 */
	public static final String CODE_RECALCULATION_NOT_NEEDED;

	/**
	 * Registered with number 36009 and ERROR severity; its method takes no arguments.
	 */
	public static final String CODE_AUTOCALC_WITH_ERRORS;

	/**
	 * Registered with number 36010 and WARNING severity; its method takes no arguments.
	 */
	public static final String CODE_AUTOCALC_WITH_WARNINGS;

	/**
	 * Registered with number 36011 and INFO severity.
	 */
	public static final String CODE_AUTOCALC_SUCCESSFUL;

	/**
	 * Registered with number 36012 and INFO severity, the same level as AUTOCALC_SUCCESSFUL.
	 */
	public static final String CODE_AUTOCALC_SUCCESSFUL_NOOP;

	/**
	 * Registered with number 36013 and ERROR severity; its method takes a wizard id.
	 */
	public static final String CODE_NO_WIZARD_FOR_ID;

	/**
	 * Registered with number 36015 and ERROR severity; its method takes a contributor and an id.
	 */
	public static final String CODE_MANIFEST_NO_BACKEND_TAG;

	/**
	 * Registered with number 36016 and ERROR severity.
	 */
	public static final String CODE_MANIFEST_MULTIPLE_BACKEND_TAGS;

	/**
	 * Registered with number 36017 and ERROR severity.
	 */
	public static final String CODE_MANIFEST_NO_GUI_TAG;

	/**
	 * Registered with number 36018 and ERROR severity.
	 */
	public static final String CODE_MANIFEST_MULTIPLE_GUI_TAGS;

	/**
	 * Registered with number 36019 and ERROR severity; its method carries two Class objects.
	 */
	public static final String CODE_CLASS_NO_INSTANCEOF;

	/**
	 * Registered with number 36020 and ERROR severity; its method takes an id and a plugin.
	 */
	public static final String CODE_BACKEND_FAILED_LOAD;

	/**
	 * Registered with number 36021 and ERROR severity.
	 */
	public static final String CODE_GUI_FAILED_LOAD;

	/**
	 * Registered with number 36022 and ERROR severity.
	 */
	public static final String CODE_EDITOR_PARAMETER_MISSING;

	/**
	 * Registered with number 36023 and ERROR severity.
	 */
	public static final String CODE_TRIGGER_NOT_VISIBLE;

	/**
	 * Registered with number 36024 and ERROR severity.
	 */
	public static final String CODE_PROJECT_NOT_FOUND_FOR_CONTEXT;

	/**
	 * Registered with number 36025 and ERROR severity.
	 */
	public static final String CODE_CONTEXT_EMPTY;

	/**
	 * Registered with number 36026 and ERROR severity.
	 */
	public static final String CODE_WIDGET_ERROR;

	/**
	 * Registered with number 36027 and ERROR severity.
	 */
	public static final String CODE_MEMENTO_READ_ERROR;

	/**
	 * Registered with number 36028 and ERROR severity.
	 */
	public static final String CODE_MEMENTO_NOT_A_FILE;

	/**
	 * Registered with number 36029 and ERROR severity.
	 */
	public static final String CODE_MEMENTO_COULD_NOT_FIND_ROOT;

	/**
	 * Registered with number 36030 and ERROR severity.
	 */
	public static final String CODE_MEMENTO_COULD_NOT_BE_FOUND;

	/**
	 * Registered with number 36031 and ERROR severity.
	 */
	public static final String CODE_MEMENTO_COULD_NOT_BE_WRITTEN;

	/**
	 * Registered with number 36033 and ERROR severity; the registered numbers go straight from
	 * 36031 to this one.
	 */
	public static final String CODE_FAILED_INSTANTIATE_PUSHOPERATION;

	/**
	 * Registered with number 36034 and ERROR severity; its method takes three strings.
	 */
	public static final String CODE_WRONG_CLASS_USED;

	/**
	 * Registered with number 36035 and ERROR severity.
	 */
	public static final String CODE_REQUIRED_ATTRIBUTE_NOT_SET;

	/**
	 * Registered with number 36036 and ERROR severity.
	 */
	public static final String CODE_TOO_MANY_EVENT_TAGS;

	/**
	 * Registered with number 36037 and ERROR severity.
	 */
	public static final String CODE_VALIDATION_ERROR;

	/**
	 * Registered with number 36038 and ERROR severity.
	 */
	public static final String CODE_MANIFEST_NO_RESULT_GUI_TAG;

	/**
	 * Registered with number 36039 and ERROR severity.
	 */
	public static final String CODE_MANIFEST_MULTIPLE_RESULT_GUI_TAGS;

	/**
	 * Registered with number 36040 and ERROR severity.
	 */
	public static final String CODE_RESULT_GUI_FAILED_LOAD;

	/**
	 * Registered with number 36041 and ERROR severity.
	 */
	public static final String CODE_ORDER_MUST_BE_A_NUMBER;

	/**
	 * Registered with number 36042 and ERROR severity.
	 */
	public static final String CODE_RUN_VALIDATION_ERROR;

	/**
	 * Registered with number 36043 and ERROR severity.
	 */
	public static final String CODE_OUTLINE_FAILED_LOAD;

	/**
	 * Registered with number 36045 and ERROR severity; its method takes no arguments.
	 */
	public static final String CODE_NO_LICENSE_FOUND;

	/**
	 * Registered with number 36047 and INFO severity; its method wraps one free-text message.
	 */
	public static final String CODE_DEFAULT_MESSAGE;

	/**
	 * Registered with number 36048 and INFO severity.
	 */
	public static final String CODE_LIST_AUTOCONFIG_WIZARDS;

	/**
	 * Registered with number 36049 and INFO severity.
	 */
	public static final String CODE_NO_AUTOCONFIGURE_WIZARDS_AVAILABLE;

	/**
	 * Registered with number 36050 and ERROR severity.
	 */
	public static final String CODE_FAILED_INSTANTIATE_CONFIGCONTEXT;

	/**
	 * Registered with number 36051 and ERROR severity.
	 */
	public static final String CODE_FAILED_AUTOCLOSE_WIZARD;

	/**
	 * Registered with number 36052 and INFO severity.
	 */
	public static final String CODE_MEMENTO_CREATE_NEW_FILE;

	/**
	 * Registered with number 36053 and ERROR severity; its method adds a reason after the
	 * extension and plugin.
	 */
	public static final String CODE_FAILED_INSTANTIATE_PUSHOPERATION_REASON;

	/**
	 * Registered with number 36054 and ERROR severity.
	 */
	public static final String CODE_MANIFEST_NO_WIZARD_ID;

	/**
	 * Registered with number 36055 and ERROR severity.
	 */
	public static final String CODE_MANIFEST_ILLEGAL_AT_CHARACTER_IN_WIZARD_ID;

	/**
	 * Registered with number 36056 and ERROR severity.
	 */
	public static final String CODE_METAWIZARD_STOP_ON_ERROR;

	/**
	 * Registered with number 36057 and WARNING severity.
	 */
	public static final String CODE_METAWIZARD_STOP_ON_WARNING;

	/**
	 * Registered with number 36058 and ERROR severity.
	 */
	public static final String CODE_METAWIZARD_WRONG_PARAMETER;

	/**
	 * Registered with number 36059 and ERROR severity.
	 */
	public static final String CODE_METAWIZARD_NO_PARAMETER_SELECTED;

	/**
	 * Registered with number 36060 and OK severity rather than INFO.
	 */
	public static final String CODE_METAWIZARD_RUN_GENERATOR;

	/**
	 * Registered with number 36061 and OK severity.
	 */
	public static final String CODE_METAWIZARD_RUN_IMPORTER;

	/**
	 * Registered with number 36062 and OK severity.
	 */
	public static final String CODE_METAWIZARD_RUN_EXPORTER;

	/**
	 * Registered with number 36063 and ERROR severity.
	 */
	public static final String CODE_METAWIZARD_NO_ACTION_SELECTED;

	/**
	 * Registered with number 36064 and ERROR severity.
	 */
	public static final String CODE_METAWIZARD_EXT_CMD_ERROR;

	/**
	 * Registered with number 36065 and INFO severity.
	 */
	public static final String CODE_METAWIZARD_EXT_CMD_OUTPUT;

	/**
	 * Registered with number 36066 and ERROR severity.
	 */
	public static final String CODE_METAWIZARD_EXT_CMD_FAILED;

	/**
	 * Registered with number 36067 and OK severity.
	 */
	public static final String CODE_METAWIZARD_RUN_EXT_CMD;

	/**
	 * Registered with number 36068 and ERROR severity.
	 */
	public static final String CODE_ERROR_CREATING_GUI;

	/**
	 * Registered with number 36069 and OK severity.
	 */
	public static final String CODE_ECU_EXTRACT_CREATION_SUCCESS;

	/**
	 * Registered with number 36071 and ERROR severity.
	 */
	public static final String CODE_ECU_EXTRACT_NO_SYSTEM_MODEL_V2;

	/**
	 * Registered with number 36073 and ERROR severity.
	 */
	public static final String CODE_ASC_CONFIGURATOR_NO_CONFIGURATION_SELECTED;

	/** The Constant CODE_ASC_CONFIGURATOR_PREFIX_PATTERN_ASC_CONFIGURATOR. */
	public static final String CODE_ASC_CONFIGURATOR_PREFIX_PATTERN_ASC_CONFIGURATOR;

	/**
	 * Registered with number 36077 and ERROR severity; the WARNING counterpart is
	 * WARNING_WHILE_RUNNING_WIZARD.
	 */
	public static final String CODE_ERROR_WHILE_RUNNING_WIZARD;

	/**
	 * Registered with number 36078 and ERROR severity.
	 */
	public static final String CODE_ASC_REQUEST_OVERRIDE_PROJECT_SETTINGS;

	/**
	 * Registered with number 36079 and ERROR severity.
	 */
	public static final String CODE_ERR_NO_VARIANTS_AVAILABLE;

	/**
	 * Registered with number 36080 and ERROR severity.
	 */
	public static final String CODE_ERR_NO_VARIANT_CONFIGURED;

	/**
	 * Registered with number 36081 and ERROR severity.
	 */
	public static final String CODE_ERR_NO_VARIANT_CONFIG;

	/**
	 * Registered with number 36082 and ERROR severity.
	 */
	public static final String CODE_ERR_NO_SELECTABLE_VARIANT_FOR_NAME;

	/**
	 * Registered with number 36083 and ERROR severity.
	 */
	public static final String CODE_ERR_PROJECT_LOCATION_NOT_FOUND;

	/**
	 * Registered with number 36084 and ERROR severity.
	 */
	public static final String CODE_MSG_VALIDATING_ERROR_COMPUMETHOD_VALUE_INT;

	/**
	 * Registered with number 36085 and ERROR severity.
	 */
	public static final String CODE_MSG_VALIDATING_ERROR_COMPUMETHOD_VALUE_UNIQUE;

	/**
	 * Registered with number 36086 and ERROR severity.
	 */
	public static final String CODE_MSG_VALIDATING_ERROR_COMPUMETHOD_NAME_UNIQUE;

	/**
	 * Registered with number 36087 and ERROR severity.
	 */
	public static final String CODE_MSG_FAILED_ADD_COMPUMETHOD;

	/**
	 * Registered with number 36088 and ERROR severity.
	 */
	public static final String CODE_MSG_FAILED_ADD_CRITERION;

	/**
	 * Registered with number 36089 and ERROR severity.
	 */
	public static final String CODE_MSG_FAILED_DELETE_CRITERION;

	/**
	 * Registered with number 36090 and ERROR severity.
	 */
	public static final String CODE_MSG_FAILED_ADD_VARIANT;

	/**
	 * Registered with number 36091 and ERROR severity.
	 */
	public static final String CODE_MSG_WRONG_SYSTEM_MODEL;

	/**
	 * Registered with number 36092 and ERROR severity.
	 */
	public static final String CODE_MSG_ERROR_LOADING;

	/**
	 * Registered with number 36093 and ERROR severity.
	 */
	public static final String CODE_MSG_FAILED_RENAME_CRITERION;

	/**
	 * Registered with number 36094 and INFO severity.
	 */
	public static final String CODE_INFO_RENAME_OLD_EXPORT_FILE;

	/**
	 * Registered with number 36096 and ERROR severity.
	 */
	public static final String CODE_ASC_NO_MODULES_FOR_ASCCONFIGURATORS_AVAILABLE;

	/**
	 * Registered with number 36097 and ERROR severity.
	 */
	public static final String CODE_ASC_OVERRIDE_SETTINGS_NO_ECUINSTANCE_SELECTED;

	/**
	 * Registered with number 36098 and ERROR severity.
	 */
	public static final String CODE_ASC_OVERRIDE_SETTINGS_NO_ECUINSTANCES_AVAILABLE;

	/**
	 * Registered with number 36099 and ERROR severity; its method takes one message string.
	 */
	public static final String CODE_ASC_DUMMY_ERROR;

	/**
	 * Registered with number 36100 and ERROR severity.
	 */
	public static final String CODE_ASC_OVERRIDE_SETTINGS_NO_ECUINSTANCE_SELECTED_OR_USE_PRJSETTINGS;

	/**
	 * Registered with number 36101 and ERROR severity.
	 */
	public static final String CODE_ASC_OVERRIDE_SETTINGS_NO_ECUINSTANCES_AVAILABLE_OR_USE_PRJSETTINGS;

	/**
	 * Registered with number 36102 and ERROR severity.
	 */
	public static final String CODE_ASC_ERROR_CREATING_TEMPORARY_DATAMODEL;

	/**
	 * Registered with number 36103 and ERROR severity.
	 */
	public static final String CODE_ASC_OVERRIDE_SETTINGS_NO_VALUES_SELECTED;

	/**
	 * Registered with number 36104 and ERROR severity.
	 */
	public static final String CODE_ASC_OVERRIDE_SETTINGS_NO_VALUES_SELECTED_OR_USE_PRJSETTINGS;

	/**
	 * Registered with number 36105 and ERROR severity.
	 */
	public static final String CODE_ASC_OVERRIDE_SETTINGS_OLD_SYSTEM_NOT_AVAILABLE;

	/**
	 * Registered with number 36106 and ERROR severity.
	 */
	public static final String CODE_ASC_OVERRIDE_SETTINGS_OLD_SYSTEM_NOT_AVAILABLE_OR_USE_PRJSETTINGS;

	/**
	 * Registered with number 36107 and ERROR severity.
	 */
	public static final String CODE_ASC_OVERRIDE_SETTINGS_OLD_ECUINSTANCE_NOT_AVAILABLE;

	/**
	 * Registered with number 36108 and ERROR severity.
	 */
	public static final String CODE_ASC_OVERRIDE_SETTINGS_OLD_ECUINSTANCE_NOT_AVAILABLE_OR_USE_PRJSETTINGS;

	/**
	 * Registered with number 36109 and ERROR severity.
	 */
	public static final String CODE_ASC_NO_SYSTEM_MODEL_V2;

	/**
	 * Registered with number 36110 and OK severity.
	 */
	public static final String CODE_ASC_ECU_CONFIGURATION_IMPORT_SUCCESSFULLY;

	/**
	 * Registered with number 36111 and WARNING severity.
	 */
	public static final String CODE_WARNING_WHILE_RUNNING_WIZARD;

	/**
	 * Registered with number 36112 and ERROR severity.
	 */
	public static final String CODE_METAWIZARD_CANCELED;

	/**
	 * Registered with number 36113 and WARNING severity, the highest number in the block.
	 */
	public static final String CODE_WARNING_ECU_CONFIGURATION_IMPORTALL_SELECTED;

	static {
		// The class is kept in a local so every registration names the same class. The nested
		// factory later queries severities with this same class literal, so registrations and
		// lookups must share it.
		final Class<? extends GuidedConfigAPIOperationStatus> clazz = GuidedConfigAPIOperationStatus.class;
		// The bundle is registered before any code, under the same name that getResourceBundleName
		// returns. This class's own loader is passed along with the bundle path.
		ResourceHandler.registerResourceBundle("GuidedConfigAPIOperationStatus", "lorlara.tresos.guidedconfig.api.internal.generated.resources.OperationStatus", clazz.getClassLoader());

		// register message codes
		CODE_NO_SUCH_MEMENTO_ID = OperationStatusRegistry.register(clazz, "NO_SUCH_MEMENTO_ID", "36001", IStatus.ERROR);
		// Each call passes the class, a key, a five-digit number and a default severity, and the
		// string it returns becomes the constant. A blank static final must be assigned exactly
		// once in this block, so adding a constant without a register line, or assigning one
		// twice, will not compile.
		CODE_OPERATION_PATH_NULL = OperationStatusRegistry.register(clazz, "OPERATION_PATH_NULL", "36002", IStatus.ERROR);
		CODE_NO_SUCH_TRIGGER_REGISTERED = OperationStatusRegistry.register(clazz, "NO_SUCH_TRIGGER_REGISTERED", "36003", IStatus.ERROR);
		CODE_PUSHOPERATION_PARAMETER_NOT_SET = OperationStatusRegistry.register(clazz, "PUSHOPERATION_PARAMETER_NOT_SET", "36004", IStatus.ERROR);
		// This key is registered as INFO, and its named method below also hard-codes INFO, so the
		// two paths agree.
		CODE_REQUIRED_MODULE_NOT_AVAILABLE = OperationStatusRegistry.register(clazz, "REQUIRED_MODULE_NOT_AVAILABLE", "36005", IStatus.INFO);
		CODE_NO_DATA_FOR_PATH = OperationStatusRegistry.register(clazz, "NO_DATA_FOR_PATH", "36006", IStatus.WARNING);
		CODE_RECALCULATED_DEFAULT_VALUE = OperationStatusRegistry.register(clazz, "RECALCULATED_DEFAULT_VALUE", "36007", IStatus.INFO);
		CODE_RECALCULATION_NOT_NEEDED = OperationStatusRegistry.register(clazz, "RECALCULATION_NOT_NEEDED", "36008", IStatus.INFO);
		CODE_AUTOCALC_WITH_ERRORS = OperationStatusRegistry.register(clazz, "AUTOCALC_WITH_ERRORS", "36009", IStatus.ERROR);
		CODE_AUTOCALC_WITH_WARNINGS = OperationStatusRegistry.register(clazz, "AUTOCALC_WITH_WARNINGS", "36010", IStatus.WARNING);
		CODE_AUTOCALC_SUCCESSFUL = OperationStatusRegistry.register(clazz, "AUTOCALC_SUCCESSFUL", "36011", IStatus.INFO);
		CODE_AUTOCALC_SUCCESSFUL_NOOP = OperationStatusRegistry.register(clazz, "AUTOCALC_SUCCESSFUL_NOOP", "36012", IStatus.INFO);
		CODE_NO_WIZARD_FOR_ID = OperationStatusRegistry.register(clazz, "NO_WIZARD_FOR_ID", "36013", IStatus.ERROR);

		// No 36014 is registered, so the numbers in this block are not contiguous, and a new
		// entry's number cannot be found by counting lines.
		CODE_MANIFEST_NO_BACKEND_TAG = OperationStatusRegistry.register(clazz, "MANIFEST_NO_BACKEND_TAG", "36015", IStatus.ERROR);
		CODE_MANIFEST_MULTIPLE_BACKEND_TAGS = OperationStatusRegistry.register(clazz, "MANIFEST_MULTIPLE_BACKEND_TAGS", "36016", IStatus.ERROR);
		CODE_MANIFEST_NO_GUI_TAG = OperationStatusRegistry.register(clazz, "MANIFEST_NO_GUI_TAG", "36017", IStatus.ERROR);
		CODE_MANIFEST_MULTIPLE_GUI_TAGS = OperationStatusRegistry.register(clazz, "MANIFEST_MULTIPLE_GUI_TAGS", "36018", IStatus.ERROR);
		CODE_CLASS_NO_INSTANCEOF = OperationStatusRegistry.register(clazz, "CLASS_NO_INSTANCEOF", "36019", IStatus.ERROR);

		CODE_BACKEND_FAILED_LOAD = OperationStatusRegistry.register(clazz, "BACKEND_FAILED_LOAD", "36020", IStatus.ERROR);
		CODE_GUI_FAILED_LOAD = OperationStatusRegistry.register(clazz, "GUI_FAILED_LOAD", "36021", IStatus.ERROR);
		CODE_EDITOR_PARAMETER_MISSING = OperationStatusRegistry.register(clazz, "EDITOR_PARAMETER_MISSING", "36022", IStatus.ERROR);
		CODE_TRIGGER_NOT_VISIBLE = OperationStatusRegistry.register(clazz, "TRIGGER_NOT_VISIBLE", "36023", IStatus.ERROR);
		CODE_PROJECT_NOT_FOUND_FOR_CONTEXT = OperationStatusRegistry.register(clazz, "PROJECT_NOT_FOUND_FOR_CONTEXT", "36024", IStatus.ERROR);
		CODE_CONTEXT_EMPTY = OperationStatusRegistry.register(clazz, "CONTEXT_EMPTY", "36025", IStatus.ERROR);
		CODE_WIDGET_ERROR = OperationStatusRegistry.register(clazz, "WIDGET_ERROR", "36026", IStatus.ERROR);
		CODE_MEMENTO_READ_ERROR = OperationStatusRegistry.register(clazz, "MEMENTO_READ_ERROR", "36027", IStatus.ERROR);
		CODE_MEMENTO_NOT_A_FILE = OperationStatusRegistry.register(clazz, "MEMENTO_NOT_A_FILE", "36028", IStatus.ERROR);
		CODE_MEMENTO_COULD_NOT_FIND_ROOT = OperationStatusRegistry.register(clazz, "MEMENTO_COULD_NOT_FIND_ROOT", "36029", IStatus.ERROR);
		CODE_MEMENTO_COULD_NOT_BE_FOUND = OperationStatusRegistry.register(clazz, "MEMENTO_COULD_NOT_BE_FOUND", "36030", IStatus.ERROR);
		CODE_MEMENTO_COULD_NOT_BE_WRITTEN = OperationStatusRegistry.register(clazz, "MEMENTO_COULD_NOT_BE_WRITTEN", "36031", IStatus.ERROR);
		// Here the number jumps from 36031 to 36033.
		CODE_FAILED_INSTANTIATE_PUSHOPERATION = OperationStatusRegistry.register(clazz, "FAILED_INSTANTIATE_PUSHOPERATION", "36033", IStatus.ERROR);
		CODE_WRONG_CLASS_USED = OperationStatusRegistry.register(clazz, "WRONG_CLASS_USED", "36034", IStatus.ERROR);
		CODE_REQUIRED_ATTRIBUTE_NOT_SET = OperationStatusRegistry.register(clazz, "REQUIRED_ATTRIBUTE_NOT_SET", "36035", IStatus.ERROR);
		CODE_TOO_MANY_EVENT_TAGS = OperationStatusRegistry.register(clazz, "TOO_MANY_EVENT_TAGS", "36036", IStatus.ERROR);
		CODE_VALIDATION_ERROR = OperationStatusRegistry.register(clazz, "VALIDATION_ERROR", "36037", IStatus.ERROR);
		CODE_MANIFEST_NO_RESULT_GUI_TAG = OperationStatusRegistry.register(clazz, "MANIFEST_NO_RESULT_GUI_TAG", "36038", IStatus.ERROR);
		CODE_MANIFEST_MULTIPLE_RESULT_GUI_TAGS = OperationStatusRegistry.register(clazz, "MANIFEST_MULTIPLE_RESULT_GUI_TAGS", "36039", IStatus.ERROR);
		CODE_RESULT_GUI_FAILED_LOAD = OperationStatusRegistry.register(clazz, "RESULT_GUI_FAILED_LOAD", "36040", IStatus.ERROR);
		CODE_ORDER_MUST_BE_A_NUMBER = OperationStatusRegistry.register(clazz, "ORDER_MUST_BE_A_NUMBER", "36041", IStatus.ERROR);
		CODE_RUN_VALIDATION_ERROR = OperationStatusRegistry.register(clazz, "RUN_VALIDATION_ERROR", "36042", IStatus.ERROR);
		CODE_OUTLINE_FAILED_LOAD = OperationStatusRegistry.register(clazz, "OUTLINE_FAILED_LOAD", "36043", IStatus.ERROR);
		// 36044 is skipped here, and 36046 is skipped just below, so the registered sequence reads
		// 36043, 36045, 36047.
		CODE_NO_LICENSE_FOUND = OperationStatusRegistry.register(clazz, "NO_LICENSE_FOUND", "36045", IStatus.ERROR);
		CODE_DEFAULT_MESSAGE = OperationStatusRegistry.register(clazz, "DEFAULT_MESSAGE", "36047", IStatus.INFO);

		CODE_LIST_AUTOCONFIG_WIZARDS = OperationStatusRegistry.register(clazz, "LIST_AUTOCONFIG_WIZARDS", "36048", IStatus.INFO);
		CODE_NO_AUTOCONFIGURE_WIZARDS_AVAILABLE = OperationStatusRegistry.register(clazz, "NO_AUTOCONFIGURE_WIZARDS_AVAILABLE", "36049", IStatus.INFO);

		CODE_FAILED_INSTANTIATE_CONFIGCONTEXT = OperationStatusRegistry.register(clazz, "FAILED_INSTANTIATE_CONFIGCONTEXT", "36050", IStatus.ERROR);
		CODE_FAILED_AUTOCLOSE_WIZARD = OperationStatusRegistry.register(clazz, "FAILED_AUTOCLOSE_WIZARD", "36051", IStatus.ERROR);

		CODE_MEMENTO_CREATE_NEW_FILE = OperationStatusRegistry.register(clazz, "MEMENTO_CREATE_NEW_FILE", "36052", IStatus.INFO);

		CODE_FAILED_INSTANTIATE_PUSHOPERATION_REASON = OperationStatusRegistry.register(clazz, "FAILED_INSTANTIATE_PUSHOPERATION_REASON", "36053", IStatus.ERROR);

		CODE_MANIFEST_NO_WIZARD_ID = OperationStatusRegistry.register(clazz, "MANIFEST_NO_WIZARD_ID", "36054", IStatus.ERROR);
		CODE_MANIFEST_ILLEGAL_AT_CHARACTER_IN_WIZARD_ID = OperationStatusRegistry.register(clazz, "MANIFEST_ILLEGAL_AT_CHARACTER_IN_WIZARD_ID", "36055", IStatus.ERROR);
		
		CODE_METAWIZARD_STOP_ON_ERROR = OperationStatusRegistry.register(clazz, "METAWIZARD_STOP_ON_ERROR", "36056", IStatus.ERROR);
		CODE_METAWIZARD_STOP_ON_WARNING = OperationStatusRegistry.register(clazz, "METAWIZARD_STOP_ON_WARNING", "36057", IStatus.WARNING);
		CODE_METAWIZARD_WRONG_PARAMETER = OperationStatusRegistry.register(clazz, "METAWIZARD_WRONG_PARAMETER", "36058", IStatus.ERROR);
		CODE_METAWIZARD_NO_PARAMETER_SELECTED = OperationStatusRegistry.register(clazz, "METAWIZARD_NO_PARAMETER_SELECTED", "36059", IStatus.ERROR);
		
		// These three entries and METAWIZARD_RUN_EXT_CMD use IStatus.OK rather than INFO, so their
		// statuses carry the lowest Eclipse severity.
		CODE_METAWIZARD_RUN_GENERATOR = OperationStatusRegistry.register(clazz, "METAWIZARD_RUN_GENERATOR", "36060", IStatus.OK);
		CODE_METAWIZARD_RUN_IMPORTER  = OperationStatusRegistry.register(clazz, "METAWIZARD_RUN_IMPORTER",  "36061", IStatus.OK);
		CODE_METAWIZARD_RUN_EXPORTER  = OperationStatusRegistry.register(clazz, "METAWIZARD_RUN_EXPORTER",  "36062", IStatus.OK);
		CODE_METAWIZARD_NO_ACTION_SELECTED = OperationStatusRegistry.register(clazz, "METAWIZARD_NO_ACTION_SELECTED", "36063", IStatus.ERROR);
		CODE_METAWIZARD_EXT_CMD_ERROR = OperationStatusRegistry.register(clazz, "METAWIZARD_EXT_CMD_ERROR", "36064", IStatus.ERROR);
		CODE_METAWIZARD_EXT_CMD_OUTPUT = OperationStatusRegistry.register(clazz, "METAWIZARD_EXT_CMD_OUTPUT", "36065", IStatus.INFO);
		CODE_METAWIZARD_EXT_CMD_FAILED = OperationStatusRegistry.register(clazz, "METAWIZARD_EXT_CMD_FAILED", "36066", IStatus.ERROR);
		CODE_METAWIZARD_RUN_EXT_CMD = OperationStatusRegistry.register(clazz, "METAWIZARD_RUN_EXT_CMD", "36067", IStatus.OK);
		CODE_ERROR_CREATING_GUI = OperationStatusRegistry.register(clazz, "ERROR_CREATING_GUI", "36068", IStatus.ERROR);
		CODE_ECU_EXTRACT_CREATION_SUCCESS = OperationStatusRegistry.register(clazz, "ECU_EXTRACT_CREATION_SUCCESS", "36069", IStatus.OK);

		// 36070 is not registered; 36069 is followed directly by 36071.
		CODE_ECU_EXTRACT_NO_SYSTEM_MODEL_V2 = OperationStatusRegistry.register(clazz, "ECU_EXTRACT_NO_SYSTEM_MODEL_V2", "36071", IStatus.ERROR);

		// 36072 is skipped, and after 36074 the next number is 36077, so 36075 and 36076 are not
		// registered.
		CODE_ASC_CONFIGURATOR_NO_CONFIGURATION_SELECTED = OperationStatusRegistry.register(clazz, "ASC_CONFIGURATOR_NO_CONFIGURATION_SELECTED", "36073", IStatus.ERROR);
		CODE_ASC_CONFIGURATOR_PREFIX_PATTERN_ASC_CONFIGURATOR = OperationStatusRegistry.register(clazz, "ASC_CONFIGURATOR_PREFIX_PATTERN_ASC_CONFIGURATOR", "36074",
				IStatus.ERROR);
		CODE_ERROR_WHILE_RUNNING_WIZARD = OperationStatusRegistry.register(clazz, "ERROR_WHILE_RUNNING_WIZARD", "36077", IStatus.ERROR);
		CODE_ASC_REQUEST_OVERRIDE_PROJECT_SETTINGS = OperationStatusRegistry.register(clazz, "ASC_REQUEST_OVERRIDE_PROJECT_SETTINGS", "36078", IStatus.ERROR);
		
		CODE_ERR_NO_VARIANTS_AVAILABLE = OperationStatusRegistry.register(clazz, "ERR_NO_VARIANTS_AVAILABLE", "36079", IStatus.ERROR);
		CODE_ERR_NO_VARIANT_CONFIGURED = OperationStatusRegistry.register(clazz, "ERR_NO_VARIANT_CONFIGURED", "36080", IStatus.ERROR);
		CODE_ERR_NO_VARIANT_CONFIG = OperationStatusRegistry.register(clazz, "ERR_NO_VARIANT_CONFIG", "36081", IStatus.ERROR);
		CODE_ERR_NO_SELECTABLE_VARIANT_FOR_NAME = OperationStatusRegistry.register(clazz, "ERR_NO_SELECTABLE_VARIANT_FOR_NAME", "36082", IStatus.ERROR);
		CODE_ERR_PROJECT_LOCATION_NOT_FOUND = OperationStatusRegistry.register(clazz, "ERR_PROJECT_LOCATION_NOT_FOUND", "36083", IStatus.ERROR);
		CODE_MSG_VALIDATING_ERROR_COMPUMETHOD_VALUE_INT = OperationStatusRegistry.register(clazz, "MSG_VALIDATING_ERROR_COMPUMETHOD_VALUE_INT", "36084", IStatus.ERROR);
		CODE_MSG_VALIDATING_ERROR_COMPUMETHOD_VALUE_UNIQUE = OperationStatusRegistry.register(clazz, "MSG_VALIDATING_ERROR_COMPUMETHOD_VALUE_UNIQUE", "36085", IStatus.ERROR);
		CODE_MSG_VALIDATING_ERROR_COMPUMETHOD_NAME_UNIQUE = OperationStatusRegistry.register(clazz, "MSG_VALIDATING_ERROR_COMPUMETHOD_NAME_UNIQUE", "36086", IStatus.ERROR);
		CODE_MSG_FAILED_ADD_COMPUMETHOD = OperationStatusRegistry.register(clazz, "MSG_FAILED_ADD_COMPUMETHOD", "36087", IStatus.ERROR);
		CODE_MSG_FAILED_ADD_CRITERION = OperationStatusRegistry.register(clazz, "MSG_FAILED_ADD_CRITERION", "36088", IStatus.ERROR);
		CODE_MSG_FAILED_DELETE_CRITERION = OperationStatusRegistry.register(clazz, "MSG_FAILED_DELETE_CRITERION", "36089", IStatus.ERROR);
		CODE_MSG_FAILED_ADD_VARIANT = OperationStatusRegistry.register(clazz, "MSG_FAILED_ADD_VARIANT", "36090", IStatus.ERROR);
		CODE_MSG_WRONG_SYSTEM_MODEL = OperationStatusRegistry.register(clazz, "MSG_WRONG_SYSTEM_MODEL", "36091", IStatus.ERROR);
		CODE_MSG_ERROR_LOADING = OperationStatusRegistry.register(clazz, "MSG_ERROR_LOADING", "36092", IStatus.ERROR);
		CODE_MSG_FAILED_RENAME_CRITERION = OperationStatusRegistry.register(clazz, "MSG_FAILED_RENAME_CRITERION", "36093", IStatus.ERROR);
		CODE_INFO_RENAME_OLD_EXPORT_FILE = OperationStatusRegistry.register(clazz, "INFO_RENAME_OLD_EXPORT_FILE", "36094", IStatus.INFO);
		// 36095 is skipped between the previous entry and this one.
		CODE_ASC_NO_MODULES_FOR_ASCCONFIGURATORS_AVAILABLE = OperationStatusRegistry.register(clazz, "ASC_NO_MODULES_FOR_ASCCONFIGURATORS_AVAILABLE", "36096", IStatus.ERROR);
		
		CODE_ASC_OVERRIDE_SETTINGS_NO_ECUINSTANCE_SELECTED = OperationStatusRegistry.register(clazz, "ASC_OVERRIDE_SETTINGS_NO_ECUINSTANCE_SELECTED", "36097", IStatus.ERROR);
		
		CODE_ASC_OVERRIDE_SETTINGS_NO_ECUINSTANCES_AVAILABLE = OperationStatusRegistry.register(clazz, "ASC_OVERRIDE_SETTINGS_NO_ECUINSTANCES_AVAILABLE", "36098", IStatus.ERROR);
		
		CODE_ASC_DUMMY_ERROR = OperationStatusRegistry.register(clazz, "ASC_DUMMY_ERROR", "36099", IStatus.ERROR);
		
		CODE_ASC_OVERRIDE_SETTINGS_NO_ECUINSTANCE_SELECTED_OR_USE_PRJSETTINGS = OperationStatusRegistry.register(clazz, "ASC_OVERRIDE_SETTINGS_NO_ECUINSTANCE_SELECTED_OR_USE_PRJSETTINGS", "36100", IStatus.ERROR);
		
		CODE_ASC_OVERRIDE_SETTINGS_NO_ECUINSTANCES_AVAILABLE_OR_USE_PRJSETTINGS = OperationStatusRegistry.register(clazz, "ASC_OVERRIDE_SETTINGS_NO_ECUINSTANCES_AVAILABLE_OR_USE_PRJSETTINGS", "36101", IStatus.ERROR);

		CODE_ASC_ERROR_CREATING_TEMPORARY_DATAMODEL = OperationStatusRegistry.register(clazz, "ASC_ERROR_CREATING_TEMPORARY_DATAMODEL", "36102", IStatus.ERROR);

		CODE_ASC_OVERRIDE_SETTINGS_NO_VALUES_SELECTED = OperationStatusRegistry.register(clazz, "ASC_OVERRIDE_SETTINGS_NO_VALUES_SELECTED", "36103", IStatus.ERROR);

		CODE_ASC_OVERRIDE_SETTINGS_NO_VALUES_SELECTED_OR_USE_PRJSETTINGS = OperationStatusRegistry.register(clazz, "ASC_OVERRIDE_SETTINGS_NO_VALUES_SELECTED_OR_USE_PRJSETTINGS", "36104", IStatus.ERROR);
		
		CODE_ASC_OVERRIDE_SETTINGS_OLD_SYSTEM_NOT_AVAILABLE = OperationStatusRegistry.register(clazz, "ASC_OVERRIDE_SETTINGS_OLD_SYSTEM_NOT_AVAILABLE", "36105", IStatus.ERROR);
		
		CODE_ASC_OVERRIDE_SETTINGS_OLD_SYSTEM_NOT_AVAILABLE_OR_USE_PRJSETTINGS = OperationStatusRegistry.register(clazz, "ASC_OVERRIDE_SETTINGS_OLD_SYSTEM_NOT_AVAILABLE_OR_USE_PRJSETTINGS", "36106", IStatus.ERROR);
		
		CODE_ASC_OVERRIDE_SETTINGS_OLD_ECUINSTANCE_NOT_AVAILABLE = OperationStatusRegistry.register(clazz, "ASC_OVERRIDE_SETTINGS_OLD_ECUINSTANCE_NOT_AVAILABLE", "36107", IStatus.ERROR);
		
		CODE_ASC_OVERRIDE_SETTINGS_OLD_ECUINSTANCE_NOT_AVAILABLE_OR_USE_PRJSETTINGS = OperationStatusRegistry.register(clazz, "ASC_OVERRIDE_SETTINGS_OLD_ECUINSTANCE_NOT_AVAILABLE_OR_USE_PRJSETTINGS", "36108", IStatus.ERROR);
		
		CODE_ASC_NO_SYSTEM_MODEL_V2 = OperationStatusRegistry.register(clazz, "ASC_NO_SYSTEM_MODEL_V2", "36109", IStatus.ERROR);
		CODE_ASC_ECU_CONFIGURATION_IMPORT_SUCCESSFULLY = OperationStatusRegistry.register(clazz, "ASC_ECU_CONFIGURATION_IMPORT_SUCCESSFULLY", "36110", IStatus.OK);
		CODE_WARNING_WHILE_RUNNING_WIZARD = OperationStatusRegistry.register(clazz, "WARNING_WHILE_RUNNING_WIZARD", "36111", IStatus.WARNING);
		CODE_METAWIZARD_CANCELED = OperationStatusRegistry.register(clazz, "METAWIZARD_CANCELED", "36112", IStatus.ERROR);
		// This is the last registration. Since 36113 is the highest number used, 36114 is the
		// lowest number above every registered one.
		CODE_WARNING_ECU_CONFIGURATION_IMPORTALL_SELECTED = OperationStatusRegistry.register(clazz, "WARNING_ECU_CONFIGURATION_IMPORTALL_SELECTED", "36113", IStatus.WARNING);
		
	}

	/**
	 * a factory which creates {@link GuidedConfigAPIOperationStatus} instances
	 */
	public static class GuidedConfigAPIOperationStatusFactory implements IOperationStatusFactory<GuidedConfigAPIOperationStatus> {

		/**
		 * Both overloads force the user flag to false and pass the params array through as given,
		 * so a null array reaches the superclass unchanged.
		 */
		@Override
		public GuidedConfigAPIOperationStatus newStatus(final String code, final Object[] params) {
			// The severity comes from the registry, keyed by this class and the code, instead of
			// from the caller. For example, CODE_NO_DATA_FOR_PATH yields the WARNING it was
			// registered with. The protected constructor is reachable because this factory is
			// nested in the class.
			return new GuidedConfigAPIOperationStatus(code, OperationStatusRegistry.getSeverity(GuidedConfigAPIOperationStatus.class, code), params, false);
		}

		@Override
		public GuidedConfigAPIOperationStatus newStatus(final String code, final Object[] params, final Date timestamp) {
			// Uses the same registry lookup as the other overload, but goes through the public
			// constructor so the caller's timestamp is kept on the status.
			return new GuidedConfigAPIOperationStatus(code, OperationStatusRegistry.getSeverity(GuidedConfigAPIOperationStatus.class, code), params, false, timestamp);
		}

		/**
		 * Returns the concrete class this factory builds, the same class literal that newStatus
		 * uses for its severity lookups.
		 */
		public Class<GuidedConfigAPIOperationStatus> getOperationStatusClass() {
			return GuidedConfigAPIOperationStatus.class;
		}
	};

	/**
	 * Constructor without timestamp.
	 *
	 * @param code       the code
	 * @param severity   severity to be given
	 * @param params     the params
	 * @param userStatus the user status flag
	 */
	protected GuidedConfigAPIOperationStatus(final String code, final int severity, final Object[] params, final boolean userStatus) {
		// The constructor is protected, so code outside the package and subclasses gets statuses
		// from the named methods or the factory. Every argument is passed to APIOperationStatus
		// unchanged.
		super(code, severity, params, userStatus);
	}

	/**
	 * Constructor.
	 *
	 * @param code       the code
	 * @param severity   severity
	 * @param params     the params
	 * @param userStatus the user status flag
	 * @param timestamp  the timestamp
	 */
	public GuidedConfigAPIOperationStatus(final String code, final int severity, final Object[] params, final boolean userStatus, final Date timestamp) {
		// This is the public counterpart that also carries a timestamp. The factory's timestamp
		// overload is its caller in this class.
		super(code, severity, params, userStatus, timestamp);
	}

	/**
	 * Returns the same literal that the static block registers with ResourceHandler. The two
	 * strings are written separately, so renaming the bundle means changing both.
	 */
	public String getResourceBundleName() {
		return "GuidedConfigAPIOperationStatus";
	}

	/** message code NO_SUCH_MEMENTO_ID */
	public final static GuidedConfigAPIOperationStatus NO_SUCH_MEMENTO_ID(final String id) {
		// The id becomes parameter 0. ERROR here duplicates the severity registered for 36001, and
		// this method does not consult the registry, so a severity change must be made in both
		// places to keep it equal to what the factory produces.
		return new GuidedConfigAPIOperationStatus(CODE_NO_SUCH_MEMENTO_ID, IStatus.ERROR, new Object[] { id }, false);
	}

	/** message code OPERATION_PATH_NULL */
	public final static GuidedConfigAPIOperationStatus OPERATION_PATH_NULL(final String op) {
		// The op becomes parameter 0, and the severity is ERROR, as registered for 36002.
		return new GuidedConfigAPIOperationStatus(CODE_OPERATION_PATH_NULL, IStatus.ERROR, new Object[] { op }, false);
	}

	/** message code NO_SUCH_TRIGGER_REGISTERED */
	public final static GuidedConfigAPIOperationStatus NO_SUCH_TRIGGER_REGISTERED(final String id) {
		// The id becomes parameter 0, with ERROR matching 36003.
		return new GuidedConfigAPIOperationStatus(CODE_NO_SUCH_TRIGGER_REGISTERED, IStatus.ERROR, new Object[] { id }, false);
	}

	/** message code PUSHOPERATION_PARAMETER_NOT_SET */
	public final static GuidedConfigAPIOperationStatus PUSHOPERATION_PARAMETER_NOT_SET(final String id, final String param) {
		// Two parameters follow in the order id, param, and each value's position in the array is
		// the index it takes in the status.
		return new GuidedConfigAPIOperationStatus(CODE_PUSHOPERATION_PARAMETER_NOT_SET, IStatus.ERROR, new Object[] { id, param }, false);
	}

	/** message code REQUIRED_MODULE_NOT_AVAILABLE */
	public final static GuidedConfigAPIOperationStatus REQUIRED_MODULE_NOT_AVAILABLE(final String moduleid) {
		// The status is built as INFO, the same severity registered for 36005, so it does not
		// report as an error.
		return new GuidedConfigAPIOperationStatus(CODE_REQUIRED_MODULE_NOT_AVAILABLE, IStatus.INFO, new Object[] { moduleid }, false);
	}

	/** message code NO_DATA_FOR_PATH */
	public final static GuidedConfigAPIOperationStatus NO_DATA_FOR_PATH(final String path) {
		// The path becomes parameter 0, with WARNING matching the 36006 registration.
		return new GuidedConfigAPIOperationStatus(CODE_NO_DATA_FOR_PATH, IStatus.WARNING, new Object[] { path }, false);
	}

	/** message code RECALCULATED_DEFAULT_VALUE */
	public final static GuidedConfigAPIOperationStatus RECALCULATED_DEFAULT_VALUE(final INode node, final String oldValue, final String newValue) {
		// The node is stored as the INode object itself, not as text, with the old and new values
		// at indices 1 and 2. The severity is INFO, as registered.
		return new GuidedConfigAPIOperationStatus(CODE_RECALCULATED_DEFAULT_VALUE, IStatus.INFO, new Object[] { node, oldValue, newValue }, false);
	}

	/** message code RECALCULATION_NOT_NEEDED */
	public final static GuidedConfigAPIOperationStatus RECALCULATION_NOT_NEEDED(final String param1) {
		// The param1 value becomes parameter 0, with INFO matching 36008.
		return new GuidedConfigAPIOperationStatus(CODE_RECALCULATION_NOT_NEEDED, IStatus.INFO, new Object[] { param1 }, false);
	}

	/** message code AUTOCALC_WITH_ERRORS */
	public final static GuidedConfigAPIOperationStatus AUTOCALC_WITH_ERRORS() {
		// The method takes no arguments and passes an empty array rather than null. The severity
		// is ERROR, as registered for 36009.
		return new GuidedConfigAPIOperationStatus(CODE_AUTOCALC_WITH_ERRORS, IStatus.ERROR, new Object[] {}, false);
	}

	/** message code AUTOCALC_WITH_WARNINGS */
	public final static GuidedConfigAPIOperationStatus AUTOCALC_WITH_WARNINGS() {
		// Passes an empty parameter array, with WARNING matching 36010.
		return new GuidedConfigAPIOperationStatus(CODE_AUTOCALC_WITH_WARNINGS, IStatus.WARNING, new Object[] {}, false);
	}

	/** message code AUTOCALC_SUCCESSFUL */
	public final static GuidedConfigAPIOperationStatus AUTOCALC_SUCCESSFUL() {
		// Passes an empty parameter array, with INFO matching 36011.
		return new GuidedConfigAPIOperationStatus(CODE_AUTOCALC_SUCCESSFUL, IStatus.INFO, new Object[] {}, false);
	}

	/** message code AUTOCALC_SUCCESSFUL_NOOP */
	public final static GuidedConfigAPIOperationStatus AUTOCALC_SUCCESSFUL_NOOP() {
		// Passes an empty parameter array, with INFO matching 36012, the same level as
		// AUTOCALC_SUCCESSFUL.
		return new GuidedConfigAPIOperationStatus(CODE_AUTOCALC_SUCCESSFUL_NOOP, IStatus.INFO, new Object[] {}, false);
	}

	/** message code NO_WIZARD_FOR_ID */
	public final static GuidedConfigAPIOperationStatus NO_WIZARD_FOR_ID(final String wizardId) {
		// The wizardId becomes parameter 0, with ERROR matching 36013.
		return new GuidedConfigAPIOperationStatus(CODE_NO_WIZARD_FOR_ID, IStatus.ERROR, new Object[] { wizardId }, false);
	}

	/** message code MANIFEST_NO_BACKEND_TAG */
	public final static GuidedConfigAPIOperationStatus MANIFEST_NO_BACKEND_TAG(final String contributor, final String id) {
		// The contributor goes at index 0 and the id at index 1. The other MANIFEST methods that
		// take this pair keep the same order.
		return new GuidedConfigAPIOperationStatus(CODE_MANIFEST_NO_BACKEND_TAG, IStatus.ERROR, new Object[] { contributor, id }, false);
	}

	/** message code MANIFEST_MULTIPLE_BACKEND_TAGS */
	public final static GuidedConfigAPIOperationStatus MANIFEST_MULTIPLE_BACKEND_TAGS(final String contributor, final String id) {
		// Passes contributor then id, with ERROR as registered for 36016.
		return new GuidedConfigAPIOperationStatus(CODE_MANIFEST_MULTIPLE_BACKEND_TAGS, IStatus.ERROR, new Object[] { contributor, id }, false);
	}

	/** message code MANIFEST_NO_GUI_TAG */
	public final static GuidedConfigAPIOperationStatus MANIFEST_NO_GUI_TAG(final String contributor, final String id) {
		// Passes contributor then id, with ERROR as registered for 36017.
		return new GuidedConfigAPIOperationStatus(CODE_MANIFEST_NO_GUI_TAG, IStatus.ERROR, new Object[] { contributor, id }, false);
	}

	/** message code MANIFEST_MULTIPLE_GUI_TAGS */
	public final static GuidedConfigAPIOperationStatus MANIFEST_MULTIPLE_GUI_TAGS(final String contributor, final String id) {
		// Passes contributor then id, with ERROR as registered for 36018.
		return new GuidedConfigAPIOperationStatus(CODE_MANIFEST_MULTIPLE_GUI_TAGS, IStatus.ERROR, new Object[] { contributor, id }, false);
	}

	/** message code CLASS_NO_INSTANCEOF */
	public final static GuidedConfigAPIOperationStatus CLASS_NO_INSTANCEOF(final Class got, final Class expected) {
		// The two Class objects go in as objects, the received class at index 0 and the expected
		// one at index 1, so swapping the arguments swaps their places.
		return new GuidedConfigAPIOperationStatus(CODE_CLASS_NO_INSTANCEOF, IStatus.ERROR, new Object[] { got, expected }, false);
	}

	/** message code BACKEND_FAILED_LOAD */
	public final static GuidedConfigAPIOperationStatus BACKEND_FAILED_LOAD(final String id, final String plugin) {
		// Passes id then plugin, with ERROR for 36020. GUI_FAILED_LOAD, RESULT_GUI_FAILED_LOAD and
		// OUTLINE_FAILED_LOAD use the same order.
		return new GuidedConfigAPIOperationStatus(CODE_BACKEND_FAILED_LOAD, IStatus.ERROR, new Object[] { id, plugin }, false);
	}

	/** message code GUI_FAILED_LOAD */
	public final static GuidedConfigAPIOperationStatus GUI_FAILED_LOAD(final String id, final String plugin) {
		// Passes id then plugin, with ERROR for 36021.
		return new GuidedConfigAPIOperationStatus(CODE_GUI_FAILED_LOAD, IStatus.ERROR, new Object[] { id, plugin }, false);
	}

	/** message code EDITOR_PARAMETER_MISSING */
	public final static GuidedConfigAPIOperationStatus EDITOR_PARAMETER_MISSING(final String paramId, final String editorId) {
		// The paramId comes before the editorId, with ERROR for 36022.
		return new GuidedConfigAPIOperationStatus(CODE_EDITOR_PARAMETER_MISSING, IStatus.ERROR, new Object[] { paramId, editorId }, false);
	}

	/** message code TRIGGER_NOT_VISIBLE */
	public final static GuidedConfigAPIOperationStatus TRIGGER_NOT_VISIBLE(final String id) {
		// The id becomes parameter 0, with ERROR for 36023.
		return new GuidedConfigAPIOperationStatus(CODE_TRIGGER_NOT_VISIBLE, IStatus.ERROR, new Object[] { id }, false);
	}

	/** message code PROJECT_NOT_FOUND_FOR_CONTEXT */
	public final static GuidedConfigAPIOperationStatus PROJECT_NOT_FOUND_FOR_CONTEXT(final String project) {
		// The project becomes parameter 0, with ERROR for 36024.
		return new GuidedConfigAPIOperationStatus(CODE_PROJECT_NOT_FOUND_FOR_CONTEXT, IStatus.ERROR, new Object[] { project }, false);
	}

	/** message code CONTEXT_EMPTY */
	public final static GuidedConfigAPIOperationStatus CONTEXT_EMPTY(final String context) {
		// The context becomes parameter 0, with ERROR for 36025.
		return new GuidedConfigAPIOperationStatus(CODE_CONTEXT_EMPTY, IStatus.ERROR, new Object[] { context }, false);
	}

	/** message code WIDGET_ERROR */
	public final static GuidedConfigAPIOperationStatus WIDGET_ERROR(final String text) {
		// The text becomes parameter 0, with ERROR for 36026.
		return new GuidedConfigAPIOperationStatus(CODE_WIDGET_ERROR, IStatus.ERROR, new Object[] { text }, false);
	}

	/** message code MEMENTO_READ_ERROR */
	public final static GuidedConfigAPIOperationStatus MEMENTO_READ_ERROR(final String memento) {
		// The memento becomes parameter 0, with ERROR for 36027.
		return new GuidedConfigAPIOperationStatus(CODE_MEMENTO_READ_ERROR, IStatus.ERROR, new Object[] { memento }, false);
	}

	/** message code MEMENTO_NOT_A_FILE */
	public final static GuidedConfigAPIOperationStatus MEMENTO_NOT_A_FILE(final String memento) {
		// The memento becomes parameter 0, with ERROR for 36028.
		return new GuidedConfigAPIOperationStatus(CODE_MEMENTO_NOT_A_FILE, IStatus.ERROR, new Object[] { memento }, false);
	}

	/** message code MEMENTO_COULD_NOT_FIND_ROOT */
	public final static GuidedConfigAPIOperationStatus MEMENTO_COULD_NOT_FIND_ROOT(final String memento) {
		// The memento becomes parameter 0, with ERROR for 36029.
		return new GuidedConfigAPIOperationStatus(CODE_MEMENTO_COULD_NOT_FIND_ROOT, IStatus.ERROR, new Object[] { memento }, false);
	}

	/** message code MEMENTO_COULD_NOT_BE_FOUND */
	public final static GuidedConfigAPIOperationStatus MEMENTO_COULD_NOT_BE_FOUND(final String mementoId) {
		// The mementoId becomes parameter 0, with ERROR for 36030.
		return new GuidedConfigAPIOperationStatus(CODE_MEMENTO_COULD_NOT_BE_FOUND, IStatus.ERROR, new Object[] { mementoId }, false);
	}

	/** message code MEMENTO_COULD_NOT_BE_WRITTEN */
	public final static GuidedConfigAPIOperationStatus MEMENTO_COULD_NOT_BE_WRITTEN(final String mementoId) {
		// The mementoId becomes parameter 0, with ERROR for 36031.
		return new GuidedConfigAPIOperationStatus(CODE_MEMENTO_COULD_NOT_BE_WRITTEN, IStatus.ERROR, new Object[] { mementoId }, false);
	}

	/** message code FAILED_INSTANTIATE_PUSHOPERATION */
	public final static GuidedConfigAPIOperationStatus FAILED_INSTANTIATE_PUSHOPERATION(final String extension, final String plugin) {
		// Passes extension then plugin, with ERROR for 36033.
		// FAILED_INSTANTIATE_PUSHOPERATION_REASON keeps this pair and adds a third value after it.
		return new GuidedConfigAPIOperationStatus(CODE_FAILED_INSTANTIATE_PUSHOPERATION, IStatus.ERROR, new Object[] { extension, plugin }, false);
	}

	/** message code WRONG_CLASS_USED */
	public final static GuidedConfigAPIOperationStatus WRONG_CLASS_USED(final String Id, final String extension, final String plugin) {
		// Passes three parameters in the order Id, extension, plugin, with ERROR for 36034.
		return new GuidedConfigAPIOperationStatus(CODE_WRONG_CLASS_USED, IStatus.ERROR, new Object[] { Id, extension, plugin }, false);
	}

	/** message code REQUIRED_ATTRIBUTE_NOT_SET */
	public final static GuidedConfigAPIOperationStatus REQUIRED_ATTRIBUTE_NOT_SET(final String attribute, final String extension, final String plugin) {
		// Passes attribute, extension and plugin in that order, with ERROR for 36035.
		return new GuidedConfigAPIOperationStatus(CODE_REQUIRED_ATTRIBUTE_NOT_SET, IStatus.ERROR, new Object[] { attribute, extension, plugin }, false);
	}

	/** message code TOO_MANY_EVENT_TAGS */
	public final static GuidedConfigAPIOperationStatus TOO_MANY_EVENT_TAGS(final String extension, final String plugin) {
		// Passes extension then plugin, with ERROR for 36036.
		return new GuidedConfigAPIOperationStatus(CODE_TOO_MANY_EVENT_TAGS, IStatus.ERROR, new Object[] { extension, plugin }, false);
	}

	/** message code VALIDATION_ERROR */
	public final static GuidedConfigAPIOperationStatus VALIDATION_ERROR(final String backendId, final String errorMsg) {
		// Passes backendId then errorMsg, with ERROR for 36037.
		return new GuidedConfigAPIOperationStatus(CODE_VALIDATION_ERROR, IStatus.ERROR, new Object[] { backendId, errorMsg }, false);
	}

	/** message code MANIFEST_NO_RESULT_GUI_TAG */
	public final static GuidedConfigAPIOperationStatus MANIFEST_NO_RESULT_GUI_TAG(final String contributor, final String id) {
		// Passes contributor then id, with ERROR for 36038.
		return new GuidedConfigAPIOperationStatus(CODE_MANIFEST_NO_RESULT_GUI_TAG, IStatus.ERROR, new Object[] { contributor, id }, false);
	}

	/** message code MANIFEST_MULTIPLE_RESULT_GUI_TAGS */
	public final static GuidedConfigAPIOperationStatus MANIFEST_MULTIPLE_RESULT_GUI_TAGS(final String contributor, final String id) {
		// Passes contributor then id, with ERROR for 36039.
		return new GuidedConfigAPIOperationStatus(CODE_MANIFEST_MULTIPLE_RESULT_GUI_TAGS, IStatus.ERROR, new Object[] { contributor, id }, false);
	}

	/** message code RESULT_GUI_FAILED_LOAD */
	public final static GuidedConfigAPIOperationStatus RESULT_GUI_FAILED_LOAD(final String id, final String plugin) {
		// Passes id then plugin, with ERROR for 36040.
		return new GuidedConfigAPIOperationStatus(CODE_RESULT_GUI_FAILED_LOAD, IStatus.ERROR, new Object[] { id, plugin }, false);
	}

	/** message code ORDER_MUST_BE_A_NUMBER */
	public final static GuidedConfigAPIOperationStatus ORDER_MUST_BE_A_NUMBER(final String id, final String plugin) {
		// Passes id then plugin, with ERROR for 36041.
		return new GuidedConfigAPIOperationStatus(CODE_ORDER_MUST_BE_A_NUMBER, IStatus.ERROR, new Object[] { id, plugin }, false);
	}

	/** message code RUN_VALIDATION_ERROR */
	public final static GuidedConfigAPIOperationStatus RUN_VALIDATION_ERROR(final String wizardId) {
		// The wizardId becomes parameter 0, with ERROR for 36042.
		return new GuidedConfigAPIOperationStatus(CODE_RUN_VALIDATION_ERROR, IStatus.ERROR, new Object[] { wizardId }, false);
	}

	/** message code OUTLINE_FAILED_LOAD */
	public final static GuidedConfigAPIOperationStatus OUTLINE_FAILED_LOAD(final String id, final String plugin) {
		// Passes id then plugin, with ERROR for 36043.
		return new GuidedConfigAPIOperationStatus(CODE_OUTLINE_FAILED_LOAD, IStatus.ERROR, new Object[] { id, plugin }, false);
	}

	/** message code NO_LICENSE_FOUND */
	public final static GuidedConfigAPIOperationStatus NO_LICENSE_FOUND() {
		// Takes no parameters, with ERROR for 36045.
		return new GuidedConfigAPIOperationStatus(CODE_NO_LICENSE_FOUND, IStatus.ERROR, new Object[] {}, false);
	}

	/** message code DEFAULT_MESSAGE */
	public final static GuidedConfigAPIOperationStatus DEFAULT_MESSAGE(final String message) {
		// The message is the only parameter, and the severity is INFO, as registered for 36047.
		return new GuidedConfigAPIOperationStatus(CODE_DEFAULT_MESSAGE, IStatus.INFO, new Object[] { message }, false);
	}

	/** message code LIST_AUTOCONFIG_WIZARDS */
	public final static GuidedConfigAPIOperationStatus LIST_AUTOCONFIG_WIZARDS(final String projectName, final String list) {
		// Passes projectName then list, with INFO for 36048, so the listing is reported below
		// warning level.
		return new GuidedConfigAPIOperationStatus(CODE_LIST_AUTOCONFIG_WIZARDS, IStatus.INFO, new Object[] { projectName, list }, false);
	}

	/** message code NO_AUTOCONFIGURE_WIZARDS_AVAILABLE */
	public final static GuidedConfigAPIOperationStatus NO_AUTOCONFIGURE_WIZARDS_AVAILABLE(final String prj) {
		// The prj value becomes parameter 0, with INFO for 36049.
		return new GuidedConfigAPIOperationStatus(CODE_NO_AUTOCONFIGURE_WIZARDS_AVAILABLE, IStatus.INFO, new Object[] { prj }, false);
	}

	/** message code FAILED_INSTANTIATE_CONFIGCONTEXT */
	public final static GuidedConfigAPIOperationStatus FAILED_INSTANTIATE_CONFIGCONTEXT(final String extension, final String plugin) {
		// Passes extension then plugin, with ERROR for 36050.
		return new GuidedConfigAPIOperationStatus(CODE_FAILED_INSTANTIATE_CONFIGCONTEXT, IStatus.ERROR, new Object[] { extension, plugin }, false);
	}

	/** message code FAILED_AUTOCLOSE_WIZARD */
	public final static GuidedConfigAPIOperationStatus FAILED_AUTOCLOSE_WIZARD(final String editorId) {
		// The editorId becomes parameter 0, with ERROR for 36051.
		return new GuidedConfigAPIOperationStatus(CODE_FAILED_AUTOCLOSE_WIZARD, IStatus.ERROR, new Object[] { editorId }, false);
	}

	/** message code MEMENTO_CREATE_NEW_FILE */
	public final static GuidedConfigAPIOperationStatus MEMENTO_CREATE_NEW_FILE(final String fileName) {
		// The fileName becomes parameter 0, with INFO for 36052.
		return new GuidedConfigAPIOperationStatus(CODE_MEMENTO_CREATE_NEW_FILE, IStatus.INFO, new Object[] { fileName }, false);
	}

	/** message code FAILED_INSTANTIATE_PUSHOPERATION_REASON */
	public final static GuidedConfigAPIOperationStatus FAILED_INSTANTIATE_PUSHOPERATION_REASON(final String extension, final String plugin, final String reason) {
		// Keeps the extension and plugin order of 36033 and puts the reason at index 2, with ERROR
		// for 36053.
		return new GuidedConfigAPIOperationStatus(CODE_FAILED_INSTANTIATE_PUSHOPERATION_REASON, IStatus.ERROR, new Object[] { extension, plugin, reason }, false);
	}

	/** message code MANIFEST_NO_WIZARD_ID */
	public final static GuidedConfigAPIOperationStatus MANIFEST_NO_WIZARD_ID(final String contributor) {
		// The contributor is the only parameter, with ERROR for 36054.
		return new GuidedConfigAPIOperationStatus(CODE_MANIFEST_NO_WIZARD_ID, IStatus.ERROR, new Object[] { contributor }, false);
	}

	/** message code MANIFEST_ILLEGAL_AT_CHARACTER_IN_WIZARD_ID */
	public final static GuidedConfigAPIOperationStatus MANIFEST_ILLEGAL_AT_CHARACTER_IN_WIZARD_ID(final String contributor) {
		// The contributor is the only parameter, with ERROR for 36055.
		return new GuidedConfigAPIOperationStatus(CODE_MANIFEST_ILLEGAL_AT_CHARACTER_IN_WIZARD_ID, IStatus.ERROR, new Object[] { contributor }, false);
	}
	
	/** message code METAWIZARD_STOP_ON_ERROR */
	public final static GuidedConfigAPIOperationStatus METAWIZARD_STOP_ON_ERROR() {
		// Passes an empty array, with ERROR for 36056.
		return new GuidedConfigAPIOperationStatus(CODE_METAWIZARD_STOP_ON_ERROR, IStatus.ERROR, new Object[] { }, false);
	}

	/** message code METAWIZARD_STOP_ON_WARNING */
	public final static GuidedConfigAPIOperationStatus METAWIZARD_STOP_ON_WARNING() {
		// Passes an empty array, with WARNING for 36057.
		return new GuidedConfigAPIOperationStatus(CODE_METAWIZARD_STOP_ON_WARNING, IStatus.WARNING, new Object[] { }, false);
	}
	
	/** message code CODE_METAWIZARD_WRONG_PARAMETER */
	public final static GuidedConfigAPIOperationStatus METAWIZARD_WRONG_PARAMETER(final String index, final String parameter, final String action) {
		// The index, parameter and action are all strings, so a numeric index must be converted by
		// the caller. The severity is ERROR for 36058.
		return new GuidedConfigAPIOperationStatus(CODE_METAWIZARD_WRONG_PARAMETER, IStatus.ERROR, new Object[] { index, parameter, action } , false);
	}

	/** message code CODE_METAWIZARD_NO_PARAMETER_SELECTED */
	public final static GuidedConfigAPIOperationStatus METAWIZARD_NO_PARAMETER_SELECTED(final String index, final String action) {
		// Passes index then action, with ERROR for 36059.
		return new GuidedConfigAPIOperationStatus(CODE_METAWIZARD_NO_PARAMETER_SELECTED, IStatus.ERROR, new Object[] { index, action } , false);
	}

	/** message code CODE_METAWIZARD_RUN_GENERATOR */
	public final static GuidedConfigAPIOperationStatus METAWIZARD_RUN_GENERATOR(String mode) {
		// The mode becomes parameter 0, with OK as registered for 36060.
		return new GuidedConfigAPIOperationStatus(CODE_METAWIZARD_RUN_GENERATOR, IStatus.OK, new Object[] { mode } , false);
	}

	/** message code CODE_METAWIZARD_RUN_IMPORTER */
	public final static GuidedConfigAPIOperationStatus METAWIZARD_RUN_IMPORTER(String name) {
		// The name becomes parameter 0, with OK for 36061.
		return new GuidedConfigAPIOperationStatus(CODE_METAWIZARD_RUN_IMPORTER, IStatus.OK, new Object[] { name } , false);
	}

	/** message code CODE_METAWIZARD_RUN_EXPORTER */
	public final static GuidedConfigAPIOperationStatus METAWIZARD_RUN_EXPORTER(String name) {
		// The name becomes parameter 0, with OK for 36062.
		return new GuidedConfigAPIOperationStatus(CODE_METAWIZARD_RUN_EXPORTER, IStatus.OK, new Object[] { name } , false);
	}

	/** message code CODE_METAWIZARD_NO_ACTION_SELECTED */
	public final static GuidedConfigAPIOperationStatus METAWIZARD_NO_ACTION_SELECTED(String index) {
		// The index becomes parameter 0, with ERROR for 36063.
		return new GuidedConfigAPIOperationStatus(CODE_METAWIZARD_NO_ACTION_SELECTED, IStatus.ERROR, new Object[] { index } , false);
	}

	/** message code CODE_METAWIZARD_EXT_CMD_ERROR */
	public final static GuidedConfigAPIOperationStatus METAWIZARD_EXT_CMD_ERROR(String message) {
		// The message becomes parameter 0, with ERROR for 36064.
		return new GuidedConfigAPIOperationStatus(CODE_METAWIZARD_EXT_CMD_ERROR, IStatus.ERROR, new Object[] { message } , false);
	}

	/** message code CODE_METAWIZARD_EXT_CMD_OUTPUT */
	public final static GuidedConfigAPIOperationStatus METAWIZARD_EXT_CMD_OUTPUT(String output) {
		// The output becomes parameter 0, with INFO for 36065.
		return new GuidedConfigAPIOperationStatus(CODE_METAWIZARD_EXT_CMD_OUTPUT, IStatus.INFO, new Object[] { output } , false);
	}

	/** message code CODE_METAWIZARD_EXT_CMD_FAILED */
	public final static GuidedConfigAPIOperationStatus METAWIZARD_EXT_CMD_FAILED() {
		// Takes no parameters, with ERROR for 36066.
		return new GuidedConfigAPIOperationStatus(CODE_METAWIZARD_EXT_CMD_FAILED, IStatus.ERROR, new Object[] {} , false);
	}

	/** message code CODE_METAWIZARD_RUN_EXT_CMD */
	public final static GuidedConfigAPIOperationStatus METAWIZARD_RUN_EXT_CMD(String name) {
		// The name becomes parameter 0, with OK for 36067.
		return new GuidedConfigAPIOperationStatus(CODE_METAWIZARD_RUN_EXT_CMD, IStatus.OK, new Object[] { name } , false);
	}
	
	/** message code CODE_ERROR_CREATING_GUI */
	public final static GuidedConfigAPIOperationStatus ERROR_CREATING_GUI(String errorMsg) {
		// The errorMsg becomes parameter 0, with ERROR for 36068.
		return new GuidedConfigAPIOperationStatus(CODE_ERROR_CREATING_GUI, IStatus.ERROR, new Object[] { errorMsg } , false);
	}
	
	/** message code CODE_ECU_EXTRACT_CREATION_SUCCESS */
	public final static GuidedConfigAPIOperationStatus ECU_EXTRACT_CREATION_SUCCESS() {
		// Takes no parameters, with OK for 36069.
		return new GuidedConfigAPIOperationStatus(CODE_ECU_EXTRACT_CREATION_SUCCESS, IStatus.OK, new Object[] {} , false);
	}

	/** message code CODE_ECU_EXTRACT_NO_SYSTEM_MODEL_V2 */
	public final static GuidedConfigAPIOperationStatus ECU_EXTRACT_NO_SYSTEM_MODEL_V2(String projectName) {
		// The projectName becomes parameter 0, with ERROR for 36071.
		return new GuidedConfigAPIOperationStatus(CODE_ECU_EXTRACT_NO_SYSTEM_MODEL_V2, IStatus.ERROR, new Object[] { projectName } , false);
	}

	/** message code CODE_ASC_CONFIGURATOR_NO_CONFIGURATION_SELECTED */
	public final static GuidedConfigAPIOperationStatus ASC_CONFIGURATOR_NO_CONFIGURATION_SELECTED(String projectName) {
		// The projectName becomes parameter 0, with ERROR for 36073.
		return new GuidedConfigAPIOperationStatus(CODE_ASC_CONFIGURATOR_NO_CONFIGURATION_SELECTED, IStatus.ERROR, new Object[] { projectName } , false);
	}

	/** message code CODE_ASC_CONFIGURATOR_PREFIX_PATTERN_ASC_CONFIGURATOR */
	public final static GuidedConfigAPIOperationStatus ASC_CONFIGURATOR_PREFIX_PATTERN_ASC_CONFIGURATOR(String prefix) {
		// The prefix becomes parameter 0, with ERROR for 36074.
		return new GuidedConfigAPIOperationStatus(CODE_ASC_CONFIGURATOR_PREFIX_PATTERN_ASC_CONFIGURATOR, IStatus.ERROR, new Object[] { prefix } , false);
	}

	/** message code CODE_ERROR_WHILE_RUNNING_WIZARD */
	public final static GuidedConfigAPIOperationStatus ERROR_WHILE_RUNNING_WIZARD(String wizard, String exception) {
		// Passes wizard then exception, with the exception given as text, and ERROR for 36077.
		// WARNING_WHILE_RUNNING_WIZARD has the same shape at WARNING level.
		return new GuidedConfigAPIOperationStatus(CODE_ERROR_WHILE_RUNNING_WIZARD, IStatus.ERROR, new Object[] { wizard, exception } , false);
	}

	/** message code CODE_ASC_REQUEST_OVERRIDE_PROJECT_SETTINGS */
	public final static GuidedConfigAPIOperationStatus ASC_REQUEST_OVERRIDE_PROJECT_SETTINGS() {
		// Takes no parameters, with ERROR for 36078.
		return new GuidedConfigAPIOperationStatus(CODE_ASC_REQUEST_OVERRIDE_PROJECT_SETTINGS, IStatus.ERROR, new Object[] { } , false);
	}

	/** message code CODE_ERR_NO_VARIANTS_AVAILABLE */
	public final static GuidedConfigAPIOperationStatus ERR_NO_VARIANTS_AVAILABLE(String projectName) {
		// The projectName becomes parameter 0, with ERROR for 36079.
		return new GuidedConfigAPIOperationStatus(CODE_ERR_NO_VARIANTS_AVAILABLE, IStatus.ERROR, new Object[] { projectName } , false);
	}

	/** message code CODE_ERR_NO_VARIANT_CONFIGURED */
	public final static GuidedConfigAPIOperationStatus ERR_NO_VARIANT_CONFIGURED() {
		// Takes no parameters, with ERROR for 36080.
		return new GuidedConfigAPIOperationStatus(CODE_ERR_NO_VARIANT_CONFIGURED, IStatus.ERROR, new Object[] {  } , false);
	}

	/** message code CODE_ERR_NO_VARIANT_CONFIG */
	public final static GuidedConfigAPIOperationStatus ERR_NO_VARIANT_CONFIG(String projectName) {
		// The projectName becomes parameter 0, with ERROR for 36081.
		return new GuidedConfigAPIOperationStatus(CODE_ERR_NO_VARIANT_CONFIG, IStatus.ERROR, new Object[] { projectName } , false);
	}

	/** message code CODE_ERR_NO_SELECTABLE_VARIANT_FOR_NAME */
	public final static GuidedConfigAPIOperationStatus ERR_NO_SELECTABLE_VARIANT_FOR_NAME(String variantName) {
		// The variantName becomes parameter 0, with ERROR for 36082.
		return new GuidedConfigAPIOperationStatus(CODE_ERR_NO_SELECTABLE_VARIANT_FOR_NAME, IStatus.ERROR, new Object[] { variantName } , false);
	}

	/** message code CODE_ERR_PROJECT_LOCATION_NOT_FOUND */
	public final static GuidedConfigAPIOperationStatus ERR_PROJECT_LOCATION_NOT_FOUND(String projectName) {
		// The projectName becomes parameter 0, with ERROR for 36083.
		return new GuidedConfigAPIOperationStatus(CODE_ERR_PROJECT_LOCATION_NOT_FOUND, IStatus.ERROR, new Object[] { projectName } , false);
	}

	/** message code CODE_MSG_VALIDATING_ERROR_COMPUMETHOD_VALUE_INT */
	public final static GuidedConfigAPIOperationStatus MSG_VALIDATING_ERROR_COMPUMETHOD_VALUE_INT(String criterionPath) {
		// The criterionPath becomes parameter 0, with ERROR for 36084.
		return new GuidedConfigAPIOperationStatus(CODE_MSG_VALIDATING_ERROR_COMPUMETHOD_VALUE_INT, IStatus.ERROR, new Object[] { criterionPath } , false);
	}

	/** message code CODE_MSG_VALIDATING_ERROR_COMPUMETHOD_VALUE_UNIQUE */
	public final static GuidedConfigAPIOperationStatus MSG_VALIDATING_ERROR_COMPUMETHOD_VALUE_UNIQUE(String compuValue, String criterionPath) {
		// The compuValue goes at index 0 and the criterionPath at index 1, with ERROR for 36085.
		return new GuidedConfigAPIOperationStatus(CODE_MSG_VALIDATING_ERROR_COMPUMETHOD_VALUE_UNIQUE, IStatus.ERROR, new Object[] { compuValue, criterionPath } , false);
	}

	/** message code CODE_MSG_VALIDATING_ERROR_COMPUMETHOD_NAME_UNIQUE */
	public final static GuidedConfigAPIOperationStatus MSG_VALIDATING_ERROR_COMPUMETHOD_NAME_UNIQUE(String name) {
		// The name becomes parameter 0, with ERROR for 36086.
		return new GuidedConfigAPIOperationStatus(CODE_MSG_VALIDATING_ERROR_COMPUMETHOD_NAME_UNIQUE, IStatus.ERROR, new Object[] { name } , false);
	}

	/** message code CODE_MSG_FAILED_ADD_COMPUMETHOD */
	public final static GuidedConfigAPIOperationStatus MSG_FAILED_ADD_COMPUMETHOD() {
		// Takes no parameters, with ERROR for 36087.
		return new GuidedConfigAPIOperationStatus(CODE_MSG_FAILED_ADD_COMPUMETHOD, IStatus.ERROR, new Object[] {  } , false);
	}

	/** message code CODE_MSG_FAILED_ADD_CRITERION */
	public final static GuidedConfigAPIOperationStatus MSG_FAILED_ADD_CRITERION() {
		// Takes no parameters, with ERROR for 36088.
		return new GuidedConfigAPIOperationStatus(CODE_MSG_FAILED_ADD_CRITERION, IStatus.ERROR, new Object[] { } , false);
	}

	/** message code CODE_MSG_FAILED_DELETE_CRITERION */
	public final static GuidedConfigAPIOperationStatus MSG_FAILED_DELETE_CRITERION() {
		// Takes no parameters, with ERROR for 36089.
		return new GuidedConfigAPIOperationStatus(CODE_MSG_FAILED_DELETE_CRITERION, IStatus.ERROR, new Object[] { } , false);
	}

	/** message code CODE_MSG_FAILED_ADD_VARIANT */
	public final static GuidedConfigAPIOperationStatus MSG_FAILED_ADD_VARIANT() {
		// Takes no parameters, with ERROR for 36090.
		return new GuidedConfigAPIOperationStatus(CODE_MSG_FAILED_ADD_VARIANT, IStatus.ERROR, new Object[] { } , false);
	}

	/** message code CODE_MSG_WRONG_SYSTEM_MODEL */
	public final static GuidedConfigAPIOperationStatus MSG_WRONG_SYSTEM_MODEL() {
		// Takes no parameters, with ERROR for 36091.
		return new GuidedConfigAPIOperationStatus(CODE_MSG_WRONG_SYSTEM_MODEL, IStatus.ERROR, new Object[] { } , false);
	}

	/** message code CODE_MSG_ERROR_LOADING */
	public final static GuidedConfigAPIOperationStatus MSG_ERROR_LOADING() {
		// Takes no parameters, with ERROR for 36092.
		return new GuidedConfigAPIOperationStatus(CODE_MSG_ERROR_LOADING, IStatus.ERROR, new Object[] { } , false);
	}

	/** message code CODE_MSG_FAILED_RENAME_CRITERION */
	public final static GuidedConfigAPIOperationStatus MSG_FAILED_RENAME_CRITERION() {
		// Takes no parameters, with ERROR for 36093.
		return new GuidedConfigAPIOperationStatus(CODE_MSG_FAILED_RENAME_CRITERION, IStatus.ERROR, new Object[] { } , false);
	}

	/** message code CODE_INFO_RENAME_OLD_EXPORT_FILE */
	public final static GuidedConfigAPIOperationStatus INFO_RENAME_OLD_EXPORT_FILE() {
		// Takes no parameters, with INFO for 36094, the only non-error entry from 36079 to 36094.
		return new GuidedConfigAPIOperationStatus(CODE_INFO_RENAME_OLD_EXPORT_FILE, IStatus.INFO, new Object[] { } , false);
	}

	/** message code CODE_ASC_NO_MODULES_FOR_ASCCONFIGURATORS_AVAILABLE */
	public final static GuidedConfigAPIOperationStatus ASC_NO_MODULES_FOR_ASCCONFIGURATORS_AVAILABLE() {
		// Takes no parameters, with ERROR for 36096.
		return new GuidedConfigAPIOperationStatus(CODE_ASC_NO_MODULES_FOR_ASCCONFIGURATORS_AVAILABLE, IStatus.ERROR, new Object[] { } , false);
	}

	/** message code CODE_ASC_OVERRIDE_SETTINGS_NO_ECUINSTANCE_SELECTED */
	public final static GuidedConfigAPIOperationStatus ASC_OVERRIDE_SETTINGS_NO_ECUINSTANCE_SELECTED() {
		// Takes no parameters, with ERROR for 36097.
		return new GuidedConfigAPIOperationStatus(CODE_ASC_OVERRIDE_SETTINGS_NO_ECUINSTANCE_SELECTED, IStatus.ERROR, new Object[] { } , false);
	}

	/** message code CODE_ASC_OVERRIDE_SETTINGS_NO_ECUINSTANCES_AVAILABLE */
	public final static GuidedConfigAPIOperationStatus ASC_OVERRIDE_SETTINGS_NO_ECUINSTANCES_AVAILABLE() {
		// Takes no parameters, with ERROR for 36098.
		return new GuidedConfigAPIOperationStatus(CODE_ASC_OVERRIDE_SETTINGS_NO_ECUINSTANCES_AVAILABLE, IStatus.ERROR, new Object[] { } , false);
	}

	/** message code CODE_ASC_DUMMY_ERROR */
	public final static GuidedConfigAPIOperationStatus ASC_DUMMY_ERROR(String message) {
		// The message becomes parameter 0, with ERROR for 36099.
		return new GuidedConfigAPIOperationStatus(CODE_ASC_DUMMY_ERROR, IStatus.ERROR, new Object[] { message } , false);
	}

	/** message code CODE_ASC_OVERRIDE_SETTINGS_NO_ECUINSTANCE_SELECTED_OR_USE_PRJSETTINGS */
	public final static GuidedConfigAPIOperationStatus ASC_OVERRIDE_SETTINGS_NO_ECUINSTANCE_SELECTED_OR_USE_PRJSETTINGS() {
		// Takes no parameters, with ERROR for 36100.
		return new GuidedConfigAPIOperationStatus(CODE_ASC_OVERRIDE_SETTINGS_NO_ECUINSTANCE_SELECTED_OR_USE_PRJSETTINGS, IStatus.ERROR, new Object[] { } , false);
	}

	/** message code CODE_ASC_OVERRIDE_SETTINGS_NO_ECUINSTANCES_AVAILABLE_OR_USE_PRJSETTINGS */
	public final static GuidedConfigAPIOperationStatus ASC_OVERRIDE_SETTINGS_NO_ECUINSTANCES_AVAILABLE_OR_USE_PRJSETTINGS() {
		// Takes no parameters, with ERROR for 36101.
		return new GuidedConfigAPIOperationStatus(CODE_ASC_OVERRIDE_SETTINGS_NO_ECUINSTANCES_AVAILABLE_OR_USE_PRJSETTINGS, IStatus.ERROR, new Object[] { } , false);
	}

	/** message code CODE_ASC_ERROR_CREATING_TEMPORARY_DATAMODEL */
	public final static GuidedConfigAPIOperationStatus ASC_ERROR_CREATING_TEMPORARY_DATAMODEL(String message) {
		// The message becomes parameter 0, with ERROR for 36102.
		return new GuidedConfigAPIOperationStatus(CODE_ASC_ERROR_CREATING_TEMPORARY_DATAMODEL, IStatus.ERROR, new Object[] { message } , false);
	}

	/** message code CODE_ASC_OVERRIDE_SETTINGS_NO_VALUES_SELECTED */
	public final static GuidedConfigAPIOperationStatus ASC_OVERRIDE_SETTINGS_NO_VALUES_SELECTED() {
		// Takes no parameters, with ERROR for 36103.
		return new GuidedConfigAPIOperationStatus(CODE_ASC_OVERRIDE_SETTINGS_NO_VALUES_SELECTED, IStatus.ERROR, new Object[] { } , false);
	}

	/** message code CODE_ASC_OVERRIDE_SETTINGS_NO_VALUES_SELECTED_OR_USE_PRJSETTINGS */
	public final static GuidedConfigAPIOperationStatus ASC_OVERRIDE_SETTINGS_NO_VALUES_SELECTED_OR_USE_PRJSETTINGS() {
		// Takes no parameters, with ERROR for 36104.
		return new GuidedConfigAPIOperationStatus(CODE_ASC_OVERRIDE_SETTINGS_NO_VALUES_SELECTED_OR_USE_PRJSETTINGS, IStatus.ERROR, new Object[] { } , false);
	}

	/** message code CODE_ASC_OVERRIDE_SETTINGS_OLD_SYSTEM_NOT_AVAILABLE */
	public final static GuidedConfigAPIOperationStatus ASC_OVERRIDE_SETTINGS_OLD_SYSTEM_NOT_AVAILABLE(String systemPath) {
		// The systemPath becomes parameter 0, with ERROR for 36105.
		return new GuidedConfigAPIOperationStatus(CODE_ASC_OVERRIDE_SETTINGS_OLD_SYSTEM_NOT_AVAILABLE, IStatus.ERROR, new Object[] { systemPath } , false);
	}

	/** message code CODE_ASC_OVERRIDE_SETTINGS_OLD_SYSTEM_NOT_AVAILABLE_OR_USE_PRJSETTINGS */
	public final static GuidedConfigAPIOperationStatus ASC_OVERRIDE_SETTINGS_OLD_SYSTEM_NOT_AVAILABLE_OR_USE_PRJSETTINGS(String systemPath) {
		// The systemPath becomes parameter 0, with ERROR for 36106.
		return new GuidedConfigAPIOperationStatus(CODE_ASC_OVERRIDE_SETTINGS_OLD_SYSTEM_NOT_AVAILABLE_OR_USE_PRJSETTINGS, IStatus.ERROR, new Object[] { systemPath } , false);
	}

	/** message code CODE_ASC_OVERRIDE_SETTINGS_OLD_ECUINSTANCE_NOT_AVAILABLE */
	public final static GuidedConfigAPIOperationStatus ASC_OVERRIDE_SETTINGS_OLD_ECUINSTANCE_NOT_AVAILABLE(String ecuInstancePath) {
		// The ecuInstancePath becomes parameter 0, with ERROR for 36107.
		return new GuidedConfigAPIOperationStatus(CODE_ASC_OVERRIDE_SETTINGS_OLD_ECUINSTANCE_NOT_AVAILABLE, IStatus.ERROR, new Object[] { ecuInstancePath } , false);
	}

	/** message code CODE_ASC_OVERRIDE_SETTINGS_OLD_ECUINSTANCE_NOT_AVAILABLE_OR_USE_PRJSETTINGS */
	public final static GuidedConfigAPIOperationStatus ASC_OVERRIDE_SETTINGS_OLD_ECUINSTANCE_NOT_AVAILABLE_OR_USE_PRJSETTINGS(String ecuInstancePath) {
		// The ecuInstancePath becomes parameter 0, with ERROR for 36108.
		return new GuidedConfigAPIOperationStatus(CODE_ASC_OVERRIDE_SETTINGS_OLD_ECUINSTANCE_NOT_AVAILABLE_OR_USE_PRJSETTINGS, IStatus.ERROR, new Object[] { ecuInstancePath } , false);
	}

	/** message code CODE_ASC_NO_SYSTEM_MODEL_V2 */
	public final static GuidedConfigAPIOperationStatus ASC_NO_SYSTEM_MODEL_V2(String projectName) {
		// The projectName becomes parameter 0, with ERROR for 36109.
		return new GuidedConfigAPIOperationStatus(CODE_ASC_NO_SYSTEM_MODEL_V2, IStatus.ERROR, new Object[] { projectName } , false);
	}

	/** message code CODE_ASC_ECU_CONFIGURATION_IMPORT_SUCCESSFULLY */
	public final static GuidedConfigAPIOperationStatus ASC_ECU_CONFIGURATION_IMPORT_SUCCESSFULLY() {
		// Takes no parameters, with OK for 36110.
		return new GuidedConfigAPIOperationStatus(CODE_ASC_ECU_CONFIGURATION_IMPORT_SUCCESSFULLY, IStatus.OK, new Object[] { } , false);
	}


	/** message code CODE_WARNING_WHILE_RUNNING_WIZARD */
	public final static GuidedConfigAPIOperationStatus WARNING_WHILE_RUNNING_WIZARD(String wizard, String warning) {
		// Passes wizard then warning, with WARNING for 36111.
		return new GuidedConfigAPIOperationStatus(CODE_WARNING_WHILE_RUNNING_WIZARD, IStatus.WARNING, new Object[] { wizard, warning } , false);
	}

	/** message code CODE_METAWIZARD_CANCELED */
	public final static GuidedConfigAPIOperationStatus METAWIZARD_CANCELED() {
		// Takes no parameters, with ERROR as registered for 36112.
		return new GuidedConfigAPIOperationStatus(CODE_METAWIZARD_CANCELED, IStatus.ERROR, new Object[] { } , false);
	}

	/** message code CODE_WARNING_ECU_CONFIGURATION_IMPORTALL_SELECTED */
	public final static GuidedConfigAPIOperationStatus WARNING_ECU_CONFIGURATION_IMPORTALL_SELECTED() {
		// Takes no parameters, with WARNING as registered for 36113.
		return new GuidedConfigAPIOperationStatus(CODE_WARNING_ECU_CONFIGURATION_IMPORTALL_SELECTED, IStatus.WARNING, new Object[] { } , false);
	}

} // class GuidedConfigAPIOperationStatus
