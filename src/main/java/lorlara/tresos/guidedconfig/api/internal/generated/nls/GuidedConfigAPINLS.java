package lorlara.tresos.guidedconfig.api.internal.generated.nls;

import lorlara.tresos.lib2.nls.NLS;

// Accessor methods that return localized titles, labels and messages by key,
// plus non-localized counterparts of each.
public class GuidedConfigAPINLS extends NLS
{
	/**
	 * Each key gets two accessors. This one goes through getLocalizedMessage. Its NONLS_ twin
	 * below goes through getMessage with the same bundle name, class loader, key and arguments.
	 * When a key is renamed or its parameters change, both methods must change together, or the
	 * two variants will read different entries. The methods are static final, so a subclass cannot
	 * hide them with its own lookup.
	 */
	public static final String LABEL_CODEGEN_IGNORE_VERIFICATION()
	{
		// The bundle name, the class loader and the key are all literal arguments, repeated in
		// every method. The key must exist in the bundle named "GuidedConfigAPINLS" as seen
		// through this class's own loader, not the caller's. The empty array means no message
		// arguments are supplied for this key.
		return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "LABEL_CODEGEN_IGNORE_VERIFICATION", new Object[] {});
	}
	/**
	 * The NONLS_ prefix is only on the method name. The key string passed below has no prefix, so
	 * both variants look up the same entry.
	 */
	public static final String NONLS_LABEL_CODEGEN_IGNORE_VERIFICATION()
	{
		// The only difference from the accessor above is the call to getMessage instead of
		// getLocalizedMessage. Everything else must stay identical.
		return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "LABEL_CODEGEN_IGNORE_VERIFICATION", new Object[] {});
	}

	/**
	 * New keys follow the same pattern: one localized and one NONLS_ accessor, both passing the
	 * same key string. Renaming a method alone does not change what is looked up, because the
	 * lookup uses the string literal and not the method name.
	 */
	public static final String LABEL_CODEGEN_GENERATE_ALL_CONFIGS()
	{
		return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "LABEL_CODEGEN_GENERATE_ALL_CONFIGS", new Object[] {});
	}
	public static final String NONLS_LABEL_CODEGEN_GENERATE_ALL_CONFIGS()
	{
		return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "LABEL_CODEGEN_GENERATE_ALL_CONFIGS", new Object[] {});
	}

	public static final String LABEL_ECUCONFIGIMPORT_IMPORTALL()
	{
		return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "LABEL_ECUCONFIGIMPORT_IMPORTALL", new Object[] {});
	}
	public static final String NONLS_LABEL_ECUCONFIGIMPORT_IMPORTALL()
	{
		return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "LABEL_ECUCONFIGIMPORT_IMPORTALL", new Object[] {});
	}

	/**
	 * This is one of only two keys here that take an argument. The Java parameter name does not
	 * reach the lookup. Only its position in the array links it to the message text.
	 */
	public static final String TITLE_RUN_RESULT(String name)
	{
		// The name parameter becomes element zero of the argument array, the first and only
		// argument. Adding a second parameter means appending it to the array here and in the
		// NONLS_ twin, and updating the bundle entry to use it.
		return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_RUN_RESULT", new Object[] {name});
	}
	/**
	 * This must take the same parameters in the same order as TITLE_RUN_RESULT. Otherwise the two
	 * variants fill the same entry differently.
	 */
	public static final String NONLS_TITLE_RUN_RESULT(String name)
	{
		// This array must match the localized accessor element for element. For example, passing
		// {name} here but {} there would give two different results for one key.
		return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_RUN_RESULT", new Object[] {name});
	}

	public static final String TITLE_AUTOCONFIGURE_WIZARD_CONFIGURATION()
	{
		return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_AUTOCONFIGURE_WIZARD_CONFIGURATION", new Object[] {});
	}
	public static final String NONLS_TITLE_AUTOCONFIGURE_WIZARD_CONFIGURATION()
	{
		return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_AUTOCONFIGURE_WIZARD_CONFIGURATION", new Object[] {});
	}

	public static final String TITLE_NO_AUTOCONFIGURE_WIZARD_SELECTED()
	{
		return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_NO_AUTOCONFIGURE_WIZARD_SELECTED", new Object[] {});
	}
	public static final String NONLS_TITLE_NO_AUTOCONFIGURE_WIZARD_SELECTED()
	{
		return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_NO_AUTOCONFIGURE_WIZARD_SELECTED", new Object[] {});
	}

	public static final String TITLE_EXPORT_SUCCESSFUL()
	{
		return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_EXPORT_SUCCESSFUL", new Object[] {});
	}
	public static final String NONLS_TITLE_EXPORT_SUCCESSFUL()
	{
		return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_EXPORT_SUCCESSFUL", new Object[] {});
	}

	public static final String TITLE_EXPORT_FAILED()
	{
		return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_EXPORT_FAILED", new Object[] {});
	}
	public static final String NONLS_TITLE_EXPORT_FAILED()
	{
		return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_EXPORT_FAILED", new Object[] {});
	}

	public static final String TITLE_CANNOT_OPEN()
	{
		return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_CANNOT_OPEN", new Object[] {});
	}
	public static final String NONLS_TITLE_CANNOT_OPEN()
	{
		return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_CANNOT_OPEN", new Object[] {});
	}

	public static final String TITLE_MESSAGES_OCCURRED()
	{
		return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_MESSAGES_OCCURRED", new Object[] {});
	}
	public static final String NONLS_TITLE_MESSAGES_OCCURRED()
	{
		return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_MESSAGES_OCCURRED", new Object[] {});
	}

	public static final String TITLE_TABLE_COLUMN_SELECTION()
	{
		return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_TABLE_COLUMN_SELECTION", new Object[] {});
	}
	public static final String NONLS_TITLE_TABLE_COLUMN_SELECTION()
	{
		return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_TABLE_COLUMN_SELECTION", new Object[] {});
	}

	public static final String TITLE_UNDO_REDO_NOT_POSSIBLE()
	{
		return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_UNDO_REDO_NOT_POSSIBLE", new Object[] {});
	}
	public static final String NONLS_TITLE_UNDO_REDO_NOT_POSSIBLE()
	{
		return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_UNDO_REDO_NOT_POSSIBLE", new Object[] {});
	}

	public static final String TITLE_NO_LICENSE_FOUND()
	{
		return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_NO_LICENSE_FOUND", new Object[] {});
	}
	public static final String NONLS_TITLE_NO_LICENSE_FOUND()
	{
		return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_NO_LICENSE_FOUND", new Object[] {});
	}

	public static final String TITLE_NOT_AVAILABLE()
	{
		return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_NOT_AVAILABLE", new Object[] {});
	}
	public static final String NONLS_TITLE_NOT_AVAILABLE()
	{
		return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_NOT_AVAILABLE", new Object[] {});
	}

	public static final String TITLE_FILE_ALREADY_EXISTS()
	{
		return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_FILE_ALREADY_EXISTS", new Object[] {});
	}
	public static final String NONLS_TITLE_FILE_ALREADY_EXISTS()
	{
		return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_FILE_ALREADY_EXISTS", new Object[] {});
	}

	public static final String TITLE_SELECT_TRIGGER()
	{
		return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_SELECT_TRIGGER", new Object[] {});
	}
	public static final String NONLS_TITLE_SELECT_TRIGGER()
	{
		return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_SELECT_TRIGGER", new Object[] {});
	}

	public static final String TITLE_COMMAND_ERROR()
	{
		return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_COMMAND_ERROR", new Object[] {});
	}
	public static final String NONLS_TITLE_COMMAND_ERROR()
	{
		return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_COMMAND_ERROR", new Object[] {});
	}

	/**
	 * This is the second key with an argument. As with TITLE_RUN_RESULT, the only link between the
	 * type parameter and the message text is its position in the array.
	 */
	public static final String TITLE_PBV_EDITOR(String type)
	{
		// The type parameter becomes element zero of the argument array. Any reordering or
		// additional parameter must be mirrored in the NONLS_ twin and in the bundle entry.
		return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_PBV_EDITOR", new Object[] {type});
	}
	/**
	 * This keeps the same single type parameter as the localized accessor, so both variants format
	 * TITLE_PBV_EDITOR with the same argument.
	 */
	public static final String NONLS_TITLE_PBV_EDITOR(String type)
	{
		return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_PBV_EDITOR", new Object[] {type});
	}

	public static final String TITLE_PBV_ADD_VARIANT()
	{
		return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_PBV_ADD_VARIANT", new Object[] {});
	}
	public static final String NONLS_TITLE_PBV_ADD_VARIANT()
	{
		return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_PBV_ADD_VARIANT", new Object[] {});
	}

	public static final String TITLE_PBV_DELETE_VARIANT()
	{
		return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_PBV_DELETE_VARIANT", new Object[] {});
	}
	public static final String NONLS_TITLE_PBV_DELETE_VARIANT()
	{
		return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_PBV_DELETE_VARIANT", new Object[] {});
	}

	public static final String TITLE_PBV_RENAME_VARIANT()
	{
		return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_PBV_RENAME_VARIANT", new Object[] {});
	}
	public static final String NONLS_TITLE_PBV_RENAME_VARIANT()
	{
		return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_PBV_RENAME_VARIANT", new Object[] {});
	}

	public static final String TITLE_PBV_ADD_CRITERION()
	{
		return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_PBV_ADD_CRITERION", new Object[] {});
	}
	public static final String NONLS_TITLE_PBV_ADD_CRITERION()
	{
		return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_PBV_ADD_CRITERION", new Object[] {});
	}

	public static final String TITLE_PBV_DELETE_CRITERION()
	{
		return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_PBV_DELETE_CRITERION", new Object[] {});
	}
	public static final String NONLS_TITLE_PBV_DELETE_CRITERION()
	{
		return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_PBV_DELETE_CRITERION", new Object[] {});
	}

	public static final String TITLE_PBV_RENAME_CRITERION()
	{
		return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_PBV_RENAME_CRITERION", new Object[] {});
	}
	public static final String NONLS_TITLE_PBV_RENAME_CRITERION()
	{
		return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_PBV_RENAME_CRITERION", new Object[] {});
	}

	public static final String TITLE_PBV_DELETE_COMPUMETHOD()
	{
		return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_PBV_DELETE_COMPUMETHOD", new Object[] {});
	}
	public static final String NONLS_TITLE_PBV_DELETE_COMPUMETHOD()
	{
		return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_PBV_DELETE_COMPUMETHOD", new Object[] {});
	}

	public static final String TITLE_PBV_ADD_COMPU_METHOD_VALUE()
	{
		return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_PBV_ADD_COMPU_METHOD_VALUE", new Object[] {});
	}
	public static final String NONLS_TITLE_PBV_ADD_COMPU_METHOD_VALUE()
	{
		return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_PBV_ADD_COMPU_METHOD_VALUE", new Object[] {});
	}

	public static final String TITLE_PBV_TEXTTABLE_ADD()
	{
		return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_PBV_TEXTTABLE_ADD", new Object[] {});
	}
	public static final String NONLS_TITLE_PBV_TEXTTABLE_ADD()
	{
		return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_PBV_TEXTTABLE_ADD", new Object[] {});
	}

	public static final String TITLE_PBV_TEXTTABLE_EDIT()
	{
		return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_PBV_TEXTTABLE_EDIT", new Object[] {});
	}
	public static final String NONLS_TITLE_PBV_TEXTTABLE_EDIT()
	{
		return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_PBV_TEXTTABLE_EDIT", new Object[] {});
	}

	public static final String TITLE_ASC_CONFIGURATOR()
	{
		return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_ASC_CONFIGURATOR", new Object[] {});
	}
	public static final String NONLS_TITLE_ASC_CONFIGURATOR()
	{
		return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_ASC_CONFIGURATOR", new Object[] {});
	}

	public static final String TITLE_ASC_CONFIGURATOR_PAGE_SELECT_CONFIGS()
	{
		return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_ASC_CONFIGURATOR_PAGE_SELECT_CONFIGS", new Object[] {});
	}
	public static final String NONLS_TITLE_ASC_CONFIGURATOR_PAGE_SELECT_CONFIGS()
	{
		return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_ASC_CONFIGURATOR_PAGE_SELECT_CONFIGS", new Object[] {});
	}

	public static final String TITLE_ASC_CONFIGURATOR_PAGE_OVERRIDE_SETTINGS()
	{
		return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_ASC_CONFIGURATOR_PAGE_OVERRIDE_SETTINGS", new Object[] {});
	}
	public static final String NONLS_TITLE_ASC_CONFIGURATOR_PAGE_OVERRIDE_SETTINGS()
	{
		return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_ASC_CONFIGURATOR_PAGE_OVERRIDE_SETTINGS", new Object[] {});
	}

	public static final String TITLE_CODEGEN()
	{
		return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_CODEGEN", new Object[] {});
	}
	public static final String NONLS_TITLE_CODEGEN()
	{
		return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_CODEGEN", new Object[] {});
	}

	public static final String TITLE_CODEGEN_TABLE()
	{
		return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_CODEGEN_TABLE", new Object[] {});
	}
	public static final String NONLS_TITLE_CODEGEN_TABLE()
	{
		return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_CODEGEN_TABLE", new Object[] {});
	}

	public static final String TITLE_CODEGEN_TABLE_COLUMN_GENERATE()
	{
		return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_CODEGEN_TABLE_COLUMN_GENERATE", new Object[] {});
	}
	public static final String NONLS_TITLE_CODEGEN_TABLE_COLUMN_GENERATE()
	{
		return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_CODEGEN_TABLE_COLUMN_GENERATE", new Object[] {});
	}

	public static final String TITLE_CODEGEN_TABLE_COLUMN_NAME()
	{
		return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_CODEGEN_TABLE_COLUMN_NAME", new Object[] {});
	}
	public static final String NONLS_TITLE_CODEGEN_TABLE_COLUMN_NAME()
	{
		return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_CODEGEN_TABLE_COLUMN_NAME", new Object[] {});
	}

	public static final String TITLE_CODEGEN_TABLE_COLUMN_MODULE()
	{
		return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_CODEGEN_TABLE_COLUMN_MODULE", new Object[] {});
	}
	public static final String NONLS_TITLE_CODEGEN_TABLE_COLUMN_MODULE()
	{
		return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_CODEGEN_TABLE_COLUMN_MODULE", new Object[] {});
	}

	public static final String TITLE_CODEGEN_TABLE_COLUMN_ENABLED()
	{
		return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_CODEGEN_TABLE_COLUMN_ENABLED", new Object[] {});
	}
	public static final String NONLS_TITLE_CODEGEN_TABLE_COLUMN_ENABLED()
	{
		return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_CODEGEN_TABLE_COLUMN_ENABLED", new Object[] {});
	}

	/**
	 * MSG_HANDLE_ID_DESC is passed an empty argument array, like most keys here. If its bundle
	 * text expects a value, that value has to be added in both accessors.
	 */
	public static final String MSG_HANDLE_ID_DESC()
	{
		return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "MSG_HANDLE_ID_DESC", new Object[] {});
	}
	public static final String NONLS_MSG_HANDLE_ID_DESC()
	{
		return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "MSG_HANDLE_ID_DESC", new Object[] {});
	}
}
