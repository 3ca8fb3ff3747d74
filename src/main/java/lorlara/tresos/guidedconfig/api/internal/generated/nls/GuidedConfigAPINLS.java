/*
 * Static accessors turn message keys into display strings by calling the inherited NLS lookups
 * with three fixed inputs: the bundle name "GuidedConfigAPINLS", the class loader that loaded
 * GuidedConfigAPINLS, and a key literal that matches the accessor's name. Keys come in pairs: the
 * plain accessor calls getLocalizedMessage, and the NONLS_ accessor for the same key calls
 * getMessage with exactly the same arguments, so callers pick the form for each use. Parameters
 * are forwarded unchanged and in declared order, either packed into an Object array or placed
 * straight after the key, and many accessors send no argument at all. The class declares no fields
 * and every method is static and independent, so calls need no setup and no order. The two DUMMY
 * overloads do no lookup and only build strings from their own arguments.
 */
package lorlara.tresos.guidedconfig.api.internal.generated.nls;

import lorlara.tresos.lib2.nls.NLS;

// Accessor methods that return localized titles, labels and messages by key,
// plus non-localized counterparts of each.
public class GuidedConfigAPINLS extends NLS
{
	/**
	 * Asks getLocalizedMessage for key LABEL_CODEGEN_IGNORE_VERIFICATION; the empty Object array
	 * supplies nothing for any placeholder the stored text may contain, so the result depends only
	 * on the bundle, the loader and the key.
	 */
	public static final String LABEL_CODEGEN_IGNORE_VERIFICATION()
	{
		// The loader passed is the one that loaded GuidedConfigAPINLS, whichever class calls this
		// accessor, so callers in other modules still hand NLS the same loader and the same bundle
		// name.
		return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "LABEL_CODEGEN_IGNORE_VERIFICATION", new Object[] {});
	}
	/**
	 * Same bundle name, loader, key and empty array as the accessor above; the only change is that
	 * getMessage is called, so any difference between the two results comes from NLS itself and
	 * not from this class.
	 */
	public static final String NONLS_LABEL_CODEGEN_IGNORE_VERIFICATION()
	{
		// The key literal, not the method name, decides what is looked up: renaming this method
		// leaves the lookup unchanged, while editing the string changes it for this accessor only
		// and not for its localized partner.
		return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "LABEL_CODEGEN_IGNORE_VERIFICATION", new Object[] {});
	}

	/**
	 * Reads key LABEL_CODEGEN_GENERATE_ALL_CONFIGS; TOOLTIP_CODEGEN_GENERATE_ALL_CONFIGS further
	 * down is a separate key, so the label and the tooltip for the same idea can be changed
	 * independently of each other.
	 */
	public static final String LABEL_CODEGEN_GENERATE_ALL_CONFIGS()
	{
		return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "LABEL_CODEGEN_GENERATE_ALL_CONFIGS", new Object[] {});
	}
	/**
	 * Uses the same key and the same empty argument array as the accessor above, so both forms of
	 * the label stay tied to one key.
	 */
	public static final String NONLS_LABEL_CODEGEN_GENERATE_ALL_CONFIGS()
	{
		return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "LABEL_CODEGEN_GENERATE_ALL_CONFIGS", new Object[] {});
	}

	/**
	 * Reads key LABEL_ECUCONFIGIMPORT_IMPORTALL; the matching tooltip comes from the separate key
	 * TOOLTIP_ECUCONFIGIMPORT_IMPORTALL, so editing one text never changes the other.
	 */
	public static final String LABEL_ECUCONFIGIMPORT_IMPORTALL()
	{
		return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "LABEL_ECUCONFIGIMPORT_IMPORTALL", new Object[] {});
	}
	/**
	 * Passes the identical bundle, loader, key and empty array, differing from the localized form
	 * only in the NLS method.
	 */
	public static final String NONLS_LABEL_ECUCONFIGIMPORT_IMPORTALL()
	{
		return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "LABEL_ECUCONFIGIMPORT_IMPORTALL", new Object[] {});
	}

	/**
	 * Wraps name in a one-element Object array after the key, so NLS receives it as the first and
	 * only argument; no null check happens here, so a null name is handed on as a null array
	 * element.
	 */
	public static final String TITLE_RUN_RESULT(String name)
	{
		// A fresh array is built on each call and nothing is kept afterwards, so concurrent
		// callers passing different names share no state inside this class.
		return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_RUN_RESULT", new Object[] {name});
	}
	/**
	 * Forwards the same one-element array holding name, so both forms of the run result title
	 * receive the identical argument.
	 */
	public static final String NONLS_TITLE_RUN_RESULT(String name)
	{
		return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_RUN_RESULT", new Object[] {name});
	}

	/**
	 * Title key for the wizard configuration; its body text is the separate key
	 * MSG_AUTOCONFIGURE_WIZARD_CONFIGURATION, read further down with the same bundle and loader,
	 * so a caller wanting both makes two calls.
	 */
	public static final String TITLE_AUTOCONFIGURE_WIZARD_CONFIGURATION()
	{
		return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_AUTOCONFIGURE_WIZARD_CONFIGURATION", new Object[] {});
	}
	/**
	 * Same key and empty array as the localized title above, sent to getMessage instead.
	 */
	public static final String NONLS_TITLE_AUTOCONFIGURE_WIZARD_CONFIGURATION()
	{
		return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_AUTOCONFIGURE_WIZARD_CONFIGURATION", new Object[] {});
	}

	/**
	 * Title key for the case of no selected wizard; MSG_NO_AUTOCONFIGURE_WIZARD_SELECTED holds the
	 * matching message under its own key, and neither takes an argument.
	 */
	public static final String TITLE_NO_AUTOCONFIGURE_WIZARD_SELECTED()
	{
		return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_NO_AUTOCONFIGURE_WIZARD_SELECTED", new Object[] {});
	}
	/**
	 * Same title key with no arguments, sent to getMessage.
	 */
	public static final String NONLS_TITLE_NO_AUTOCONFIGURE_WIZARD_SELECTED()
	{
		return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_NO_AUTOCONFIGURE_WIZARD_SELECTED", new Object[] {});
	}

	/**
	 * Success title key; MSG_EXPORT_SUCCESSFUL supplies the message, while TITLE_EXPORT_FAILED and
	 * MSG_EXPORT_FAILED cover the failure case, giving four keys in all for the two outcomes.
	 */
	public static final String TITLE_EXPORT_SUCCESSFUL()
	{
		return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_EXPORT_SUCCESSFUL", new Object[] {});
	}
	/**
	 * getMessage counterpart of the success title, with the same empty argument array.
	 */
	public static final String NONLS_TITLE_EXPORT_SUCCESSFUL()
	{
		return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_EXPORT_SUCCESSFUL", new Object[] {});
	}

	/**
	 * Failure title key; none of the export accessors takes a file, path or error as a parameter,
	 * so any such detail has to be shown by the caller next to this text.
	 */
	public static final String TITLE_EXPORT_FAILED()
	{
		return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_EXPORT_FAILED", new Object[] {});
	}
	/**
	 * Same failure title key and empty array, sent to getMessage.
	 */
	public static final String NONLS_TITLE_EXPORT_FAILED()
	{
		return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_EXPORT_FAILED", new Object[] {});
	}

	/**
	 * Title key with no parameter naming what could not be opened, so a caller wanting to show the
	 * item adds it outside this text.
	 */
	public static final String TITLE_CANNOT_OPEN()
	{
		return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_CANNOT_OPEN", new Object[] {});
	}
	/**
	 * getMessage counterpart of TITLE_CANNOT_OPEN with the same empty array.
	 */
	public static final String NONLS_TITLE_CANNOT_OPEN()
	{
		return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_CANNOT_OPEN", new Object[] {});
	}

	/**
	 * Title key without arguments; counts of errors and warnings are formatted by the separate
	 * TXT_ERRORS, TXT_WARNINGS and TXT_ERRORS_AND_WARNINGS accessors, which take int values.
	 */
	public static final String TITLE_MESSAGES_OCCURRED()
	{
		return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_MESSAGES_OCCURRED", new Object[] {});
	}
	/**
	 * Same key, empty array, getMessage lookup.
	 */
	public static final String NONLS_TITLE_MESSAGES_OCCURRED()
	{
		return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_MESSAGES_OCCURRED", new Object[] {});
	}

	/**
	 * Title key for column selection, no arguments; it is separate from the tooltip keys
	 * TOOLTIP_TABLE_FILTER_COLUMNS and TOOLTIP_TREE_TABLE_FILTER_COLUMNS.
	 */
	public static final String TITLE_TABLE_COLUMN_SELECTION()
	{
		return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_TABLE_COLUMN_SELECTION", new Object[] {});
	}
	/**
	 * getMessage counterpart with the same empty argument array.
	 */
	public static final String NONLS_TITLE_TABLE_COLUMN_SELECTION()
	{
		return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_TABLE_COLUMN_SELECTION", new Object[] {});
	}

	/**
	 * Title key paired by name with MSG_UNDO_REDO_NOT_POSSIBLE; the two are fetched separately, so
	 * a caller needing title and message makes two calls.
	 */
	public static final String TITLE_UNDO_REDO_NOT_POSSIBLE()
	{
		return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_UNDO_REDO_NOT_POSSIBLE", new Object[] {});
	}
	/**
	 * Same title key, no arguments, getMessage lookup.
	 */
	public static final String NONLS_TITLE_UNDO_REDO_NOT_POSSIBLE()
	{
		return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_UNDO_REDO_NOT_POSSIBLE", new Object[] {});
	}

	/**
	 * Title key paired by name with MSG_NO_LICENSE_FOUND; neither accessor takes any argument, so
	 * no license detail can be part of either text from this side.
	 */
	public static final String TITLE_NO_LICENSE_FOUND()
	{
		return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_NO_LICENSE_FOUND", new Object[] {});
	}
	/**
	 * getMessage counterpart of the license title.
	 */
	public static final String NONLS_TITLE_NO_LICENSE_FOUND()
	{
		return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_NO_LICENSE_FOUND", new Object[] {});
	}

	/**
	 * Title key that takes no argument, so what is unavailable is not part of the looked-up text.
	 */
	public static final String TITLE_NOT_AVAILABLE()
	{
		return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_NOT_AVAILABLE", new Object[] {});
	}
	/**
	 * Same key and empty array, sent to getMessage.
	 */
	public static final String NONLS_TITLE_NOT_AVAILABLE()
	{
		return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_NOT_AVAILABLE", new Object[] {});
	}

	/**
	 * Title key without arguments, while MSG_FILE_ALREADY_EXISTS takes the file name; only the
	 * message, not the title, can carry the file.
	 */
	public static final String TITLE_FILE_ALREADY_EXISTS()
	{
		return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_FILE_ALREADY_EXISTS", new Object[] {});
	}
	/**
	 * getMessage counterpart of the title, still without the file name.
	 */
	public static final String NONLS_TITLE_FILE_ALREADY_EXISTS()
	{
		return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_FILE_ALREADY_EXISTS", new Object[] {});
	}

	/**
	 * Title key with no arguments; trigger names are passed only to the MSG_TRIGGER_ accessors,
	 * which take them as String parameters.
	 */
	public static final String TITLE_SELECT_TRIGGER()
	{
		return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_SELECT_TRIGGER", new Object[] {});
	}
	/**
	 * Same key, getMessage lookup.
	 */
	public static final String NONLS_TITLE_SELECT_TRIGGER()
	{
		return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_SELECT_TRIGGER", new Object[] {});
	}

	/**
	 * Title key with no arguments for a command error; the id and type of a missing trigger are
	 * passed only to MSG_TRIGGER_COMMAND_NO_TRIGGER_AVAILABLE.
	 */
	public static final String TITLE_COMMAND_ERROR()
	{
		return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_COMMAND_ERROR", new Object[] {});
	}
	/**
	 * getMessage counterpart with the same empty array.
	 */
	public static final String NONLS_TITLE_COMMAND_ERROR()
	{
		return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_COMMAND_ERROR", new Object[] {});
	}

	/**
	 * Wraps type in a one-element array; TXT_PBV_EDITOR_DESCRIPTION takes a parameter of the same
	 * name but passes it straight after the key instead of inside an array.
	 */
	public static final String TITLE_PBV_EDITOR(String type)
	{
		return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_PBV_EDITOR", new Object[] {type});
	}
	/**
	 * Forwards the same one-element array holding type to getMessage.
	 */
	public static final String NONLS_TITLE_PBV_EDITOR(String type)
	{
		return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_PBV_EDITOR", new Object[] {type});
	}

	/**
	 * Title key for adding a variant; MSG_PBV_ADD_VARIANT and ACTION_PBV_ADD_NEW_VARIANT are
	 * distinct keys with related names, so each text is changed under its own key.
	 */
	public static final String TITLE_PBV_ADD_VARIANT()
	{
		return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_PBV_ADD_VARIANT", new Object[] {});
	}
	/**
	 * Same key and empty array, getMessage lookup.
	 */
	public static final String NONLS_TITLE_PBV_ADD_VARIANT()
	{
		return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_PBV_ADD_VARIANT", new Object[] {});
	}

	/**
	 * Title key for deleting a variant with no arguments; the variant name goes only to
	 * MSG_PBV_DELETE_VARIANT, which takes it as a parameter.
	 */
	public static final String TITLE_PBV_DELETE_VARIANT()
	{
		return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_PBV_DELETE_VARIANT", new Object[] {});
	}
	/**
	 * getMessage counterpart, still without the variant name.
	 */
	public static final String NONLS_TITLE_PBV_DELETE_VARIANT()
	{
		return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_PBV_DELETE_VARIANT", new Object[] {});
	}

	/**
	 * Title key for renaming a variant; MSG_PBV_RENAME_VARIANT, MSG_PBV_RENAME_VARIANT_VALIDATOR
	 * and ACTION_PBV_RENAME_VARIANT are further keys with related names.
	 */
	public static final String TITLE_PBV_RENAME_VARIANT()
	{
		return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_PBV_RENAME_VARIANT", new Object[] {});
	}
	/**
	 * Same title key, no arguments, getMessage lookup.
	 */
	public static final String NONLS_TITLE_PBV_RENAME_VARIANT()
	{
		return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_PBV_RENAME_VARIANT", new Object[] {});
	}

	/**
	 * Title key for adding a criterion, no arguments; ACTION_PBV_ADD_NEW_CRITERION is a separate
	 * key for the action text.
	 */
	public static final String TITLE_PBV_ADD_CRITERION()
	{
		return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_PBV_ADD_CRITERION", new Object[] {});
	}
	/**
	 * getMessage counterpart with an empty array.
	 */
	public static final String NONLS_TITLE_PBV_ADD_CRITERION()
	{
		return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_PBV_ADD_CRITERION", new Object[] {});
	}

	/**
	 * Title key for deleting a criterion; MSG_PBV_DELETE_CRITERION takes no parameter either, so
	 * neither text receives the criterion's name.
	 */
	public static final String TITLE_PBV_DELETE_CRITERION()
	{
		return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_PBV_DELETE_CRITERION", new Object[] {});
	}
	/**
	 * Same key and empty array, sent to getMessage.
	 */
	public static final String NONLS_TITLE_PBV_DELETE_CRITERION()
	{
		return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_PBV_DELETE_CRITERION", new Object[] {});
	}

	/**
	 * Title key for renaming a criterion, with no arguments.
	 */
	public static final String TITLE_PBV_RENAME_CRITERION()
	{
		return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_PBV_RENAME_CRITERION", new Object[] {});
	}
	/**
	 * getMessage counterpart of the criterion rename title.
	 */
	public static final String NONLS_TITLE_PBV_RENAME_CRITERION()
	{
		return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_PBV_RENAME_CRITERION", new Object[] {});
	}

	/**
	 * Key spelled COMPUMETHOD without an underscore, while TITLE_PBV_ADD_COMPU_METHOD_VALUE uses
	 * COMPU_METHOD; each literal is used verbatim, so its spelling must match the stored key
	 * exactly.
	 */
	public static final String TITLE_PBV_DELETE_COMPUMETHOD()
	{
		return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_PBV_DELETE_COMPUMETHOD", new Object[] {});
	}
	/**
	 * Same COMPUMETHOD spelling and empty array, sent to getMessage.
	 */
	public static final String NONLS_TITLE_PBV_DELETE_COMPUMETHOD()
	{
		return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_PBV_DELETE_COMPUMETHOD", new Object[] {});
	}

	/**
	 * Title key for adding a compu method value, no arguments; the value itself is not passed in.
	 */
	public static final String TITLE_PBV_ADD_COMPU_METHOD_VALUE()
	{
		return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_PBV_ADD_COMPU_METHOD_VALUE", new Object[] {});
	}
	/**
	 * getMessage counterpart with the same key spelling.
	 */
	public static final String NONLS_TITLE_PBV_ADD_COMPU_METHOD_VALUE()
	{
		return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_PBV_ADD_COMPU_METHOD_VALUE", new Object[] {});
	}

	/**
	 * Add title key for the text table; the edit title and MSG_PBV_TEXTTABLE_EDIT_GENERAL are
	 * further separate keys.
	 */
	public static final String TITLE_PBV_TEXTTABLE_ADD()
	{
		return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_PBV_TEXTTABLE_ADD", new Object[] {});
	}
	/**
	 * Same key and empty array, sent to getMessage.
	 */
	public static final String NONLS_TITLE_PBV_TEXTTABLE_ADD()
	{
		return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_PBV_TEXTTABLE_ADD", new Object[] {});
	}

	/**
	 * Edit title key for the text table, no arguments.
	 */
	public static final String TITLE_PBV_TEXTTABLE_EDIT()
	{
		return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_PBV_TEXTTABLE_EDIT", new Object[] {});
	}
	/**
	 * getMessage counterpart of the edit title.
	 */
	public static final String NONLS_TITLE_PBV_TEXTTABLE_EDIT()
	{
		return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_PBV_TEXTTABLE_EDIT", new Object[] {});
	}

	/**
	 * Title key for the ASC configurator; its two page titles follow under keys that extend this
	 * one with _PAGE_ suffixes.
	 */
	public static final String TITLE_ASC_CONFIGURATOR()
	{
		return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_ASC_CONFIGURATOR", new Object[] {});
	}
	/**
	 * Same key, getMessage lookup.
	 */
	public static final String NONLS_TITLE_ASC_CONFIGURATOR()
	{
		return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_ASC_CONFIGURATOR", new Object[] {});
	}

	/**
	 * Page title key for selecting configurations, with no arguments.
	 */
	public static final String TITLE_ASC_CONFIGURATOR_PAGE_SELECT_CONFIGS()
	{
		return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_ASC_CONFIGURATOR_PAGE_SELECT_CONFIGS", new Object[] {});
	}
	/**
	 * getMessage counterpart of the page title.
	 */
	public static final String NONLS_TITLE_ASC_CONFIGURATOR_PAGE_SELECT_CONFIGS()
	{
		return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_ASC_CONFIGURATOR_PAGE_SELECT_CONFIGS", new Object[] {});
	}

	/**
	 * Page title key for overriding settings; TXT_ASC_OVERRIDE_PROJECT_SETTINGS_INFO further down
	 * holds a separate info text under its own key.
	 */
	public static final String TITLE_ASC_CONFIGURATOR_PAGE_OVERRIDE_SETTINGS()
	{
		return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_ASC_CONFIGURATOR_PAGE_OVERRIDE_SETTINGS", new Object[] {});
	}
	/**
	 * Same page title key and empty array, sent to getMessage.
	 */
	public static final String NONLS_TITLE_ASC_CONFIGURATOR_PAGE_OVERRIDE_SETTINGS()
	{
		return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_ASC_CONFIGURATOR_PAGE_OVERRIDE_SETTINGS", new Object[] {});
	}

	/**
	 * Title key for code generation; MSG_CODE_GEN_DESCRIPTION, spelled CODE_GEN with an
	 * underscore, is a separate key whose spelling differs from this one.
	 */
	public static final String TITLE_CODEGEN()
	{
		return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_CODEGEN", new Object[] {});
	}
	/**
	 * getMessage counterpart with the same CODEGEN spelling.
	 */
	public static final String NONLS_TITLE_CODEGEN()
	{
		return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_CODEGEN", new Object[] {});
	}

	/**
	 * Table title key; the four column headers follow as TITLE_CODEGEN_TABLE_COLUMN_ keys, each
	 * with its own accessor pair.
	 */
	public static final String TITLE_CODEGEN_TABLE()
	{
		return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_CODEGEN_TABLE", new Object[] {});
	}
	/**
	 * Same table title key, no arguments, getMessage lookup.
	 */
	public static final String NONLS_TITLE_CODEGEN_TABLE()
	{
		return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_CODEGEN_TABLE", new Object[] {});
	}

	/**
	 * Header key for the generate column; each column header is its own accessor pair, so adding a
	 * column means adding a key and two accessors.
	 */
	public static final String TITLE_CODEGEN_TABLE_COLUMN_GENERATE()
	{
		return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_CODEGEN_TABLE_COLUMN_GENERATE", new Object[] {});
	}
	/**
	 * getMessage counterpart of the generate header.
	 */
	public static final String NONLS_TITLE_CODEGEN_TABLE_COLUMN_GENERATE()
	{
		return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_CODEGEN_TABLE_COLUMN_GENERATE", new Object[] {});
	}

	/**
	 * Header key for the name column, with no arguments.
	 */
	public static final String TITLE_CODEGEN_TABLE_COLUMN_NAME()
	{
		return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_CODEGEN_TABLE_COLUMN_NAME", new Object[] {});
	}
	/**
	 * Same header key, getMessage lookup.
	 */
	public static final String NONLS_TITLE_CODEGEN_TABLE_COLUMN_NAME()
	{
		return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_CODEGEN_TABLE_COLUMN_NAME", new Object[] {});
	}

	/**
	 * Header key for the module column, with no arguments.
	 */
	public static final String TITLE_CODEGEN_TABLE_COLUMN_MODULE()
	{
		return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_CODEGEN_TABLE_COLUMN_MODULE", new Object[] {});
	}
	/**
	 * getMessage counterpart of the module header.
	 */
	public static final String NONLS_TITLE_CODEGEN_TABLE_COLUMN_MODULE()
	{
		return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_CODEGEN_TABLE_COLUMN_MODULE", new Object[] {});
	}

	/**
	 * Header key for the enabled column, the last of the four headers.
	 */
	public static final String TITLE_CODEGEN_TABLE_COLUMN_ENABLED()
	{
		return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_CODEGEN_TABLE_COLUMN_ENABLED", new Object[] {});
	}
	/**
	 * Same key and empty array, sent to getMessage.
	 */
	public static final String NONLS_TITLE_CODEGEN_TABLE_COLUMN_ENABLED()
	{
		return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_CODEGEN_TABLE_COLUMN_ENABLED", new Object[] {});
	}

	/**
	 * Description key for handle ids; LABEL_CALCULATE_HANDLE_IDS and LABEL_HANDLEID_GENERAL_GROUP
	 * near the end are separate keys with related names.
	 */
	public static final String MSG_HANDLE_ID_DESC()
	{
		return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "MSG_HANDLE_ID_DESC", new Object[] {});
	}
	/**
	 * getMessage counterpart, still with an explicit empty array.
	 */
	public static final String NONLS_MSG_HANDLE_ID_DESC()
	{
		return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "MSG_HANDLE_ID_DESC", new Object[] {});
	}

   	
	/**
	 * From here the argument-free accessors pass nothing after the key instead of an empty array,
	 * so the call uses an NLS form that accepts just bundle name, loader and key.
	 */
	public static final String MSG_RUN_RESULT_ERROR() {
		return getLocalizedMessage(
				 "GuidedConfigAPINLS",
				 GuidedConfigAPINLS.class.getClassLoader(),
				 "MSG_RUN_RESULT_ERROR");
	}
	/**
	 * Also passes nothing after the key, matching its localized partner.
	 */
	public static final String NONLS_MSG_RUN_RESULT_ERROR() {
		return getMessage(
				 "GuidedConfigAPINLS",
				 GuidedConfigAPINLS.class.getClassLoader(),
				 "MSG_RUN_RESULT_ERROR");
	}
	/**
	 * Warning result key; with MSG_RUN_RESULT_ERROR and MSG_RUN_RESULT_OK it gives one key per
	 * outcome, and the caller chooses which accessor to call, as nothing here inspects a result.
	 */
	public static final String MSG_RUN_RESULT_WARNING() {
		return getLocalizedMessage(
				 "GuidedConfigAPINLS",
				 GuidedConfigAPINLS.class.getClassLoader(),
				 "MSG_RUN_RESULT_WARNING");
	}
	/**
	 * Same warning key, no trailing argument, getMessage lookup.
	 */
	public static final String NONLS_MSG_RUN_RESULT_WARNING() {
		return getMessage(
				 "GuidedConfigAPINLS",
				 GuidedConfigAPINLS.class.getClassLoader(),
				 "MSG_RUN_RESULT_WARNING");
	}
	/**
	 * OK result key; none of the three run result accessors take arguments, so the run name goes
	 * only to TITLE_RUN_RESULT.
	 */
	public static final String MSG_RUN_RESULT_OK() {
		return getLocalizedMessage(
				 "GuidedConfigAPINLS",
				 GuidedConfigAPINLS.class.getClassLoader(),
				 "MSG_RUN_RESULT_OK");
	}
	/**
	 * getMessage counterpart of the OK result text.
	 */
	public static final String NONLS_MSG_RUN_RESULT_OK() {
		return getMessage(
				 "GuidedConfigAPINLS",
				 GuidedConfigAPINLS.class.getClassLoader(),
				 "MSG_RUN_RESULT_OK");
	}

	/**
	 * Message key whose title lives under TITLE_AUTOCONFIGURE_WIZARD_CONFIGURATION; both come from
	 * the same bundle and loader.
	 */
	public static final String MSG_AUTOCONFIGURE_WIZARD_CONFIGURATION() {
		return getLocalizedMessage(
				 "GuidedConfigAPINLS",
				 GuidedConfigAPINLS.class.getClassLoader(),
				 "MSG_AUTOCONFIGURE_WIZARD_CONFIGURATION");
	}
	/**
	 * Same key and no trailing argument, sent to getMessage.
	 */
	public static final String NONLS_MSG_AUTOCONFIGURE_WIZARD_CONFIGURATION() {
		return getMessage(
				 "GuidedConfigAPINLS",
				 GuidedConfigAPINLS.class.getClassLoader(),
				 "MSG_AUTOCONFIGURE_WIZARD_CONFIGURATION");
	}
	
	/**
	 * Passes trigger and message straight after the key in that order; nothing here checks them,
	 * so swapping the parameters at a call site swaps them in what NLS receives.
	 */
	public static final String MSG_TRIGGER_CANNOT_BE_RUN(String trigger, String message) {
		return getLocalizedMessage(
				 "GuidedConfigAPINLS",
                 GuidedConfigAPINLS.class.getClassLoader(),
                 "MSG_TRIGGER_CANNOT_BE_RUN",
				 trigger, message);
	}
	/**
	 * Forwards the same two values in the same order, trigger first, to getMessage.
	 */
	public static final String NONLS_MSG_TRIGGER_CANNOT_BE_RUN(String trigger, String message) {
		return getMessage(
				 "GuidedConfigAPINLS",
                 GuidedConfigAPINLS.class.getClassLoader(),
                 "MSG_TRIGGER_CANNOT_BE_RUN",
				 trigger, message);
	}
	/**
	 * Trigger is the only value passed; MSG_TRIGGER_EXITED_WARNINGS and MSG_TRIGGER_EXITED_OK
	 * follow the same one-argument shape with their own keys.
	 */
	public static final String MSG_TRIGGER_EXITED_ERRORS(String trigger) {
		return getLocalizedMessage(
				 "GuidedConfigAPINLS",
                 GuidedConfigAPINLS.class.getClassLoader(),
                 "MSG_TRIGGER_EXITED_ERRORS",
				 trigger);
	}
	/**
	 * Same key and the same single trigger value, sent to getMessage.
	 */
	public static final String NONLS_MSG_TRIGGER_EXITED_ERRORS(String trigger) {
		return getMessage(
				 "GuidedConfigAPINLS",
                 GuidedConfigAPINLS.class.getClassLoader(),
                 "MSG_TRIGGER_EXITED_ERRORS",
				 trigger);
	}
	/**
	 * Same one-argument shape as the errors case, under the WARNINGS key.
	 */
	public static final String MSG_TRIGGER_EXITED_WARNINGS(String trigger) {
		return getLocalizedMessage(
				 "GuidedConfigAPINLS",
                 GuidedConfigAPINLS.class.getClassLoader(),
                 "MSG_TRIGGER_EXITED_WARNINGS",
				 trigger);
	}
	/**
	 * getMessage counterpart with the trigger forwarded unchanged.
	 */
	public static final String NONLS_MSG_TRIGGER_EXITED_WARNINGS(String trigger) {
		return getMessage(
				 "GuidedConfigAPINLS",
                 GuidedConfigAPINLS.class.getClassLoader(),
                 "MSG_TRIGGER_EXITED_WARNINGS",
				 trigger);
	}
	/**
	 * One-argument OK key; the caller picks among the three EXITED keys, since this class does not
	 * look at how a trigger ended.
	 */
	public static final String MSG_TRIGGER_EXITED_OK(String trigger) {
		return getLocalizedMessage(
				 "GuidedConfigAPINLS",
                 GuidedConfigAPINLS.class.getClassLoader(),
                 "MSG_TRIGGER_EXITED_OK",
				 trigger);
	}
	/**
	 * Same OK key and trigger value, sent to getMessage.
	 */
	public static final String NONLS_MSG_TRIGGER_EXITED_OK(String trigger) {
		return getMessage(
				 "GuidedConfigAPINLS",
                 GuidedConfigAPINLS.class.getClassLoader(),
                 "MSG_TRIGGER_EXITED_OK",
				 trigger);
	}
	/**
	 * Trigger is the sole argument and is not checked for null here, so a null trigger reaches NLS
	 * as it is.
	 */
	public static final String MSG_TRIGGER_NOT_ENABLED(String trigger) {
		return getLocalizedMessage(
				 "GuidedConfigAPINLS",
                 GuidedConfigAPINLS.class.getClassLoader(),
                 "MSG_TRIGGER_NOT_ENABLED",
				 trigger);
	}
	/**
	 * getMessage counterpart with the same trigger argument.
	 */
	public static final String NONLS_MSG_TRIGGER_NOT_ENABLED(String trigger) {
		return getMessage(
				 "GuidedConfigAPINLS",
                 GuidedConfigAPINLS.class.getClassLoader(),
                 "MSG_TRIGGER_NOT_ENABLED",
				 trigger);
	}

	/**
	 * Key with one trigger argument; it is distinct from MSG_VALIDATING, which takes no argument
	 * and names no trigger.
	 */
	public static final String MSG_TRIGGER_DOES_NOT_VALIDATE(String trigger) {
		return getLocalizedMessage(
				 "GuidedConfigAPINLS",
                 GuidedConfigAPINLS.class.getClassLoader(),
                 "MSG_TRIGGER_DOES_NOT_VALIDATE",
				 trigger);
	}
	/**
	 * Same key and trigger, sent to getMessage.
	 */
	public static final String NONLS_MSG_TRIGGER_DOES_NOT_VALIDATE(String trigger) {
		return getMessage(
				 "GuidedConfigAPINLS",
                 GuidedConfigAPINLS.class.getClassLoader(),
                 "MSG_TRIGGER_DOES_NOT_VALIDATE",
				 trigger);
	}
	
	/**
	 * Message key whose title is TITLE_NO_AUTOCONFIGURE_WIZARD_SELECTED; neither takes an
	 * argument.
	 */
	public static final String MSG_NO_AUTOCONFIGURE_WIZARD_SELECTED() {
		return getLocalizedMessage(
				 "GuidedConfigAPINLS",
                 GuidedConfigAPINLS.class.getClassLoader(),
                 "MSG_NO_AUTOCONFIGURE_WIZARD_SELECTED");
	}
	/**
	 * getMessage counterpart, with nothing after the key.
	 */
	public static final String NONLS_MSG_NO_AUTOCONFIGURE_WIZARD_SELECTED() {
		return getMessage(
				 "GuidedConfigAPINLS",
                 GuidedConfigAPINLS.class.getClassLoader(),
                 "MSG_NO_AUTOCONFIGURE_WIZARD_SELECTED");
	}
	/**
	 * No-argument key; no TITLE_ accessor with a matching name appears in this class, so a caller
	 * needing a title takes it from another key.
	 */
	public static final String MSG_NO_PUSHOPERATION_AVAILABLE() {
		return getLocalizedMessage(
				 "GuidedConfigAPINLS",
                 GuidedConfigAPINLS.class.getClassLoader(),
                 "MSG_NO_PUSHOPERATION_AVAILABLE");
	}
	/**
	 * Same key, getMessage lookup.
	 */
	public static final String NONLS_MSG_NO_PUSHOPERATION_AVAILABLE() {
		return getMessage(
				 "GuidedConfigAPINLS",
                 GuidedConfigAPINLS.class.getClassLoader(),
                 "MSG_NO_PUSHOPERATION_AVAILABLE");
	}
	/**
	 * Passes wizard then projectname; TXT_STATUSLINE_LOCKED_PROJECT takes only a project name, so
	 * the status line text receives no wizard.
	 */
	public static final String MSG_PROJECT_LOCKED(String wizard, String projectname) {
		return getLocalizedMessage(
				 "GuidedConfigAPINLS",
				 GuidedConfigAPINLS.class.getClassLoader(),
				 "MSG_PROJECT_LOCKED",
				 wizard, projectname);
	}
	/**
	 * Forwards wizard and projectname in the same order to getMessage.
	 */
	public static final String NONLS_MSG_PROJECT_LOCKED(String wizard, String projectname) {
		return getMessage(
				 "GuidedConfigAPINLS",
				 GuidedConfigAPINLS.class.getClassLoader(),
				 "MSG_PROJECT_LOCKED",
				 wizard, projectname);
	}
	/**
	 * Passes textualRepresenation then criterionPath after the key; parameter names are used as
	 * they stand and have no effect on the lookup.
	 */
	public static final String MSG_VALIDATING_ERROR_COMPUMETHOD_VALUE_UNIQUE(String textualRepresenation, String criterionPath) {
	    return getLocalizedMessage(
	            "GuidedConfigAPINLS",
	            GuidedConfigAPINLS.class.getClassLoader(),
	            "MSG_VALIDATING_ERROR_COMPUMETHOD_VALUE_UNIQUE",
	            textualRepresenation, criterionPath);
	}
	/**
	 * Forwards both values unchanged and in the same order to getMessage.
	 */
	public static final String NONLS_MSG_VALIDATING_ERROR_COMPUMETHOD_VALUE_UNIQUE(String textualRepresenation, String criterionPath) {
	    return getMessage(
	            "GuidedConfigAPINLS",
	            GuidedConfigAPINLS.class.getClassLoader(),
	            "MSG_VALIDATING_ERROR_COMPUMETHOD_VALUE_UNIQUE",
	            textualRepresenation, criterionPath);
	}

	/**
	 * Message key for a successful export; its title is TITLE_EXPORT_SUCCESSFUL.
	 */
	public static final String MSG_EXPORT_SUCCESSFUL() {
		return getLocalizedMessage(
				 "GuidedConfigAPINLS",
				 GuidedConfigAPINLS.class.getClassLoader(),
				 "MSG_EXPORT_SUCCESSFUL");
	}
	/**
	 * Same key with nothing after it, sent to getMessage.
	 */
	public static final String NONLS_MSG_EXPORT_SUCCESSFUL() {
		return getMessage(
				 "GuidedConfigAPINLS",
				 GuidedConfigAPINLS.class.getClassLoader(),
				 "MSG_EXPORT_SUCCESSFUL");
	}
	/**
	 * Failure message key; no exception or path is passed, so failure detail must be supplied by
	 * the caller separately.
	 */
	public static final String MSG_EXPORT_FAILED() {
		return getLocalizedMessage(
				 "GuidedConfigAPINLS",
				 GuidedConfigAPINLS.class.getClassLoader(),
				 "MSG_EXPORT_FAILED");
	}
	/**
	 * getMessage counterpart of the failure message.
	 */
	public static final String NONLS_MSG_EXPORT_FAILED() {
		return getMessage(
				 "GuidedConfigAPINLS",
				 GuidedConfigAPINLS.class.getClassLoader(),
				 "MSG_EXPORT_FAILED");
	}
	/**
	 * MSG_EXPORT_SELECT and TXT_EXPORT_SELECT are two separate keys with similar names; each
	 * accessor reads only its own key.
	 */
	public static final String MSG_EXPORT_SELECT() {
		return getLocalizedMessage(
				 "GuidedConfigAPINLS",
				 GuidedConfigAPINLS.class.getClassLoader(),
				 "MSG_EXPORT_SELECT");
	}
	/**
	 * Same key, no arguments, getMessage lookup.
	 */
	public static final String NONLS_MSG_EXPORT_SELECT() {
		return getMessage(
				 "GuidedConfigAPINLS",
				 GuidedConfigAPINLS.class.getClassLoader(),
				 "MSG_EXPORT_SELECT");
	}
	/**
	 * MSG_WANT_TO_SAVE, MSG_SAVE_QUESTION, TITLE_WANT_TO_SAVE and TITLE_SAVE_QUESTION are four
	 * separate keys, so a change to one text leaves the other three as they are.
	 */
	public static final String MSG_WANT_TO_SAVE() {
		return getLocalizedMessage(
				 "GuidedConfigAPINLS",
				 GuidedConfigAPINLS.class.getClassLoader(),
				 "MSG_WANT_TO_SAVE");
	}
	/**
	 * getMessage counterpart of MSG_WANT_TO_SAVE.
	 */
	public static final String NONLS_MSG_WANT_TO_SAVE() {
		return getMessage(
				 "GuidedConfigAPINLS",
				 GuidedConfigAPINLS.class.getClassLoader(),
				 "MSG_WANT_TO_SAVE");
	}
	/**
	 * No-argument message key; the configuration concerned is not passed in.
	 */
	public static final String MSG_UPDATE_CONFIGURATION() {
		return getLocalizedMessage(
				 "GuidedConfigAPINLS",
				 GuidedConfigAPINLS.class.getClassLoader(),
 				 "MSG_UPDATE_CONFIGURATION");
	}
	/**
	 * Same key, getMessage lookup.
	 */
	public static final String NONLS_MSG_UPDATE_CONFIGURATION() {
		return getMessage(
				 "GuidedConfigAPINLS",
				 GuidedConfigAPINLS.class.getClassLoader(),
				 "MSG_UPDATE_CONFIGURATION");
	}
	/**
	 * No-argument key; unlike most MSG_TRIGGER_ accessors it receives no trigger.
	 */
	public static final String MSG_TRIGGER_CONTEXT_CHANGE() {
		return getLocalizedMessage(
				 "GuidedConfigAPINLS",
				 GuidedConfigAPINLS.class.getClassLoader(),
				 "MSG_TRIGGER_CONTEXT_CHANGE");
	}
	/**
	 * getMessage counterpart with nothing after the key.
	 */
	public static final String NONLS_MSG_TRIGGER_CONTEXT_CHANGE() {
		return getMessage(
				 "GuidedConfigAPINLS",
				 GuidedConfigAPINLS.class.getClassLoader(),
				 "MSG_TRIGGER_CONTEXT_CHANGE");
	}
	/**
	 * Message key matching TITLE_UNDO_REDO_NOT_POSSIBLE by name; the title and this message are
	 * fetched with separate calls.
	 */
	public static final String MSG_UNDO_REDO_NOT_POSSIBLE() {
		return getLocalizedMessage(
				 "GuidedConfigAPINLS",
				 GuidedConfigAPINLS.class.getClassLoader(),
				 "MSG_UNDO_REDO_NOT_POSSIBLE");
	}
	/**
	 * Same key, getMessage lookup.
	 */
	public static final String NONLS_MSG_UNDO_REDO_NOT_POSSIBLE() {
		return getMessage(
				 "GuidedConfigAPINLS",
				 GuidedConfigAPINLS.class.getClassLoader(),
				 "MSG_UNDO_REDO_NOT_POSSIBLE");
	}
	/**
	 * Message key matching TITLE_NO_LICENSE_FOUND by name, with no arguments.
	 */
	public static final String MSG_NO_LICENSE_FOUND() {
		return getLocalizedMessage(
				 "GuidedConfigAPINLS",
                 GuidedConfigAPINLS.class.getClassLoader(),
                 "MSG_NO_LICENSE_FOUND");
	}
	/**
	 * getMessage counterpart of the license message.
	 */
	public static final String NONLS_MSG_NO_LICENSE_FOUND() {
		return getMessage(
				 "GuidedConfigAPINLS",
                 GuidedConfigAPINLS.class.getClassLoader(),
                 "MSG_NO_LICENSE_FOUND");
	}
	/**
	 * Progress key without arguments, as is MSG_OPERATION_PROGRESS; neither receives a count or
	 * the item being processed.
	 */
	public static final String MSG_VALIDATING() {
		return getLocalizedMessage(
				 "GuidedConfigAPINLS",
                 GuidedConfigAPINLS.class.getClassLoader(),
                 "MSG_VALIDATING");
	}
	/**
	 * Same key, getMessage lookup.
	 */
	public static final String NONLS_MSG_VALIDATING() {
		return getMessage(
				 "GuidedConfigAPINLS",
                 GuidedConfigAPINLS.class.getClassLoader(),
                 "MSG_VALIDATING");
	}
	/**
	 * fileName is the sole value passed after the key; TITLE_FILE_ALREADY_EXISTS supplies the
	 * matching title without it.
	 */
	public static final String MSG_FILE_ALREADY_EXISTS(String fileName)
	{
		return getLocalizedMessage(
				 "GuidedConfigAPINLS",
                 GuidedConfigAPINLS.class.getClassLoader(),
                 "MSG_FILE_ALREADY_EXISTS",
				 fileName);
	}
	/**
	 * Forwards the same fileName to getMessage.
	 */
	public static final String NONLS_MSG_FILE_ALREADY_EXISTS(String fileName)
	{
		return getMessage(
				 "GuidedConfigAPINLS",
                 GuidedConfigAPINLS.class.getClassLoader(),
                 "MSG_FILE_ALREADY_EXISTS",
				 fileName);
	}

	/**
	 * No-argument progress key, so no step counts or percentages are passed into the text.
	 */
	public static final String MSG_OPERATION_PROGRESS() {
		return getLocalizedMessage(
				 "GuidedConfigAPINLS",
                 GuidedConfigAPINLS.class.getClassLoader(),
                 "MSG_OPERATION_PROGRESS");
	}
	/**
	 * getMessage counterpart of the progress text.
	 */
	public static final String NONLS_MSG_OPERATION_PROGRESS() {
		return getMessage(
				 "GuidedConfigAPINLS",
                 GuidedConfigAPINLS.class.getClassLoader(),
                 "MSG_OPERATION_PROGRESS");
	}

	/**
	 * Passes triggerId then triggerType, two strings with the id first; a call site that swaps
	 * them swaps them in what NLS receives.
	 */
	public static final String MSG_TRIGGER_COMMAND_NO_TRIGGER_AVAILABLE(String triggerId, String triggerType) {
		return getLocalizedMessage(
				 "GuidedConfigAPINLS",
                 GuidedConfigAPINLS.class.getClassLoader(),
                 "MSG_TRIGGER_COMMAND_NO_TRIGGER_AVAILABLE",
				 triggerId, triggerType);
	}
	/**
	 * Same two values in the same order, sent to getMessage.
	 */
	public static final String NONLS_MSG_TRIGGER_COMMAND_NO_TRIGGER_AVAILABLE(String triggerId, String triggerType) {
		return getMessage(
				 "GuidedConfigAPINLS",
                 GuidedConfigAPINLS.class.getClassLoader(),
                 "MSG_TRIGGER_COMMAND_NO_TRIGGER_AVAILABLE",
				 triggerId, triggerType);
	}

    /**
     * widgetId is the sole argument; the drag source and drop target messages share this shape
     * under separate keys.
     */
    public static final String MSG_ERROR_ADD_DRAGSOURCE(String widgetId) {
		return getLocalizedMessage(
				 "GuidedConfigAPINLS",
				 GuidedConfigAPINLS.class.getClassLoader(),
				 "MSG_ERROR_ADD_DRAGSOURCE",
				 widgetId);
	}
	/**
	 * Same key and widgetId, getMessage lookup.
	 */
	public static final String NONLS_MSG_ERROR_ADD_DRAGSOURCE(String widgetId) {
		return getMessage(
				 "GuidedConfigAPINLS",
				 GuidedConfigAPINLS.class.getClassLoader(),
				 "MSG_ERROR_ADD_DRAGSOURCE",
				 widgetId);
	}
    /**
     * Drop target key with one widgetId argument, the counterpart of MSG_ERROR_ADD_DRAGSOURCE.
     */
    public static final String MSG_ERROR_ADD_DROPTARGET(String widgetId) {
		return getLocalizedMessage(
				 "GuidedConfigAPINLS",
				 GuidedConfigAPINLS.class.getClassLoader(),
				 "MSG_ERROR_ADD_DROPTARGET",
				 widgetId);
	}
	/**
	 * Forwards widgetId unchanged to getMessage.
	 */
	public static final String NONLS_MSG_ERROR_ADD_DROPTARGET(String widgetId) {
		return getMessage(
				 "GuidedConfigAPINLS",
				 GuidedConfigAPINLS.class.getClassLoader(),
				 "MSG_ERROR_ADD_DROPTARGET",
				 widgetId);
	}
    /**
     * No-argument key; MSG_TRIGGER_CANNOT_BE_RUN is the form that carries a trigger and a message.
     */
    public static final String MSG_CHECK_CAN_RUN() {
		return getLocalizedMessage(
				 "GuidedConfigAPINLS",
				 GuidedConfigAPINLS.class.getClassLoader(),
				 "MSG_CHECK_CAN_RUN");
	}
	/**
	 * Same key, nothing after it, getMessage lookup.
	 */
	public static final String NONLS_MSG_CHECK_CAN_RUN() {
		return getMessage(
				 "GuidedConfigAPINLS",
				 GuidedConfigAPINLS.class.getClassLoader(),
				 "MSG_CHECK_CAN_RUN");
	}

	/**
	 * configId is the single value forwarded; nothing here checks it for null or emptiness before
	 * it reaches NLS.
	 */
	public static final String MSG_WIZARD_CONFIGURATION_ALREADY_EXISTS(String configId) {
		return getLocalizedMessage(
				 "GuidedConfigAPINLS",
				 GuidedConfigAPINLS.class.getClassLoader(),
				 "MSG_WIZARD_CONFIGURATION_ALREADY_EXISTS",
				 configId);
	}
	/**
	 * Forwards the same configId to getMessage.
	 */
	public static final String NONLS_MSG_WIZARD_CONFIGURATION_ALREADY_EXISTS(String configId) {
		return getMessage(
				 "GuidedConfigAPINLS",
				 GuidedConfigAPINLS.class.getClassLoader(),
				 "MSG_WIZARD_CONFIGURATION_ALREADY_EXISTS",
				 configId);
	}

	/**
	 * No-argument key; the rejected name is not passed, so this text cannot quote it.
	 */
	public static final String MSG_WIZARD_CONFIGURATION_NAME_INVALID() {
        return getLocalizedMessage(
                "GuidedConfigAPINLS",
                GuidedConfigAPINLS.class.getClassLoader(),
                "MSG_WIZARD_CONFIGURATION_NAME_INVALID");
    }
    /**
     * getMessage counterpart of the name check message.
     */
    public static final String NONLS_MSG_WIZARD_CONFIGURATION_NAME_INVALID() {
        return getMessage(
                "GuidedConfigAPINLS",
                GuidedConfigAPINLS.class.getClassLoader(),
                "MSG_WIZARD_CONFIGURATION_NAME_INVALID");
	}
    /**
     * Key for an invalid compu method value, without arguments;
     * MSG_WIZARD_CONFIGURATION_COMPU_METHOD_VALUE_NOT_INT is the separate key for the integer
     * case.
     */
    public static final String MSG_WIZARD_CONFIGURATION_COMPU_METHOD_VALUE_INVALID() {
        return getLocalizedMessage(
                "GuidedConfigAPINLS",
                GuidedConfigAPINLS.class.getClassLoader(),
                "MSG_WIZARD_CONFIGURATION_COMPU_METHOD_VALUE_INVALID");
    }
	/**
	 * Same key, getMessage lookup.
	 */
	public static final String NONLS_MSG_WIZARD_CONFIGURATION_COMPU_METHOD_VALUE_INVALID() {
	    return getMessage(
    	        "GuidedConfigAPINLS",
    	        GuidedConfigAPINLS.class.getClassLoader(),
    	        "MSG_WIZARD_CONFIGURATION_COMPU_METHOD_VALUE_INVALID");
    }
	/**
	 * Integer case key; the offending value is not passed in.
	 */
	public static final String MSG_WIZARD_CONFIGURATION_COMPU_METHOD_VALUE_NOT_INT() {
        return getLocalizedMessage(
                "GuidedConfigAPINLS",
                GuidedConfigAPINLS.class.getClassLoader(),
                "MSG_WIZARD_CONFIGURATION_COMPU_METHOD_VALUE_NOT_INT");
    }
    /**
     * getMessage counterpart of the integer case.
     */
    public static final String NONLS_MSG_WIZARD_CONFIGURATION_COMPU_METHOD_VALUE_NOT_INT() {
        return getMessage(
                "GuidedConfigAPINLS",
                GuidedConfigAPINLS.class.getClassLoader(),
                "MSG_WIZARD_CONFIGURATION_COMPU_METHOD_VALUE_NOT_INT");
    }
    /**
     * No-argument key asking for a name.
     */
    public static final String MSG_WIZARD_CONFIGURATION_CHOOSE_NAME() {
        return getLocalizedMessage(
                "GuidedConfigAPINLS",
                GuidedConfigAPINLS.class.getClassLoader(),
                "MSG_WIZARD_CONFIGURATION_CHOOSE_NAME");
    }
	/**
	 * Same key, getMessage lookup.
	 */
	public static final String NONLS_MSG_WIZARD_CONFIGURATION_CHOOSE_NAME() {
	    return getMessage(
    	        "GuidedConfigAPINLS",
    	        GuidedConfigAPINLS.class.getClassLoader(),
    	        "MSG_WIZARD_CONFIGURATION_CHOOSE_NAME");
    }
	/**
	 * No-argument key for extract creation.
	 */
	public static final String MSG_ECU_EXTRACT_CREATION() {
        return getLocalizedMessage(
                "GuidedConfigAPINLS",
                GuidedConfigAPINLS.class.getClassLoader(),
                "MSG_ECU_EXTRACT_CREATION");
    }
	/**
	 * getMessage counterpart with nothing after the key.
	 */
	public static final String NONLS_MSG_ECU_EXTRACT_CREATION() {
        return getMessage(
                "GuidedConfigAPINLS",
                GuidedConfigAPINLS.class.getClassLoader(),
                "MSG_ECU_EXTRACT_CREATION");
    }

	/**
	 * variantName is the only value passed; the title for the same step, TITLE_PBV_DELETE_VARIANT,
	 * takes none.
	 */
	public static final String MSG_PBV_DELETE_VARIANT(String variantName) {
		return getLocalizedMessage(
				 "GuidedConfigAPINLS",
				 GuidedConfigAPINLS.class.getClassLoader(),
				 "MSG_PBV_DELETE_VARIANT",
				 variantName);
	}
	/**
	 * Forwards variantName unchanged to getMessage.
	 */
	public static final String NONLS_MSG_PBV_DELETE_VARIANT(String variantName) {
		return getMessage(
				 "GuidedConfigAPINLS",
				 GuidedConfigAPINLS.class.getClassLoader(),
				 "MSG_PBV_DELETE_VARIANT",
				 variantName);
	}

	/**
	 * The criterion delete message takes no argument, unlike MSG_PBV_DELETE_VARIANT; its
	 * getMessage partner below passes new Object[0] rather than omitting the argument.
	 */
	public static final String MSG_PBV_DELETE_CRITERION() {
		return getLocalizedMessage(
				 "GuidedConfigAPINLS",
				 GuidedConfigAPINLS.class.getClassLoader(),
				 "MSG_PBV_DELETE_CRITERION");
	}


	// PBV
	/**
	 * Non-localized message for deleting a criterion.
	 */
	public static final String NONLS_MSG_PBV_DELETE_CRITERION() { return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "MSG_PBV_DELETE_CRITERION", new Object[0]); } //$NON-NLS-1$
	/**
	 * Message for deleting a compu method.
	 */
	public static final String MSG_PBV_DELETE_COMPUMETHOD() { return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "MSG_PBV_DELETE_COMPUMETHOD", new Object[0]); } //$NON-NLS-1$
	/**
	 * Non-localized form of {@link #MSG_PBV_DELETE_COMPUMETHOD()}.
	 */
	public static final String NONLS_MSG_PBV_DELETE_COMPUMETHOD() { return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "MSG_PBV_DELETE_COMPUMETHOD", new Object[0]); } //$NON-NLS-1$
	/**
	 * Label of the menu entry in the property-based variability editor which is used to add a new variant.
	 */
	public static final String MSG_PBV_ADD_VARIANT() { return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "MSG_PBV_ADD_VARIANT", new Object[0]); } //$NON-NLS-1$
	/**
	 * Non-localized form of {@link #MSG_PBV_ADD_VARIANT()}.
	 */
	public static final String NONLS_MSG_PBV_ADD_VARIANT() { return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "MSG_PBV_ADD_VARIANT", new Object[0]); } //$NON-NLS-1$
	/**
	 * Text for renaming a variant.
	 */
	public static final String MSG_PBV_RENAME_VARIANT() { return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "MSG_PBV_RENAME_VARIANT", new Object[0]); } //$NON-NLS-1$
	/**
	 * Non-localized form of {@link #MSG_PBV_RENAME_VARIANT()}.
	 */
	public static final String NONLS_MSG_PBV_RENAME_VARIANT() { return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "MSG_PBV_RENAME_VARIANT", new Object[0]); } //$NON-NLS-1$
	/**
	 * Validation message for an invalid variant name when renaming a variant.
	 */
	public static final String MSG_PBV_RENAME_VARIANT_VALIDATOR() { return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "MSG_PBV_RENAME_VARIANT_VALIDATOR", new Object[0]); } //$NON-NLS-1$
	/**
	 * Non-localized form of {@link #MSG_PBV_RENAME_VARIANT_VALIDATOR()}.
	 */
	public static final String NONLS_MSG_PBV_RENAME_VARIANT_VALIDATOR() { return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "MSG_PBV_RENAME_VARIANT_VALIDATOR", new Object[0]); } //$NON-NLS-1$
	/**
	 * Text for a criterion.
	 */
	public static final String MSG_PBV_CRITERION() { return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "MSG_PBV_CRITERION", new Object[0]); } //$NON-NLS-1$
	/**
	 * Non-localized form of {@link #MSG_PBV_CRITERION()}.
	 */
	public static final String NONLS_MSG_PBV_CRITERION() { return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "MSG_PBV_CRITERION", new Object[0]); } //$NON-NLS-1$
	/**
	 * Text for renaming a criterion.
	 */
	public static final String MSG_PBV_RENAME_CRITERION() { return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "MSG_PBV_RENAME_CRITERION", new Object[0]); } //$NON-NLS-1$
	/**
	 * Non-localized form of {@link #MSG_PBV_RENAME_CRITERION()}.
	 */
	public static final String NONLS_MSG_PBV_RENAME_CRITERION() { return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "MSG_PBV_RENAME_CRITERION", new Object[0]); } //$NON-NLS-1$
	/**
	 * Text for a compu method value.
	 */
	public static final String MSG_PBV_COMPU_METHOD_VALUE() { return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "MSG_PBV_COMPU_METHOD_VALUE", new Object[0]); } //$NON-NLS-1$
	/**
	 * Non-localized form of {@link #MSG_PBV_COMPU_METHOD_VALUE()}.
	 */
	public static final String NONLS_MSG_PBV_COMPU_METHOD_VALUE() { return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "MSG_PBV_COMPU_METHOD_VALUE", new Object[0]); } //$NON-NLS-1$
	/**
	 * Validation message for a non-unique name.
	 */
	public static final String MSG_PBV_NAME_NOT_UNIQUE() { return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "MSG_PBV_NAME_NOT_UNIQUE", new Object[0]); } //$NON-NLS-1$
	/**
	 * Non-localized form of {@link #MSG_PBV_NAME_NOT_UNIQUE()}.
	 */
	public static final String NONLS_MSG_PBV_NAME_NOT_UNIQUE() { return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "MSG_PBV_NAME_NOT_UNIQUE", new Object[0]); } //$NON-NLS-1$
	/**
	 * Validation message for literals without a value.
	 */
	public static final String MSG_PBV_LITERALS_MUST_HAVE_VALUE() { return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "MSG_PBV_LITERALS_MUST_HAVE_VALUE", new Object[0]); } //$NON-NLS-1$
	/**
	 * Non-localized form of {@link #MSG_PBV_LITERALS_MUST_HAVE_VALUE()}.
	 */
	public static final String NONLS_MSG_PBV_LITERALS_MUST_HAVE_VALUE() { return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "MSG_PBV_LITERALS_MUST_HAVE_VALUE", new Object[0]); } //$NON-NLS-1$
	/**
	 * Validation message for missing string values.
	 */
	public static final String MSG_PBV_STRING_VALUES_MUST_HAVE_VALUE() { return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "MSG_PBV_STRING_VALUES_MUST_HAVE_VALUE", new Object[0]); } //$NON-NLS-1$
	/**
	 * Non-localized form of {@link #MSG_PBV_STRING_VALUES_MUST_HAVE_VALUE()}.
	 */
	public static final String NONLS_MSG_PBV_STRING_VALUES_MUST_HAVE_VALUE() { return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "MSG_PBV_STRING_VALUES_MUST_HAVE_VALUE", new Object[0]); } //$NON-NLS-1$
	/**
	 * Validation message for non-unique literals in a text table.
	 */
	public static final String MSG_PBV_TEXTTABLE_LITERALS_MUST_BE_UNQUE() { return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "MSG_PBV_TEXTTABLE_LITERALS_MUST_BE_UNQUE", new Object[0]); } //$NON-NLS-1$
	/**
	 * Non-localized form of {@link #MSG_PBV_TEXTTABLE_LITERALS_MUST_BE_UNQUE()}.
	 */
	public static final String NONLS_MSG_PBV_TEXTTABLE_LITERALS_MUST_BE_UNQUE() { return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "MSG_PBV_TEXTTABLE_LITERALS_MUST_BE_UNQUE", new Object[0]); } //$NON-NLS-1$
	/**
	 * Message for editing a text table.
	 */
	public static final String MSG_PBV_TEXTTABLE_EDIT_GENERAL() { return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "MSG_PBV_TEXTTABLE_EDIT_GENERAL", new Object[0]); } //$NON-NLS-1$
	/**
	 * Non-localized form of {@link #MSG_PBV_TEXTTABLE_EDIT_GENERAL()}.
	 */
	public static final String NONLS_MSG_PBV_TEXTTABLE_EDIT_GENERAL() { return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "MSG_PBV_TEXTTABLE_EDIT_GENERAL", new Object[0]); } //$NON-NLS-1$
	/*
	 * 
	 * bunch of unsorted other strings
	 * 
	 */
	/**
	 * Question asked before saving.
	 */
	public static final String MSG_SAVE_QUESTION() { return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "MSG_SAVE_QUESTION", new Object[0]); } //$NON-NLS-1$
	/**
	 * Non-localized form of {@link #MSG_SAVE_QUESTION()}.
	 */
	public static final String NONLS_MSG_SAVE_QUESTION() { return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "MSG_SAVE_QUESTION", new Object[0]); } //$NON-NLS-1$
	/**
	 * Message for a running wizard; the parameter is the trigger.
	 */
	public static final String MSG_RUNNING_WIZARD(java.lang.String trigger) { return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "MSG_RUNNING_WIZARD", new Object[]{trigger}); } //$NON-NLS-1$
	/**
	 * Non-localized form of {@link #MSG_RUNNING_WIZARD(String)}.
	 */
	public static final String NONLS_MSG_RUNNING_WIZARD(java.lang.String trigger) { return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "MSG_RUNNING_WIZARD", new Object[]{trigger}); } //$NON-NLS-1$
	/**
	 * Header placed before the output of an external command; the parameter is the command.
	 */
	public static final String MSG_METAWIZARD_EXTCMD_STDOUT_HEADER(java.lang.String command) { return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "MSG_METAWIZARD_EXTCMD_STDOUT_HEADER", new Object[]{command}); } //$NON-NLS-1$
	/**
	 * Non-localized form of {@link #MSG_METAWIZARD_EXTCMD_STDOUT_HEADER(String)}.
	 */
	public static final String NONLS_MSG_METAWIZARD_EXTCMD_STDOUT_HEADER(java.lang.String command) { return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "MSG_METAWIZARD_EXTCMD_STDOUT_HEADER", new Object[]{command}); } //$NON-NLS-1$
	/**
	 * Text for the number of errors.
	 */
	public static final String TXT_ERRORS(int count) { return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_ERRORS", new Object[]{count}); } //$NON-NLS-1$
	/**
	 * Non-localized form of {@link #TXT_ERRORS(int)}.
	 */
	public static final String NONLS_TXT_ERRORS(int count) { return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_ERRORS", new Object[]{count}); } //$NON-NLS-1$
	/**
	 * Text for the number of warnings.
	 */
	public static final String TXT_WARNINGS(int count) { return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_WARNINGS", new Object[]{count}); } //$NON-NLS-1$
	/**
	 * Non-localized form of {@link #TXT_WARNINGS(int)}.
	 */
	public static final String NONLS_TXT_WARNINGS(int count) { return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_WARNINGS", new Object[]{count}); } //$NON-NLS-1$
	/**
	 * Text for the number of errors and warnings.
	 */
	public static final String TXT_ERRORS_AND_WARNINGS(int count1, int count2) { return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_ERRORS_AND_WARNINGS", new Object[]{count1, count2}); } //$NON-NLS-1$
	/**
	 * Non-localized form of {@link #TXT_ERRORS_AND_WARNINGS(int, int)}.
	 */
	public static final String NONLS_TXT_ERRORS_AND_WARNINGS(int count1, int count2) { return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_ERRORS_AND_WARNINGS", new Object[]{count1, count2}); } //$NON-NLS-1$
	/**
	 * Operation name for setting a value.
	 */
	public static final String TXT_OPERATION_SET_VALUE() { return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_OPERATION_SET_VALUE", new Object[0]); } //$NON-NLS-1$
	/**
	 * Non-localized form of {@link #TXT_OPERATION_SET_VALUE()}.
	 */
	public static final String NONLS_TXT_OPERATION_SET_VALUE() { return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_OPERATION_SET_VALUE", new Object[0]); } //$NON-NLS-1$
	/**
	 * Operation name for unsetting an attribute.
	 */
	public static final String TXT_OPERATION_UNSET_ATTRIBUTE() { return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_OPERATION_UNSET_ATTRIBUTE", new Object[0]); } //$NON-NLS-1$
	/**
	 * Non-localized form of {@link #TXT_OPERATION_UNSET_ATTRIBUTE()}.
	 */
	public static final String NONLS_TXT_OPERATION_UNSET_ATTRIBUTE() { return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_OPERATION_UNSET_ATTRIBUTE", new Object[0]); } //$NON-NLS-1$
	/**
	 * Operation name for moving an element.
	 */
	public static final String TXT_OPERATION_ENTRY_MOVE() { return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_OPERATION_ENTRY_MOVE", new Object[0]); } //$NON-NLS-1$
	/**
	 * Non-localized form of {@link #TXT_OPERATION_ENTRY_MOVE()}.
	 */
	public static final String NONLS_TXT_OPERATION_ENTRY_MOVE() { return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_OPERATION_ENTRY_MOVE", new Object[0]); } //$NON-NLS-1$
	/**
	 * Operation name for duplicating an element.
	 */
	public static final String TXT_OPERATION_ENTRY_DUPLICATE() { return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_OPERATION_ENTRY_DUPLICATE", new Object[0]); } //$NON-NLS-1$
	/**
	 * Non-localized form of {@link #TXT_OPERATION_ENTRY_DUPLICATE()}.
	 */
	public static final String NONLS_TXT_OPERATION_ENTRY_DUPLICATE() { return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_OPERATION_ENTRY_DUPLICATE", new Object[0]); } //$NON-NLS-1$
	/**
	 * Operation name for deleting.
	 */
	public static final String TXT_OPERATION_DELETE() { return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_OPERATION_DELETE", new Object[0]); } //$NON-NLS-1$
	/**
	 * Non-localized form of {@link #TXT_OPERATION_DELETE()}.
	 */
	public static final String NONLS_TXT_OPERATION_DELETE() { return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_OPERATION_DELETE", new Object[0]); } //$NON-NLS-1$
	/**
	 * Operation name for adding.
	 */
	public static final String TXT_OPERATION_ADD() { return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_OPERATION_ADD", new Object[0]); } //$NON-NLS-1$
	/**
	 * Non-localized form of {@link #TXT_OPERATION_ADD()}.
	 */
	public static final String NONLS_TXT_OPERATION_ADD() { return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_OPERATION_ADD", new Object[0]); } //$NON-NLS-1$
	/**
	 * Operation name for deleting an element.
	 */
	public static final String TXT_OPERATION_ENTRY_DELETE() { return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_OPERATION_ENTRY_DELETE", new Object[0]); } //$NON-NLS-1$
	/**
	 * Non-localized form of {@link #TXT_OPERATION_ENTRY_DELETE()}.
	 */
	public static final String NONLS_TXT_OPERATION_ENTRY_DELETE() { return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_OPERATION_ENTRY_DELETE", new Object[0]); } //$NON-NLS-1$
	/**
	 * Operation name for adding an element.
	 */
	public static final String TXT_OPERATION_ENTRY_ADD() { return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_OPERATION_ENTRY_ADD", new Object[0]); } //$NON-NLS-1$
	/**
	 * Non-localized form of {@link #TXT_OPERATION_ENTRY_ADD()}.
	 */
	public static final String NONLS_TXT_OPERATION_ENTRY_ADD() { return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_OPERATION_ENTRY_ADD", new Object[0]); } //$NON-NLS-1$
	/**
	 * Short text for Auto-Configure.
	 */
	public static final String TXT_AUTOCONFIGURE_SHORT() { return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_AUTOCONFIGURE_SHORT", new Object[0]); } //$NON-NLS-1$
	/**
	 * Non-localized form of {@link #TXT_AUTOCONFIGURE_SHORT()}.
	 */
	public static final String NONLS_TXT_AUTOCONFIGURE_SHORT() { return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_AUTOCONFIGURE_SHORT", new Object[0]); } //$NON-NLS-1$
	/**
	 * Text for calculating defaults.
	 */
	public static final String TXT_CALCULATE_DEFAULTS() { return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_CALCULATE_DEFAULTS", new Object[0]); } //$NON-NLS-1$
	/**
	 * Non-localized form of {@link #TXT_CALCULATE_DEFAULTS()}.
	 */
	public static final String NONLS_TXT_CALCULATE_DEFAULTS() { return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_CALCULATE_DEFAULTS", new Object[0]); } //$NON-NLS-1$
	/**
	 * Detailed text for Auto-Configure.
	 */
	public static final String TXT_AUTOCONFIGURE_DETAILED() { return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_AUTOCONFIGURE_DETAILED", new Object[0]); } //$NON-NLS-1$
	/**
	 * Non-localized form of {@link #TXT_AUTOCONFIGURE_DETAILED()}.
	 */
	public static final String NONLS_TXT_AUTOCONFIGURE_DETAILED() { return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_AUTOCONFIGURE_DETAILED", new Object[0]); } //$NON-NLS-1$
	/**
	 * Detailed text for the Auto-Configure list.
	 */
	public static final String TXT_LISTAUTOCONFIGURE_DETAILED() { return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_LISTAUTOCONFIGURE_DETAILED", new Object[0]); } //$NON-NLS-1$
	/**
	 * Non-localized form of {@link #TXT_LISTAUTOCONFIGURE_DETAILED()}.
	 */
	public static final String NONLS_TXT_LISTAUTOCONFIGURE_DETAILED() { return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_LISTAUTOCONFIGURE_DETAILED", new Object[0]); } //$NON-NLS-1$
	/**
	 * Short text for the Auto-Configure list.
	 */
	public static final String TXT_LISTAUTOCONFIGURE_SHORT() { return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_LISTAUTOCONFIGURE_SHORT", new Object[0]); } //$NON-NLS-1$
	/**
	 * Non-localized form of {@link #TXT_LISTAUTOCONFIGURE_SHORT()}.
	 */
	public static final String NONLS_TXT_LISTAUTOCONFIGURE_SHORT() { return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_LISTAUTOCONFIGURE_SHORT", new Object[0]); } //$NON-NLS-1$
	/**
	 * Text for the export selection.
	 */
	public static final String TXT_EXPORT_SELECT() { return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_EXPORT_SELECT", new Object[0]); } //$NON-NLS-1$
	/**
	 * Non-localized form of {@link #TXT_EXPORT_SELECT()}.
	 */
	public static final String NONLS_TXT_EXPORT_SELECT() { return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_EXPORT_SELECT", new Object[0]); } //$NON-NLS-1$
	/**
	 * Export wizard text for the given name.
	 */
	public static final String TXT_WIZARD_EXPORT_SPACER(java.lang.String name) { return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_WIZARD_EXPORT_SPACER", new Object[]{name}); } //$NON-NLS-1$
	/**
	 * Non-localized form of {@link #TXT_WIZARD_EXPORT_SPACER(String)}.
	 */
	public static final String NONLS_TXT_WIZARD_EXPORT_SPACER(java.lang.String name) { return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_WIZARD_EXPORT_SPACER", new Object[]{name}); } //$NON-NLS-1$
	/**
	 * Text for the automatic calculation operations.
	 */
	public static final String TXT_AUTOCALC_OPERATIONS() { return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_AUTOCALC_OPERATIONS", new Object[0]); } //$NON-NLS-1$
	/**
	 * Non-localized form of {@link #TXT_AUTOCALC_OPERATIONS()}.
	 */
	public static final String NONLS_TXT_AUTOCALC_OPERATIONS() { return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_AUTOCALC_OPERATIONS", new Object[0]); } //$NON-NLS-1$
	/**
	 * Text shown if there is nothing to be displayed.
	 */
	public static final String TXT_NOTHING_TO_BE_DISPLAYED() { return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_NOTHING_TO_BE_DISPLAYED", new Object[0]); } //$NON-NLS-1$
	/**
	 * Non-localized form of {@link #TXT_NOTHING_TO_BE_DISPLAYED()}.
	 */
	public static final String NONLS_TXT_NOTHING_TO_BE_DISPLAYED() { return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_NOTHING_TO_BE_DISPLAYED", new Object[0]); } //$NON-NLS-1$
	/**
	 * Text for copying to the clipboard.
	 */
	public static final String TXT_COPY_TO_CLIPBOARD() { return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_COPY_TO_CLIPBOARD", new Object[0]); } //$NON-NLS-1$
	/**
	 * Non-localized form of {@link #TXT_COPY_TO_CLIPBOARD()}.
	 */
	public static final String NONLS_TXT_COPY_TO_CLIPBOARD() { return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_COPY_TO_CLIPBOARD", new Object[0]); } //$NON-NLS-1$
	/**
	 * Status line text for a locked project; the parameter is the project name.
	 */
	public static final String TXT_STATUSLINE_LOCKED_PROJECT(java.lang.String projectName) { return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_STATUSLINE_LOCKED_PROJECT", new Object[]{projectName}); } //$NON-NLS-1$
	/**
	 * Non-localized form of {@link #TXT_STATUSLINE_LOCKED_PROJECT(String)}.
	 */
	public static final String NONLS_TXT_STATUSLINE_LOCKED_PROJECT(java.lang.String projectName) { return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_STATUSLINE_LOCKED_PROJECT", new Object[]{projectName}); } //$NON-NLS-1$
	/**
	 * Text for an error.
	 */
	public static final String TXT_ERROR() { return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_ERROR", new Object[0]); } //$NON-NLS-1$
	/**
	 * Non-localized form of {@link #TXT_ERROR()}.
	 */
	public static final String NONLS_TXT_ERROR() { return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_ERROR", new Object[0]); } //$NON-NLS-1$
	/**
	 * Text for a warning.
	 */
	public static final String TXT_WARNING() { return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_WARNING", new Object[0]); } //$NON-NLS-1$


	/**
	 * Passes nothing after the key, while TXT_WARNING just above passes new Object[0]; neither
	 * supplies a value for the text.
	 */
	public static final String NONLS_TXT_WARNING() {return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_WARNING");}
	/**
	 * TXT_INFO, TXT_ERROR and TXT_WARNING give three severity words, each under its own key, so
	 * the caller chooses the word and this class does no mapping.
	 */
	public static final String TXT_INFO() {return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_INFO");}
	/**
	 * Same key, no trailing argument, getMessage lookup.
	 */
	public static final String NONLS_TXT_INFO() {return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_INFO");}

	/**
	 * Key with no arguments, separate from the page title key
	 * TITLE_ASC_CONFIGURATOR_PAGE_OVERRIDE_SETTINGS.
	 */
	public static final String TXT_ASC_OVERRIDE_PROJECT_SETTINGS_INFO() {return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_ASC_OVERRIDE_PROJECT_SETTINGS_INFO");}
	/**
	 * getMessage counterpart of the override info text.
	 */
	public static final String NONLS_TXT_ASC_OVERRIDE_PROJECT_SETTINGS_INFO() {return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_ASC_OVERRIDE_PROJECT_SETTINGS_INFO");}


	/**
	 * type goes straight after the key instead of inside an Object array as in TITLE_PBV_EDITOR,
	 * though both accessors take the same single String.
	 */
	public static final String TXT_PBV_EDITOR_DESCRIPTION( String type) {return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_PBV_EDITOR_DESCRIPTION", type);}
	/**
	 * Passes type the same way to getMessage.
	 */
	public static final String NONLS_TXT_PBV_EDITOR_DESCRIPTION( String type) {return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_PBV_EDITOR_DESCRIPTION", type);}

		/**
		 * Same one-argument shape; the variants and criteria page keys differ only in their middle
		 * word.
		 */
		public static final String TXT_PBV_VARIANTS_PAGE_DESCRIPTION( String type) {return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_PBV_VARIANTS_PAGE_DESCRIPTION", type);}
		/**
		 * Forwards type unchanged to getMessage.
		 */
		public static final String NONLS_TXT_PBV_VARIANTS_PAGE_DESCRIPTION( String type) {return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_PBV_VARIANTS_PAGE_DESCRIPTION", type);}

		/**
		 * Criteria page key, spelled CRITERIONS, with type as its one argument; the literal is
		 * used verbatim.
		 */
		public static final String TXT_PBV_CRITERIONS_PAGE_DESCRIPTION( String type) {return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_PBV_CRITERIONS_PAGE_DESCRIPTION", type);}
		/**
		 * getMessage counterpart with the same spelling and argument.
		 */
		public static final String NONLS_TXT_PBV_CRITERIONS_PAGE_DESCRIPTION( String type) {return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_PBV_CRITERIONS_PAGE_DESCRIPTION", type);}

	/**
	 * Description key spelled CODE_GEN with an underscore, unlike the CODEGEN keys above; each
	 * spelling is its own key.
	 */
	public static final String MSG_CODE_GEN_DESCRIPTION() {return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "MSG_CODE_GEN_DESCRIPTION");}
	/**
	 * Same key, getMessage lookup.
	 */
	public static final String NONLS_MSG_CODE_GEN_DESCRIPTION() {return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "MSG_CODE_GEN_DESCRIPTION");}

	/**
	 * Title key whose message is MSG_VALIDATION_PROBLEMS_REALLY_CLOSE; TITLE_REALLY_CLOSE and
	 * MSG_REALLY_CLOSE form a second pair without the validation part.
	 */
	public static final String TITLE_VALIDATION_PROBLEMS_REALLY_CLOSE() {return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_VALIDATION_PROBLEMS_REALLY_CLOSE");}
	/**
	 * getMessage counterpart of the title.
	 */
	public static final String NONLS_TITLE_VALIDATION_PROBLEMS_REALLY_CLOSE() {return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_VALIDATION_PROBLEMS_REALLY_CLOSE");}

	/**
	 * Message key for closing with validation problems, no arguments.
	 */
	public static final String MSG_VALIDATION_PROBLEMS_REALLY_CLOSE() {return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "MSG_VALIDATION_PROBLEMS_REALLY_CLOSE");}
	/**
	 * Same key, getMessage lookup.
	 */
	public static final String NONLS_MSG_VALIDATION_PROBLEMS_REALLY_CLOSE() {return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "MSG_VALIDATION_PROBLEMS_REALLY_CLOSE");}

	/**
	 * Title key paired by name with MSG_WANT_TO_SAVE.
	 */
	public static final String TITLE_WANT_TO_SAVE() {return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_WANT_TO_SAVE");}
	/**
	 * getMessage counterpart of the save title.
	 */
	public static final String NONLS_TITLE_WANT_TO_SAVE() {return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_WANT_TO_SAVE");}

	/**
	 * TITLE_AUTOCALC_CALCULATE and LABEL_AUTOCALC_CALCULATE are distinct keys, so title and group
	 * caption can differ.
	 */
	public static final String TITLE_AUTOCALC_CALCULATE() {return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_AUTOCALC_CALCULATE");}
	/**
	 * Same key, getMessage lookup.
	 */
	public static final String NONLS_TITLE_AUTOCALC_CALCULATE() {return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_AUTOCALC_CALCULATE");}

	/**
	 * Forwards title then count, both as Strings; unlike TXT_ERRORS, which takes an int and boxes
	 * it, here the caller formats the number first, for example passing "3".
	 */
	public static final String TITLE_WIZARD_RESULT_DIALOG( String title, String count) {return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_WIZARD_RESULT_DIALOG", title, count);}
	/**
	 * Same two strings in the same order, sent to getMessage.
	 */
	public static final String NONLS_TITLE_WIZARD_RESULT_DIALOG( String title, String count) {return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_WIZARD_RESULT_DIALOG", title, count);}

	/**
	 * Title key for the close question without validation problems.
	 */
	public static final String TITLE_REALLY_CLOSE() {return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_REALLY_CLOSE");}
	/**
	 * getMessage counterpart of that title.
	 */
	public static final String NONLS_TITLE_REALLY_CLOSE() {return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_REALLY_CLOSE");}

	/**
	 * Message key paired with TITLE_REALLY_CLOSE, no arguments.
	 */
	public static final String MSG_REALLY_CLOSE() {return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "MSG_REALLY_CLOSE");}
	/**
	 * Same key, getMessage lookup.
	 */
	public static final String NONLS_MSG_REALLY_CLOSE() {return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "MSG_REALLY_CLOSE");}

	/**
	 * Title key paired by name with MSG_SAVE_QUESTION.
	 */
	public static final String TITLE_SAVE_QUESTION() {return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_SAVE_QUESTION");}
	/**
	 * getMessage counterpart of the save question title.
	 */
	public static final String NONLS_TITLE_SAVE_QUESTION() {return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_SAVE_QUESTION");}

	/**
	 * Title key paired with MSG_INFO_RESULT; neither takes an argument.
	 */
	public static final String TITLE_INFO_RESULT() {return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_INFO_RESULT");}
	/**
	 * Same key, getMessage lookup.
	 */
	public static final String NONLS_TITLE_INFO_RESULT() {return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_INFO_RESULT");}

	/**
	 * Message key for the info result.
	 */
	public static final String MSG_INFO_RESULT() {return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "MSG_INFO_RESULT");}
	/**
	 * getMessage counterpart of the info result message.
	 */
	public static final String NONLS_MSG_INFO_RESULT() {return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "MSG_INFO_RESULT");}

	/**
	 * Three TXT_SHOW_*_DIALOG keys follow, one each for delete confirmation, result view and
	 * changed workflow, each with its own pair.
	 */
	public static final String TXT_SHOW_CONFIRM_DELETE_DIALOG() {return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_SHOW_CONFIRM_DELETE_DIALOG");}
	/**
	 * Same key, getMessage lookup.
	 */
	public static final String NONLS_TXT_SHOW_CONFIRM_DELETE_DIALOG() {return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_SHOW_CONFIRM_DELETE_DIALOG");}
	/**
	 * Result view key, no arguments.
	 */
	public static final String TXT_SHOW_RESULT_VIEW_DIALOG() {return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_SHOW_RESULT_VIEW_DIALOG");}
	/**
	 * getMessage counterpart of the result view text.
	 */
	public static final String NONLS_TXT_SHOW_RESULT_VIEW_DIALOG() {return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_SHOW_RESULT_VIEW_DIALOG");}
	/**
	 * Changed workflow key; its getMessage partner sits on the next line despite the different
	 * indentation.
	 */
	public static final String TXT_SHOW_CHANGED_WORKFLOW_DIALOG() {return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_SHOW_CHANGED_WORKFLOW_DIALOG");}
		/**
		 * Same key and no trailing argument, sent to getMessage.
		 */
		public static final String NONLS_TXT_SHOW_CHANGED_WORKFLOW_DIALOG() {return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_SHOW_CHANGED_WORKFLOW_DIALOG");}

	/**
	 * Workflow key for the case of no command under auto-advance, no arguments.
	 */
	public static final String TXT_WORKFLOW_AUTOADVANCE_NO_COMMAND() {return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_WORKFLOW_AUTOADVANCE_NO_COMMAND");}
	/**
	 * getMessage counterpart.
	 */
	public static final String NONLS_TXT_WORKFLOW_AUTOADVANCE_NO_COMMAND() {return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_WORKFLOW_AUTOADVANCE_NO_COMMAND");}

	/**
	 * Workflow key for a command that is not available; no command name is passed in.
	 */
	public static final String TXT_WORKFLOW_COMMAND_NOT_AVAILABLE_DIALOG() {return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_WORKFLOW_COMMAND_NOT_AVAILABLE_DIALOG");}
	/**
	 * Same key, getMessage lookup.
	 */
	public static final String NONLS_TXT_WORKFLOW_COMMAND_NOT_AVAILABLE_DIALOG() {return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_WORKFLOW_COMMAND_NOT_AVAILABLE_DIALOG");}

	/**
	 * Workflow key for reaching the end, no arguments.
	 */
	public static final String TXT_WORKFLOW_END_REACHED_DIALOG() {return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_WORKFLOW_END_REACHED_DIALOG");}
	/**
	 * getMessage counterpart.
	 */
	public static final String NONLS_TXT_WORKFLOW_END_REACHED_DIALOG() {return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_WORKFLOW_END_REACHED_DIALOG");}

	/**
	 * Workflow key for the finished case; it is separate from the end-reached key above.
	 */
	public static final String TXT_WORKFLOW_FINISHED_DIALOG() {return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_WORKFLOW_FINISHED_DIALOG");}
	/**
	 * Same key, getMessage lookup.
	 */
	public static final String NONLS_TXT_WORKFLOW_FINISHED_DIALOG() {return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_WORKFLOW_FINISHED_DIALOG");}

		/**
		 * Group key; TXT_WORKFLOW_AUTOADVANCE_GROUP follows, and the ASK_USER, ALWAYS and NEVER
		 * keys give three choice texts under separate keys.
		 */
		public static final String TXT_WORKFLOW_GROUP() {return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_WORKFLOW_GROUP");}
		/**
		 * getMessage counterpart of the workflow group.
		 */
		public static final String NONLS_TXT_WORKFLOW_GROUP() {return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_WORKFLOW_GROUP");}

		/**
		 * Auto-advance group key, no arguments.
		 */
		public static final String TXT_WORKFLOW_AUTOADVANCE_GROUP() {return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_WORKFLOW_AUTOADVANCE_GROUP");}
			/**
			 * Same key, getMessage lookup, despite the deeper indentation.
			 */
			public static final String NONLS_TXT_WORKFLOW_AUTOADVANCE_GROUP() {return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_WORKFLOW_AUTOADVANCE_GROUP");}

		/**
		 * ASK_USER choice key, one of three choice texts.
		 */
		public static final String TXT_WORKFLOW_AUTOADVANCE_ASK_USER() {return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_WORKFLOW_AUTOADVANCE_ASK_USER");}
		/**
		 * getMessage counterpart of the ASK_USER text.
		 */
		public static final String NONLS_TXT_WORKFLOW_AUTOADVANCE_ASK_USER() {return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_WORKFLOW_AUTOADVANCE_ASK_USER");}

		/**
		 * ALWAYS choice key.
		 */
		public static final String TXT_WORKFLOW_AUTOADVANCE_ALWAYS() {return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_WORKFLOW_AUTOADVANCE_ALWAYS");}
		/**
		 * Same key, getMessage lookup.
		 */
		public static final String NONLS_TXT_WORKFLOW_AUTOADVANCE_ALWAYS() {return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_WORKFLOW_AUTOADVANCE_ALWAYS");}

		/**
		 * NEVER choice key, the third choice text.
		 */
		public static final String TXT_WORKFLOW_AUTOADVANCE_NEVER() {return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_WORKFLOW_AUTOADVANCE_NEVER");}
		/**
		 * getMessage counterpart of the NEVER text.
		 */
		public static final String NONLS_TXT_WORKFLOW_AUTOADVANCE_NEVER() {return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_WORKFLOW_AUTOADVANCE_NEVER");}

	/**
	 * Title key for deleting an unattended wizard configuration; the body text comes from
	 * TXT_DELETE_UNATTENDED_WIZARD_CONFIG, which takes the label.
	 */
	public static final String TITLE_DELETE_UNATTENDED_WIZARD_CONFIG() {return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_DELETE_UNATTENDED_WIZARD_CONFIG");}
	/**
	 * Same title key, getMessage lookup.
	 */
	public static final String NONLS_TITLE_DELETE_UNATTENDED_WIZARD_CONFIG() {return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_DELETE_UNATTENDED_WIZARD_CONFIG");}
	/**
	 * label is passed straight after the key as the only argument, with no null check here.
	 */
	public static final String TXT_DELETE_UNATTENDED_WIZARD_CONFIG( String label) {return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_DELETE_UNATTENDED_WIZARD_CONFIG", label);}
	/**
	 * Forwards label unchanged to getMessage.
	 */
	public static final String NONLS_TXT_DELETE_UNATTENDED_WIZARD_CONFIG( String label) {return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_DELETE_UNATTENDED_WIZARD_CONFIG", label);}


						/**
						 * ASC configurator description key; the next two pairs cover default and
						 * no buffer assignment under their own keys.
						 */
						public static final String TXT_DESCRIPTION_ASC_CONFIGURATOR() {return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_DESCRIPTION_ASC_CONFIGURATOR");}
						/**
						 * getMessage counterpart of the description.
						 */
						public static final String NONLS_TXT_DESCRIPTION_ASC_CONFIGURATOR() {return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_DESCRIPTION_ASC_CONFIGURATOR");}
						/**
						 * Default buffer assignment key; LABEL_ASC_CONFIGURATOR_BUFFER_ASSIGNMENT
						 * further down is the separate label key.
						 */
						public static final String TXT_DEFAULT_BUFFER_ASSIGNMENT_ASC_CONFIGURATOR() {return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_DEFAULT_BUFFER_ASSIGNMENT_ASC_CONFIGURATOR");}
						/**
						 * Same key, getMessage lookup.
						 */
						public static final String NONLS_TXT_DEFAULT_BUFFER_ASSIGNMENT_ASC_CONFIGURATOR() {return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_DEFAULT_BUFFER_ASSIGNMENT_ASC_CONFIGURATOR");}
						/**
						 * Key for no buffer assignment, no arguments.
						 */
						public static final String TXT_NO_BUFFER_ASSIGNMENT_ASC_CONFIGURATOR() {return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_NO_BUFFER_ASSIGNMENT_ASC_CONFIGURATOR");}
						/**
						 * getMessage counterpart.
						 */
						public static final String NONLS_TXT_NO_BUFFER_ASSIGNMENT_ASC_CONFIGURATOR() {return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_NO_BUFFER_ASSIGNMENT_ASC_CONFIGURATOR");}



	/**
	 * Up tooltip key; DOWN, ADD, REMOVE, DUPLICATE and FILTER_COLUMNS follow, and the
	 * TOOLTIP_TREE_TABLE_ keys form a parallel set under separate names.
	 */
	public static final String TOOLTIP_TABLE_UP() {return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TOOLTIP_TABLE_UP");}
	/**
	 * Same key, getMessage lookup.
	 */
	public static final String NONLS_TOOLTIP_TABLE_UP() {return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TOOLTIP_TABLE_UP");}
	

	/**
	 * Down tooltip key, no arguments.
	 */
	public static final String TOOLTIP_TABLE_DOWN() {return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TOOLTIP_TABLE_DOWN");}
	/**
	 * getMessage counterpart.
	 */
	public static final String NONLS_TOOLTIP_TABLE_DOWN() {return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TOOLTIP_TABLE_DOWN");}
	
	

	/**
	 * Add tooltip key; TOOLTIP_TREE_TABLE_ADD is a different key.
	 */
	public static final String TOOLTIP_TABLE_ADD() {return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TOOLTIP_TABLE_ADD");}
	/**
	 * Same key, getMessage lookup.
	 */
	public static final String NONLS_TOOLTIP_TABLE_ADD() {return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TOOLTIP_TABLE_ADD");}
	

	/**
	 * Remove tooltip key; this form uses the unqualified call, while its getMessage partner below
	 * names NLS explicitly.
	 */
	public static final String TOOLTIP_TABLE_REMOVE() {return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TOOLTIP_TABLE_REMOVE");}



  public static final String NONLS_TOOLTIP_TABLE_REMOVE(){
    // NLS.getMessage names the same inherited static method as the unqualified calls elsewhere,
    // since this class declares no getMessage of its own.
    return NLS.getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_TABLE_REMOVE");
  }

  /**
   * Table duplicate toolbar entry
   */
  public static final String TOOLTIP_TABLE_DUPLICATE(){
    // NLS.getLocalizedMessage likewise names the inherited static method, so qualified and
    // unqualified calls behave alike.
    return NLS.getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_TABLE_DUPLICATE");
  }

  public static final String NONLS_TOOLTIP_TABLE_DUPLICATE(){
    // Same key, getMessage lookup.
    return NLS.getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_TABLE_DUPLICATE");
  }

  /**
   * Table filter columns toolbar entry
   */
  public static final String TOOLTIP_TABLE_FILTER_COLUMNS(){
    // Table filter columns key, separate from TOOLTIP_TREE_TABLE_FILTER_COLUMNS, so each toolbar
    // keeps its own text.
    return NLS.getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_TABLE_FILTER_COLUMNS");
  }

  public static final String NONLS_TOOLTIP_TABLE_FILTER_COLUMNS(){
    // getMessage counterpart.
    return NLS.getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_TABLE_FILTER_COLUMNS");
  }

  /**
   * Tree table expand toolbar entry
   */
  public static final String TOOLTIP_TREE_TABLE_EXPAND(){
    // Tree expand key; it is distinct from TOOLTIP_EXPAND_ALL further down.
    return NLS.getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_TREE_TABLE_EXPAND");
  }

  public static final String NONLS_TOOLTIP_TREE_TABLE_EXPAND(){
    // Same key, getMessage lookup.
    return NLS.getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_TREE_TABLE_EXPAND");
  }

  /**
   * Tree table collapse toolbar entry
   */
  public static final String TOOLTIP_TREE_TABLE_COLLAPSE(){
    // Tree collapse key; distinct from TOOLTIP_COLLAPSE_ALL.
    return NLS.getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_TREE_TABLE_COLLAPSE");
  }

  public static final String NONLS_TOOLTIP_TREE_TABLE_COLLAPSE(){
    // getMessage counterpart.
    return NLS.getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_TREE_TABLE_COLLAPSE");
  }

  /**
   * Tree table add child toolbar entry
   */
  public static final String TOOLTIP_TREE_TABLE_ADD_CHILD(){
    // Add child key; TOOLTIP_TREE_TABLE_ADD below is a separate key for adding at the same level.
    return NLS.getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_TREE_TABLE_ADD_CHILD");
  }

  public static final String NONLS_TOOLTIP_TREE_TABLE_ADD_CHILD(){
    // Same key, getMessage lookup.
    return NLS.getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_TREE_TABLE_ADD_CHILD");
  }

  /**
   * Tree table add toolbar entry
   */
  public static final String TOOLTIP_TREE_TABLE_ADD(){
    // Tree add key, separate from TOOLTIP_TABLE_ADD.
    return NLS.getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_TREE_TABLE_ADD");
  }

  public static final String NONLS_TOOLTIP_TREE_TABLE_ADD(){
    // getMessage counterpart.
    return NLS.getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_TREE_TABLE_ADD");
  }

  /**
   * Tree table remove toolbar entry
   */
  public static final String TOOLTIP_TREE_TABLE_REMOVE(){
    // Tree remove key, separate from TOOLTIP_TABLE_REMOVE.
    return NLS.getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_TREE_TABLE_REMOVE");
  }

  public static final String NONLS_TOOLTIP_TREE_TABLE_REMOVE(){
    // Same key, getMessage lookup.
    return NLS.getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_TREE_TABLE_REMOVE");
  }

  /**
   * Tree table duplicate toolbar entry
   */
  public static final String TOOLTIP_TREE_TABLE_DUPLICATE(){
    // Tree duplicate key, separate from TOOLTIP_TABLE_DUPLICATE.
    return NLS.getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_TREE_TABLE_DUPLICATE");
  }

  public static final String NONLS_TOOLTIP_TREE_TABLE_DUPLICATE(){
    // getMessage counterpart.
    return NLS.getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_TREE_TABLE_DUPLICATE");
  }

  /**
   * Tree table filter columns toolbar entry
   */
  public static final String TOOLTIP_TREE_TABLE_FILTER_COLUMNS(){
    // Tree filter columns key, the last of the tree table tooltips.
    return NLS.getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_TREE_TABLE_FILTER_COLUMNS");
  }

  public static final String NONLS_TOOLTIP_TREE_TABLE_FILTER_COLUMNS(){
    // Same key, getMessage lookup.
    return NLS.getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_TREE_TABLE_FILTER_COLUMNS");
  }

  /**
   * Tooltip for the Recalculate Defaults button
   */
  public static final String TOOLTIP_AUTOCALC_RECALCULATE_DEFAULTS(){
    // The five AUTOCALC tooltip keys each share a suffix with a LABEL_AUTOCALC_RECALCULATE_ key,
    // so label and tooltip for one value are two separate lookups.
    return NLS.getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_AUTOCALC_RECALCULATE_DEFAULTS");
  }

  public static final String NONLS_TOOLTIP_AUTOCALC_RECALCULATE_DEFAULTS(){
    // getMessage counterpart of the defaults tooltip.
    return NLS.getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_AUTOCALC_RECALCULATE_DEFAULTS");
  }

  /**
   * Tooltip for the Recalculate Calculated button
   */
  public static final String TOOLTIP_AUTOCALC_RECALCULATE_CALCULATED(){
    // Calculated values tooltip key, matching LABEL_AUTOCALC_RECALCULATE_CALCULATED by suffix.
    return NLS.getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_AUTOCALC_RECALCULATE_CALCULATED");
  }

  public static final String NONLS_TOOLTIP_AUTOCALC_RECALCULATE_CALCULATED(){
    // Same key, getMessage lookup.
    return NLS.getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_AUTOCALC_RECALCULATE_CALCULATED");
  }

  /**
   * Tooltip for the Recalculate Imported button
   */
  public static final String TOOLTIP_AUTOCALC_RECALCULATE_IMPORTED(){
    // Imported values tooltip key, matching LABEL_AUTOCALC_RECALCULATE_IMPORTED by suffix.
    return NLS.getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_AUTOCALC_RECALCULATE_IMPORTED");
  }

  public static final String NONLS_TOOLTIP_AUTOCALC_RECALCULATE_IMPORTED(){
    // getMessage counterpart.
    return NLS.getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_AUTOCALC_RECALCULATE_IMPORTED");
  }

  /**
   * Tooltip for the Recalculate Recommended button
   */
  public static final String TOOLTIP_AUTOCALC_RECALCULATE_RECOMMENDED(){
    // Recommended values tooltip key, matching LABEL_AUTOCALC_RECALCULATE_RECOMMENDED by suffix.
    return NLS.getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_AUTOCALC_RECALCULATE_RECOMMENDED");
  }

  public static final String NONLS_TOOLTIP_AUTOCALC_RECALCULATE_RECOMMENDED(){
    // Same key, getMessage lookup.
    return NLS.getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_AUTOCALC_RECALCULATE_RECOMMENDED");
  }

  /**
   * Tooltip for the Recalculate Manually button
   */
  public static final String TOOLTIP_AUTOCALC_RECALCULATE_MANUALLY(){
    // Manually set values tooltip key, matching LABEL_AUTOCALC_RECALCULATE_MANUALLY by suffix.
    return NLS.getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_AUTOCALC_RECALCULATE_MANUALLY");
  }

  public static final String NONLS_TOOLTIP_AUTOCALC_RECALCULATE_MANUALLY(){
    // getMessage counterpart.
    return NLS.getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_AUTOCALC_RECALCULATE_MANUALLY");
  }

  /**
   * Tooltip for 'Collapse All' toolbar entry
   */
  public static final String TOOLTIP_COLLAPSE_ALL(){
    // Collapse all key; separate from the tree table collapse key.
    return NLS.getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_COLLAPSE_ALL");
  }

  public static final String NONLS_TOOLTIP_COLLAPSE_ALL(){
    // Same key, getMessage lookup.
    return NLS.getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_COLLAPSE_ALL");
  }

  /**
   * Tooltip for 'Expand All' toolbar entry
   */
  public static final String TOOLTIP_EXPAND_ALL(){
    // Expand all key; separate from the tree table expand key.
    return NLS.getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_EXPAND_ALL");
  }

  public static final String NONLS_TOOLTIP_EXPAND_ALL(){
    // getMessage counterpart.
    return NLS.getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_EXPAND_ALL");
  }

  /**
   * Tooltip for 'Set to Search' toolbar entry
   */
  public static final String TOOLTIP_SET_TO_SEARCH(){
    // Set to search key, no arguments.
    return NLS.getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_SET_TO_SEARCH");
  }

  public static final String NONLS_TOOLTIP_SET_TO_SEARCH(){
    // Same key, getMessage lookup.
    return NLS.getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_SET_TO_SEARCH");
  }

  /**
   * Tooltip for the autoconfigure 'Check All' entry
   */
  public static final String TOOLTIP_AUTOCONFIGURE_CHECKALL(){
    // Check all key; the uncheck, copy and delete keys that follow share the
    // TOOLTIP_AUTOCONFIGURE_ prefix.
    return NLS.getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_AUTOCONFIGURE_CHECKALL");
  }

  public static final String NONLS_TOOLTIP_AUTOCONFIGURE_CHECKALL(){
    // getMessage counterpart.
    return NLS.getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_AUTOCONFIGURE_CHECKALL");
  }

  /**
   * Tooltip for the autoconfigure 'Uncheck All' entry
   */
  public static final String TOOLTIP_AUTOCONFIGURE_UNCHECKALL(){
    // Uncheck all key, no arguments.
    return NLS.getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_AUTOCONFIGURE_UNCHECKALL");
  }

  public static final String NONLS_TOOLTIP_AUTOCONFIGURE_UNCHECKALL(){
    // Same key, getMessage lookup.
    return NLS.getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_AUTOCONFIGURE_UNCHECKALL");
  }

  /**
   * Tooltip for the autoconfigure 'Copy' entry
   */
  public static final String TOOLTIP_AUTOCONFIGURE_COPY(){
    // Copy key, no arguments.
    return NLS.getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_AUTOCONFIGURE_COPY");
  }

  public static final String NONLS_TOOLTIP_AUTOCONFIGURE_COPY(){
    // getMessage counterpart.
    return NLS.getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_AUTOCONFIGURE_COPY");
  }

  /**
   * Tooltip for the autoconfigure 'Delete' entry
   */
  public static final String TOOLTIP_AUTOCONFIGURE_DELETE(){
    // Delete key, distinct from the ACTION_PBV_DELETE_ keys further down.
    return NLS.getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_AUTOCONFIGURE_DELETE");
  }

  public static final String NONLS_TOOLTIP_AUTOCONFIGURE_DELETE(){
    // Same key, getMessage lookup.
    return NLS.getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_AUTOCONFIGURE_DELETE");
  }

  /**
   * Tooltip for Undo
   * @param action the action
   * @param shortcut the shortcut
   */
  public static final String TOOLTIP_DIALOG_UNDO(String action, String shortcut){
    // The casts to Object only widen the static type; the two strings are passed unchanged, action
    // first and shortcut second.
    return NLS.getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_DIALOG_UNDO",(Object)action,(Object)shortcut);
  }

  public static final String NONLS_TOOLTIP_DIALOG_UNDO(String action, String shortcut){
    // Same casts and order, sent to getMessage.
    return NLS.getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_DIALOG_UNDO",(Object)action,(Object)shortcut);
  }

  /**
   * Tooltip for Redo
   * @param action the action
   * @param shortcut the shortcut
   */
  public static final String TOOLTIP_DIALOG_REDO(String action, String shortcut){
    // Redo uses the same two-argument order as undo, action then shortcut, under its own key.
    return NLS.getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_DIALOG_REDO",(Object)action,(Object)shortcut);
  }

  public static final String NONLS_TOOLTIP_DIALOG_REDO(String action, String shortcut){
    // Same key and argument order, getMessage lookup.
    return NLS.getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_DIALOG_REDO",(Object)action,(Object)shortcut);
  }

  /**
   * Tooltip for Standalone Template Editor
   * @param projectName the project name
   * @param description the description
   */
  public static final String TOOLTIP_STANDALONE_EDITOR(String projectName, String description){
    // projectName is passed first and description second; a call site that swaps them swaps them
    // in what NLS receives.
    return NLS.getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_STANDALONE_EDITOR",(Object)projectName,(Object)description);
  }

  public static final String NONLS_TOOLTIP_STANDALONE_EDITOR(String projectName, String description){
    // Same order, sent to getMessage.
    return NLS.getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_STANDALONE_EDITOR",(Object)projectName,(Object)description);
  }

  /**
   * Tooltip for Select All button
   */
  public static final String TOOLTIP_ECUCONFIGIMPORT_SELECTALL(){
    // Select all key; the deselect and import all keys follow with the same prefix.
    return NLS.getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_ECUCONFIGIMPORT_SELECTALL");
  }

  public static final String NONLS_TOOLTIP_ECUCONFIGIMPORT_SELECTALL(){
    // getMessage counterpart.
    return NLS.getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_ECUCONFIGIMPORT_SELECTALL");
  }

  /**
   * Tooltip for Deselect All button
   */
  public static final String TOOLTIP_ECUCONFIGIMPORT_DESELECTALL(){
    // Deselect all key, no arguments.
    return NLS.getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_ECUCONFIGIMPORT_DESELECTALL");
  }

  public static final String NONLS_TOOLTIP_ECUCONFIGIMPORT_DESELECTALL(){
    // Same key, getMessage lookup.
    return NLS.getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_ECUCONFIGIMPORT_DESELECTALL");
  }

  /**
   * Tooltip for Import All button
   */
  public static final String TOOLTIP_ECUCONFIGIMPORT_IMPORTALL(){
    // Import all tooltip key, separate from the label key LABEL_ECUCONFIGIMPORT_IMPORTALL.
    return NLS.getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_ECUCONFIGIMPORT_IMPORTALL");
  }

  public static final String NONLS_TOOLTIP_ECUCONFIGIMPORT_IMPORTALL(){
    // getMessage counterpart.
    return NLS.getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_ECUCONFIGIMPORT_IMPORTALL");
  }

  /**
   * Tooltip for 'Generate All Configuration files'
   */
  public static final String TOOLTIP_CODEGEN_GENERATE_ALL_CONFIGS(){
    // Tooltip key sharing its suffix with LABEL_CODEGEN_GENERATE_ALL_CONFIGS.
    return NLS.getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_CODEGEN_GENERATE_ALL_CONFIGS");
  }

  public static final String NONLS_TOOLTIP_CODEGEN_GENERATE_ALL_CONFIGS(){
    // Same key, getMessage lookup.
    return NLS.getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_CODEGEN_GENERATE_ALL_CONFIGS");
  }

  /**
   * Tooltip for 'Generate Configuration File from Mode'
   */
  public static final String TOOLTIP_CODEGEN_GENERATE_MODE(){
    // Tooltip key sharing its suffix with LABEL_CODEGEN_GENERATE_MODE.
    return NLS.getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_CODEGEN_GENERATE_MODE");
  }

  public static final String NONLS_TOOLTIP_CODEGEN_GENERATE_MODE(){
    // getMessage counterpart.
    return NLS.getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_CODEGEN_GENERATE_MODE");
  }

  /**
   * Tooltip for ignoring verification problems
   */
  public static final String TOOLTIP_CODEGEN_IGNORE_VERIFICATION_PROBLEM(){
    // Key ends in _PROBLEM, while the label key is LABEL_CODEGEN_IGNORE_VERIFICATION, so the
    // suffixes do not line up and each literal stands alone.
    return NLS.getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_CODEGEN_IGNORE_VERIFICATION_PROBLEM");
  }

  public static final String NONLS_TOOLTIP_CODEGEN_IGNORE_VERIFICATION_PROBLEM(){
    // Same key, getMessage lookup.
    return NLS.getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TOOLTIP_CODEGEN_IGNORE_VERIFICATION_PROBLEM");
  }

  /**
   * Title for result view message filter toolbar
   */
  public static final String TITLE_RESULT_VIEW_MESSAGE_FILTERS(){
    // Title key for the message filters, separate from LABEL_MESSAGE_TYPES.
    return NLS.getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TITLE_RESULT_VIEW_MESSAGE_FILTERS");
  }

  public static final String NONLS_TITLE_RESULT_VIEW_MESSAGE_FILTERS(){
    // getMessage counterpart.
    return NLS.getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"TITLE_RESULT_VIEW_MESSAGE_FILTERS");
  }

  /**
   * Label for the message filter entries
   */
  public static final String LABEL_MESSAGE_TYPES(){
    // Label key, no arguments.
    return NLS.getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"LABEL_MESSAGE_TYPES");
  }

  public static final String NONLS_LABEL_MESSAGE_TYPES(){
    // Same key, getMessage lookup.
    return NLS.getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"LABEL_MESSAGE_TYPES");
  }

  /**
   * Action to show error messages
   */
  public static final String ACTION_SHOW_ERRORS(){
    // Errors action key; the warnings and infos keys follow, one per message severity.
    return NLS.getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"ACTION_SHOW_ERRORS");
  }

  public static final String NONLS_ACTION_SHOW_ERRORS(){
    // getMessage counterpart.
    return NLS.getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"ACTION_SHOW_ERRORS");
  }

  /**
   * Action to show warning messages
   */
  public static final String ACTION_SHOW_WARNINGS(){
    // Warnings action key, no arguments.
    return NLS.getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"ACTION_SHOW_WARNINGS");
  }

  public static final String NONLS_ACTION_SHOW_WARNINGS(){
    // Same key, getMessage lookup.
    return NLS.getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"ACTION_SHOW_WARNINGS");
  }

  /**
   * Action to show info messages
   */
  public static final String ACTION_SHOW_INFOS(){
    // Infos action key, spelled INFOS, unlike TXT_INFO.
    return NLS.getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"ACTION_SHOW_INFOS");
  }

  public static final String NONLS_ACTION_SHOW_INFOS(){
    // getMessage counterpart.
    return NLS.getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(),"ACTION_SHOW_INFOS");
  }

  /**
   * Returns arg.toString() with no bundle lookup; a null arg throws NullPointerException. A call
   * with one non-array argument binds here rather than to the varargs overload, since a
   * fixed-arity match is chosen first, while a single Object[] goes to the varargs overload as the
   * more specific match.
   */
  public static final String DUMMY(Object arg){
    return arg.toString();
  }

  // joins the string forms of the arguments, separated by ", "
  public static final String DUMMY(Object... args){
    // The buffer starts empty, so a call with no arguments returns the empty string.
    StringBuffer tmp=new StringBuffer();
    // The length check keeps the loop from writing a separator when there are no elements.
    if(args.length>0){
      // The first element is appended without a leading separator; a null element throws
      // NullPointerException from toString.
      tmp.append(args[0].toString());
      // Starting at index 1 puts the separator before each later element, so DUMMY("a", 2, 'x')
      // builds "a", then ", 2", then ", x", giving "a, 2, x".
      for(int i=1;i<args.length;i++){
        // Exactly ", " goes between neighbours, with none at either end.
        tmp.append(", ");
        // Each element is turned to a string by its own toString; a null element here also throws
        // NullPointerException.
        tmp.append(args[i].toString());
      }
    }
    // With one element the result is just that element's string, for example "a".
    return tmp.toString();
  }

  /** Button that closes the autoconfigure dialog. */
  public static final String ACTION_CLOSE(){
    // From here the calls are unqualified again and resolve to the same inherited NLS methods as
    // the qualified ones above.
    return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "ACTION_CLOSE");
  }

  public static final String NONLS_ACTION_CLOSE(){
    // Same key, getMessage lookup.
    return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "ACTION_CLOSE");
  }

  /** Menu item that opens the autoconfigure dialog. */
  public static final String ACTION_CONFIGURE_AUTOCONFIGURE_WIZARDS(){
    // Key for opening the wizard configuration, separate from
    // TITLE_AUTOCONFIGURE_WIZARD_CONFIGURATION.
    return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "ACTION_CONFIGURE_AUTOCONFIGURE_WIZARDS");
  }

  public static final String NONLS_ACTION_CONFIGURE_AUTOCONFIGURE_WIZARDS(){
    // getMessage counterpart.
    return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "ACTION_CONFIGURE_AUTOCONFIGURE_WIZARDS");
  }

  /** Button that disables all handle id operations. */
  public static final String ACTION_HANDLEID_DISABLE_ALL(){
    // Disable all key; the enable all key follows as its own pair.
    return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "ACTION_HANDLEID_DISABLE_ALL");
  }

  public static final String NONLS_ACTION_HANDLEID_DISABLE_ALL(){
    // Same key, getMessage lookup.
    return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "ACTION_HANDLEID_DISABLE_ALL");
  }

  /** Button that enables all handle id operations. */
  public static final String ACTION_HANDLEID_ENABLE_ALL(){
    // Enable all key, no arguments.
    return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "ACTION_HANDLEID_ENABLE_ALL");
  }

  public static final String NONLS_ACTION_HANDLEID_ENABLE_ALL(){
    // getMessage counterpart.
    return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "ACTION_HANDLEID_ENABLE_ALL");
  }

  /** Action that adds a compu method value to a criterion. */
  public static final String ACTION_PBV_ADD_NEW_COMPU_METHOD(){
    // Key reads ADD_NEW_COMPU_METHOD, while the delete action key reads DELETE_COMPU_METHOD and
    // the title key reads COMPUMETHOD; each literal is matched verbatim.
    return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "ACTION_PBV_ADD_NEW_COMPU_METHOD");
  }

  public static final String NONLS_ACTION_PBV_ADD_NEW_COMPU_METHOD(){
    // Same key, getMessage lookup.
    return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "ACTION_PBV_ADD_NEW_COMPU_METHOD");
  }

  /** Action that adds a post-build criterion. */
  public static final String ACTION_PBV_ADD_NEW_CRITERION(){
    // Add criterion action key, separate from the title TITLE_PBV_ADD_CRITERION.
    return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "ACTION_PBV_ADD_NEW_CRITERION");
  }

  public static final String NONLS_ACTION_PBV_ADD_NEW_CRITERION(){
    // getMessage counterpart.
    return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "ACTION_PBV_ADD_NEW_CRITERION");
  }

  /** Action that adds a post-build variant. */
  public static final String ACTION_PBV_ADD_NEW_VARIANT(){
    // Add variant action key, separate from TITLE_PBV_ADD_VARIANT and MSG_PBV_ADD_VARIANT.
    return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "ACTION_PBV_ADD_NEW_VARIANT");
  }

  public static final String NONLS_ACTION_PBV_ADD_NEW_VARIANT(){
    // Same key, getMessage lookup.
    return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "ACTION_PBV_ADD_NEW_VARIANT");
  }

  /** Action that copies the selected variant information. */
  public static final String ACTION_PBV_COPY_VARIANT_INFO(){
    // Copy variant info key, no arguments.
    return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "ACTION_PBV_COPY_VARIANT_INFO");
  }

  public static final String NONLS_ACTION_PBV_COPY_VARIANT_INFO(){
    // getMessage counterpart.
    return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "ACTION_PBV_COPY_VARIANT_INFO");
  }

  /** Action that deletes compu method values. */
  public static final String ACTION_PBV_DELETE_COMPU_METHOD(){
    // Delete compu method action key, with the underscore spelling COMPU_METHOD.
    return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "ACTION_PBV_DELETE_COMPU_METHOD");
  }

  public static final String NONLS_ACTION_PBV_DELETE_COMPU_METHOD(){
    // Same key, getMessage lookup.
    return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "ACTION_PBV_DELETE_COMPU_METHOD");
  }

  /** Action that deletes post-build criteria. */
  public static final String ACTION_PBV_DELETE_CRITERION(){
    // Delete criterion action key, separate from the title and message keys for the same step.
    return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "ACTION_PBV_DELETE_CRITERION");
  }

  public static final String NONLS_ACTION_PBV_DELETE_CRITERION(){
    // getMessage counterpart.
    return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "ACTION_PBV_DELETE_CRITERION");
  }

  /** Action that deletes post-build variants. */
  public static final String ACTION_PBV_DELETE_VARIANT(){
    // Delete variant action key; the variant name goes only to MSG_PBV_DELETE_VARIANT.
    return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "ACTION_PBV_DELETE_VARIANT");
  }

  public static final String NONLS_ACTION_PBV_DELETE_VARIANT(){
    // Same key, getMessage lookup.
    return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "ACTION_PBV_DELETE_VARIANT");
  }

  /** Action that renames a post-build criterion. */
  public static final String ACTION_PBV_RENAME_CRITERION(){
    // Rename criterion action key, no arguments.
    return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "ACTION_PBV_RENAME_CRITERION");
  }

  public static final String NONLS_ACTION_PBV_RENAME_CRITERION(){
    // getMessage counterpart.
    return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "ACTION_PBV_RENAME_CRITERION");
  }

  /** Action that renames a post-build variant. */
  public static final String ACTION_PBV_RENAME_VARIANT(){
    // Rename variant action key, no arguments.
    return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "ACTION_PBV_RENAME_VARIANT");
  }

  public static final String NONLS_ACTION_PBV_RENAME_VARIANT(){
    // Same key, getMessage lookup.
    return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "ACTION_PBV_RENAME_VARIANT");
  }

  /** Button that runs the checked autoconfigure wizards. */
  public static final String ACTION_RUN(){
    // Run action key, no arguments.
    return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "ACTION_RUN");
  }

  public static final String NONLS_ACTION_RUN(){
    // getMessage counterpart.
    return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "ACTION_RUN");
  }

  /** Label of the ASC configurator buffer assignment combo. */
  public static final String LABEL_ASC_CONFIGURATOR_BUFFER_ASSIGNMENT(){
    // Buffer assignment label key; the choice texts come from the two
    // TXT_*_BUFFER_ASSIGNMENT_ASC_CONFIGURATOR keys.
    return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "LABEL_ASC_CONFIGURATOR_BUFFER_ASSIGNMENT");
  }

  public static final String NONLS_LABEL_ASC_CONFIGURATOR_BUFFER_ASSIGNMENT(){
    // Same key, getMessage lookup.
    return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "LABEL_ASC_CONFIGURATOR_BUFFER_ASSIGNMENT");
  }

  /** Label of the ASC configurator instance suffix field. */
  public static final String LABEL_ASC_CONFIGURATOR_INSTANCE_SUFFIX(){
    // Instance suffix label key, no arguments.
    return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "LABEL_ASC_CONFIGURATOR_INSTANCE_SUFFIX");
  }

  public static final String NONLS_LABEL_ASC_CONFIGURATOR_INSTANCE_SUFFIX(){
    // getMessage counterpart.
    return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "LABEL_ASC_CONFIGURATOR_INSTANCE_SUFFIX");
  }

  /** Label of the ASC configurator prefix field. */
  public static final String LABEL_ASC_CONFIGURATOR_PREFIX(){
    // Prefix label key, no arguments.
    return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "LABEL_ASC_CONFIGURATOR_PREFIX");
  }

  public static final String NONLS_LABEL_ASC_CONFIGURATOR_PREFIX(){
    // Same key, getMessage lookup.
    return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "LABEL_ASC_CONFIGURATOR_PREFIX");
  }

  /** Label above the ASC configurator module configuration list. */
  public static final String LABEL_ASC_CONFIGURATOR_SELECT_ECUC(){
    // Key ending SELECT_ECUC, separate from the page title
    // TITLE_ASC_CONFIGURATOR_PAGE_SELECT_CONFIGS.
    return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "LABEL_ASC_CONFIGURATOR_SELECT_ECUC");
  }

  public static final String NONLS_LABEL_ASC_CONFIGURATOR_SELECT_ECUC(){
    // getMessage counterpart.
    return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "LABEL_ASC_CONFIGURATOR_SELECT_ECUC");
  }

  /** Name of the assistance dialogs preference page. */
  public static final String LABEL_ASSISTANCE_DIALOGS(){
    // Preference page name key, no arguments.
    return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "LABEL_ASSISTANCE_DIALOGS");
  }

  public static final String NONLS_LABEL_ASSISTANCE_DIALOGS(){
    // Same key, getMessage lookup.
    return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "LABEL_ASSISTANCE_DIALOGS");
  }

  /** Caption of the AutoCalc group. */
  public static final String LABEL_AUTOCALC_CALCULATE(){
    // Group caption key, distinct from TITLE_AUTOCALC_CALCULATE.
    return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "LABEL_AUTOCALC_CALCULATE");
  }

  public static final String NONLS_LABEL_AUTOCALC_CALCULATE(){
    // getMessage counterpart.
    return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "LABEL_AUTOCALC_CALCULATE");
  }

  /** AutoCalc label for calculated values. */
  public static final String LABEL_AUTOCALC_RECALCULATE_CALCULATED(){
    // Calculated values label key; its tooltip is TOOLTIP_AUTOCALC_RECALCULATE_CALCULATED.
    return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "LABEL_AUTOCALC_RECALCULATE_CALCULATED");
  }

  public static final String NONLS_LABEL_AUTOCALC_RECALCULATE_CALCULATED(){
    // Same key, getMessage lookup.
    return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "LABEL_AUTOCALC_RECALCULATE_CALCULATED");
  }

  /** AutoCalc label for default values. */
  public static final String LABEL_AUTOCALC_RECALCULATE_DEFAULTS(){
    // Default values label key; its tooltip is TOOLTIP_AUTOCALC_RECALCULATE_DEFAULTS.
    return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "LABEL_AUTOCALC_RECALCULATE_DEFAULTS");
  }

  public static final String NONLS_LABEL_AUTOCALC_RECALCULATE_DEFAULTS(){
    // getMessage counterpart.
    return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "LABEL_AUTOCALC_RECALCULATE_DEFAULTS");
  }

  /** AutoCalc label for imported values. */
  public static final String LABEL_AUTOCALC_RECALCULATE_IMPORTED(){
    // Imported values label key, paired by suffix with its tooltip key.
    return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "LABEL_AUTOCALC_RECALCULATE_IMPORTED");
  }

  public static final String NONLS_LABEL_AUTOCALC_RECALCULATE_IMPORTED(){
    // Same key, getMessage lookup.
    return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "LABEL_AUTOCALC_RECALCULATE_IMPORTED");
  }

  /** AutoCalc label for manually edited values. */
  public static final String LABEL_AUTOCALC_RECALCULATE_MANUALLY(){
    // Manually edited values label key, paired by suffix with its tooltip key.
    return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "LABEL_AUTOCALC_RECALCULATE_MANUALLY");
  }

  public static final String NONLS_LABEL_AUTOCALC_RECALCULATE_MANUALLY(){
    // getMessage counterpart.
    return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "LABEL_AUTOCALC_RECALCULATE_MANUALLY");
  }

  /** AutoCalc label for recommended values. */
  public static final String LABEL_AUTOCALC_RECALCULATE_RECOMMENDED(){
    // Recommended values label key, the last of the five AUTOCALC labels.
    return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "LABEL_AUTOCALC_RECALCULATE_RECOMMENDED");
  }

  public static final String NONLS_LABEL_AUTOCALC_RECALCULATE_RECOMMENDED(){
    // Same key, getMessage lookup.
    return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "LABEL_AUTOCALC_RECALCULATE_RECOMMENDED");
  }

  /** Title of the handle id page. */
  public static final String LABEL_CALCULATE_HANDLE_IDS(){
    // Handle id page title key; MSG_HANDLE_ID_DESC holds the separate description text.
    return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "LABEL_CALCULATE_HANDLE_IDS");
  }

  public static final String NONLS_LABEL_CALCULATE_HANDLE_IDS(){
    // getMessage counterpart.
    return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "LABEL_CALCULATE_HANDLE_IDS");
  }

  /** Label of the code generation mode combo. */
  public static final String LABEL_CODEGEN_GENERATE_MODE(){
    // Generate mode label key, paired by suffix with TOOLTIP_CODEGEN_GENERATE_MODE.
    return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "LABEL_CODEGEN_GENERATE_MODE");
  }

  public static final String NONLS_LABEL_CODEGEN_GENERATE_MODE(){
    // Same key, getMessage lookup.
    return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "LABEL_CODEGEN_GENERATE_MODE");
  }

  /** Group for handle id operations without a group prefix. */
  public static final String LABEL_HANDLEID_GENERAL_GROUP(){
    // General group key for handle ids, no arguments.
    return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "LABEL_HANDLEID_GENERAL_GROUP");
  }

  public static final String NONLS_LABEL_HANDLEID_GENERAL_GROUP(){
    // getMessage counterpart.
    return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "LABEL_HANDLEID_GENERAL_GROUP");
  }

  /** Name column of the multi-task result overview. */
  public static final String LABEL_METAWIZARD_RESULT_COLUMN_NAME(){
    // Name column key for the multi-task overview, separate from LABEL_RESULT_COLUMN_NAME.
    return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "LABEL_METAWIZARD_RESULT_COLUMN_NAME");
  }

  public static final String NONLS_LABEL_METAWIZARD_RESULT_COLUMN_NAME(){
    // Same key, getMessage lookup.
    return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "LABEL_METAWIZARD_RESULT_COLUMN_NAME");
  }

  /** Button that opens the selected trigger. */
  public static final String LABEL_OPEN(){
    // Open button key, no arguments.
    return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "LABEL_OPEN");
  }

  public static final String NONLS_LABEL_OPEN(){
    // getMessage counterpart.
    return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "LABEL_OPEN");
  }

  /** Column of a compu method text. */
  public static final String LABEL_PBV_COMPUMETHOD_NAME(){
    // Compu method name column key, spelled COMPUMETHOD.
    return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "LABEL_PBV_COMPUMETHOD_NAME");
  }

  public static final String NONLS_LABEL_PBV_COMPUMETHOD_NAME(){
    // Same key, getMessage lookup.
    return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "LABEL_PBV_COMPUMETHOD_NAME");
  }

  /** Column of a compu method value. */
  public static final String LABEL_PBV_COMPUMETHOD_VALUE(){
    // Compu method value column key, separate from MSG_PBV_COMPU_METHOD_VALUE.
    return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "LABEL_PBV_COMPUMETHOD_VALUE");
  }

  public static final String NONLS_LABEL_PBV_COMPUMETHOD_VALUE(){
    // getMessage counterpart.
    return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "LABEL_PBV_COMPUMETHOD_VALUE");
  }

  /** Column of a criterion path. */
  public static final String LABEL_PBV_CRITERION_PATH(){
    // Criterion path column key; LABEL_PBV_VARIANT_PATH is the variant counterpart.
    return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "LABEL_PBV_CRITERION_PATH");
  }

  public static final String NONLS_LABEL_PBV_CRITERION_PATH(){
    // Same key, getMessage lookup.
    return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "LABEL_PBV_CRITERION_PATH");
  }

  /** Caption of the criteria table. */
  public static final String LABEL_PBV_TABLE_CRITERIONS(){
    // Criteria table caption key, spelled CRITERIONS like the page description key.
    return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "LABEL_PBV_TABLE_CRITERIONS");
  }

  public static final String NONLS_LABEL_PBV_TABLE_CRITERIONS(){
    // getMessage counterpart.
    return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "LABEL_PBV_TABLE_CRITERIONS");
  }

  /** Caption of the variants table. */
  public static final String LABEL_PBV_TABLE_VARIANTS(){
    // Variants table caption key, no arguments.
    return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "LABEL_PBV_TABLE_VARIANTS");
  }

  public static final String NONLS_LABEL_PBV_TABLE_VARIANTS(){
    // Same key, getMessage lookup.
    return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "LABEL_PBV_TABLE_VARIANTS");
  }

  /** Caption of the compu method table. */
  public static final String LABEL_PBV_VARIANT_COMPUMETHOD_TABLE(){
    // Compu method table caption key, with the COMPUMETHOD spelling.
    return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "LABEL_PBV_VARIANT_COMPUMETHOD_TABLE");
  }

  public static final String NONLS_LABEL_PBV_VARIANT_COMPUMETHOD_TABLE(){
    // getMessage counterpart.
    return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "LABEL_PBV_VARIANT_COMPUMETHOD_TABLE");
  }

  /** Column of a variant path. */
  public static final String LABEL_PBV_VARIANT_PATH(){
    // Variant path column key, no arguments.
    return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "LABEL_PBV_VARIANT_PATH");
  }

  public static final String NONLS_LABEL_PBV_VARIANT_PATH(){
    // Same key, getMessage lookup.
    return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "LABEL_PBV_VARIANT_PATH");
  }

  /** Details column of the result overview. */
  public static final String LABEL_RESULT_COLUMN_DETAILS(){
    // Details column key for the result overview.
    return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "LABEL_RESULT_COLUMN_DETAILS");
  }

  public static final String NONLS_LABEL_RESULT_COLUMN_DETAILS(){
    // getMessage counterpart.
    return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "LABEL_RESULT_COLUMN_DETAILS");
  }

  /** Message column of the result tree. */
  public static final String LABEL_RESULT_COLUMN_MESSAGE(){
    // Message column key for the result tree, no arguments.
    return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "LABEL_RESULT_COLUMN_MESSAGE");
  }

  public static final String NONLS_LABEL_RESULT_COLUMN_MESSAGE(){
    // Same key, getMessage lookup.
    return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "LABEL_RESULT_COLUMN_MESSAGE");
  }

  /** Name column of the result overview. */
  public static final String LABEL_RESULT_COLUMN_NAME(){
    // Name column key for the result overview, separate from the multi-task name column key.
    return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "LABEL_RESULT_COLUMN_NAME");
  }

  public static final String NONLS_LABEL_RESULT_COLUMN_NAME(){
    // getMessage counterpart.
    return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "LABEL_RESULT_COLUMN_NAME");
  }

  /** Action that exports the results. */
  public static final String LABEL_RESULT_EXPORT(){
    // Export action key, separate from the export titles and messages above.
    return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "LABEL_RESULT_EXPORT");
  }

  public static final String NONLS_LABEL_RESULT_EXPORT(){
    // Same key, getMessage lookup.
    return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "LABEL_RESULT_EXPORT");
  }

  /** Title of the result overview tab. */
  public static final String LABEL_RESULT_OVERVIEW(){
    // Overview tab title key, no arguments.
    return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "LABEL_RESULT_OVERVIEW");
  }

  public static final String NONLS_LABEL_RESULT_OVERVIEW(){
    // getMessage counterpart.
    return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "LABEL_RESULT_OVERVIEW");
  }

  /** Variant column of the result tree. */
  public static final String LABEL_RESULT_VARIANT(){
    // Variant column key for the result tree.
    return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "LABEL_RESULT_VARIANT");
  }

  public static final String NONLS_LABEL_RESULT_VARIANT(){
    // Same key, getMessage lookup.
    return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "LABEL_RESULT_VARIANT");
  }

  /** Label above the tree of available triggers. */
  public static final String LABEL_TRIGGER_AVAILABLE(){
    // Available triggers label key, the last localized accessor in the class.
    return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "LABEL_TRIGGER_AVAILABLE");
  }

  public static final String NONLS_LABEL_TRIGGER_AVAILABLE(){
    // getMessage counterpart, the last accessor in the class.
    return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "LABEL_TRIGGER_AVAILABLE");
  }
}
