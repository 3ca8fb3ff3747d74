package lorlara.tresos.guidedconfig.api.internal.generated.nls;

import lorlara.tresos.lib2.nls.NLS;

/**
 * Message accessors of the GuidedConfigAPINLS bundle. Each key has a localized accessor, which uses
 * {@code getLocalizedMessage}, and a non-localized accessor with the prefix {@code NONLS_}, which uses
 * {@code getMessage}.
 */
public class GuidedConfigAPINLS extends NLS {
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
}
