package lorlara.tresos.guidedconfig.api.internal.generated.nls;

import lorlara.tresos.lib2.nls.NLS;

// Localized and plain message lookups for the guided configuration API: dialog titles, workflow texts,
// autoadvance options, ASC configurator descriptions and table tooltips.
public class GuidedConfigAPINLS extends NLS {

	/**
	 * The bundle name and the class loader are repeated literally in every accessor. Renaming or
	 * moving this class does not change the bundle name. The bundle must also be reachable from
	 * the loader that loaded this class, or every lookup here fails the same way.
	 */
	public static final String NONLS_TXT_WARNING() {return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_WARNING");}
	/**
	 * Each localized accessor is paired with a NONLS_ accessor for the same key. This one goes
	 * through getLocalizedMessage, and the NONLS_ one goes through getMessage. The key is taken
	 * from the string literal, not the method name, so renaming a method leaves the lookup
	 * unchanged. A typo in the literal breaks only that one accessor.
	 */
	public static final String TXT_INFO() {return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_INFO");}
	public static final String NONLS_TXT_INFO() {return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_INFO");}

	/**
	 * All accessors are static final, so a subclass cannot hide them. Nothing is cached in this
	 * class, and every call performs a new lookup.
	 */
	public static final String TXT_ASC_OVERRIDE_PROJECT_SETTINGS_INFO() {return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_ASC_OVERRIDE_PROJECT_SETTINGS_INFO");}
	public static final String NONLS_TXT_ASC_OVERRIDE_PROJECT_SETTINGS_INFO() {return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_ASC_OVERRIDE_PROJECT_SETTINGS_INFO");}


	/**
	 * The single type argument is forwarded after the key. The plain variant below reads the same
	 * key and passes the same argument, so the two variants differ only in which lookup they use.
	 */
	public static final String TXT_PBV_EDITOR_DESCRIPTION( String type) {return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_PBV_EDITOR_DESCRIPTION", type);}
	public static final String NONLS_TXT_PBV_EDITOR_DESCRIPTION( String type) {return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_PBV_EDITOR_DESCRIPTION", type);}

		/**
		 * This follows the same one-argument pattern as the editor description, but the variants
		 * page has its own key. Callers must therefore pass the type separately to each
		 * description they show.
		 */
		public static final String TXT_PBV_VARIANTS_PAGE_DESCRIPTION( String type) {return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_PBV_VARIANTS_PAGE_DESCRIPTION", type);}
		public static final String NONLS_TXT_PBV_VARIANTS_PAGE_DESCRIPTION( String type) {return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_PBV_VARIANTS_PAGE_DESCRIPTION", type);}

		/**
		 * This is the criterions page counterpart of the variants page description. It takes the
		 * same type argument under its own key.
		 */
		public static final String TXT_PBV_CRITERIONS_PAGE_DESCRIPTION( String type) {return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_PBV_CRITERIONS_PAGE_DESCRIPTION", type);}
		public static final String NONLS_TXT_PBV_CRITERIONS_PAGE_DESCRIPTION( String type) {return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_PBV_CRITERIONS_PAGE_DESCRIPTION", type);}

	public static final String MSG_CODE_GEN_DESCRIPTION() {return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "MSG_CODE_GEN_DESCRIPTION");}
	public static final String NONLS_MSG_CODE_GEN_DESCRIPTION() {return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "MSG_CODE_GEN_DESCRIPTION");}

	/**
	 * The validation-problems close dialog and the plain close dialog further down use separate
	 * title and message keys. Their texts can therefore differ even though both ask about closing.
	 */
	public static final String TITLE_VALIDATION_PROBLEMS_REALLY_CLOSE() {return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_VALIDATION_PROBLEMS_REALLY_CLOSE");}
	public static final String NONLS_TITLE_VALIDATION_PROBLEMS_REALLY_CLOSE() {return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_VALIDATION_PROBLEMS_REALLY_CLOSE");}

	public static final String MSG_VALIDATION_PROBLEMS_REALLY_CLOSE() {return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "MSG_VALIDATION_PROBLEMS_REALLY_CLOSE");}
	public static final String NONLS_MSG_VALIDATION_PROBLEMS_REALLY_CLOSE() {return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "MSG_VALIDATION_PROBLEMS_REALLY_CLOSE");}

	public static final String TITLE_WANT_TO_SAVE() {return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_WANT_TO_SAVE");}
	public static final String NONLS_TITLE_WANT_TO_SAVE() {return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_WANT_TO_SAVE");}

	public static final String TITLE_AUTOCALC_CALCULATE() {return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_AUTOCALC_CALCULATE");}
	public static final String NONLS_TITLE_AUTOCALC_CALCULATE() {return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_AUTOCALC_CALCULATE");}

	/**
	 * Both arguments are forwarded after the key in the order title, then count. The message
	 * stored under this key must expect them in that order, so swapping the parameters here would
	 * swap them in the text without any error. The count arrives as a String, so callers format
	 * the number themselves before passing it in.
	 */
	public static final String TITLE_WIZARD_RESULT_DIALOG( String title, String count) {return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_WIZARD_RESULT_DIALOG", title, count);}
	public static final String NONLS_TITLE_WIZARD_RESULT_DIALOG( String title, String count) {return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_WIZARD_RESULT_DIALOG", title, count);}

	public static final String TITLE_REALLY_CLOSE() {return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_REALLY_CLOSE");}
	public static final String NONLS_TITLE_REALLY_CLOSE() {return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_REALLY_CLOSE");}

	public static final String MSG_REALLY_CLOSE() {return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "MSG_REALLY_CLOSE");}
	public static final String NONLS_MSG_REALLY_CLOSE() {return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "MSG_REALLY_CLOSE");}

	public static final String TITLE_SAVE_QUESTION() {return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_SAVE_QUESTION");}
	public static final String NONLS_TITLE_SAVE_QUESTION() {return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_SAVE_QUESTION");}

	public static final String TITLE_INFO_RESULT() {return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_INFO_RESULT");}
	public static final String NONLS_TITLE_INFO_RESULT() {return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_INFO_RESULT");}

	public static final String MSG_INFO_RESULT() {return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "MSG_INFO_RESULT");}
	public static final String NONLS_MSG_INFO_RESULT() {return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "MSG_INFO_RESULT");}

	/**
	 * These three dialog texts take no arguments and share no key with the dialog titles above.
	 * Each text is looked up on its own.
	 */
	public static final String TXT_SHOW_CONFIRM_DELETE_DIALOG() {return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_SHOW_CONFIRM_DELETE_DIALOG");}
	public static final String NONLS_TXT_SHOW_CONFIRM_DELETE_DIALOG() {return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_SHOW_CONFIRM_DELETE_DIALOG");}
	public static final String TXT_SHOW_RESULT_VIEW_DIALOG() {return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_SHOW_RESULT_VIEW_DIALOG");}
	public static final String NONLS_TXT_SHOW_RESULT_VIEW_DIALOG() {return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_SHOW_RESULT_VIEW_DIALOG");}
	public static final String TXT_SHOW_CHANGED_WORKFLOW_DIALOG() {return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_SHOW_CHANGED_WORKFLOW_DIALOG");}
		public static final String NONLS_TXT_SHOW_CHANGED_WORKFLOW_DIALOG() {return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_SHOW_CHANGED_WORKFLOW_DIALOG");}

	/**
	 * The workflow texts take no arguments, so nothing specific to a caller is formatted into them
	 * here.
	 */
	public static final String TXT_WORKFLOW_AUTOADVANCE_NO_COMMAND() {return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_WORKFLOW_AUTOADVANCE_NO_COMMAND");}
	public static final String NONLS_TXT_WORKFLOW_AUTOADVANCE_NO_COMMAND() {return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_WORKFLOW_AUTOADVANCE_NO_COMMAND");}

	public static final String TXT_WORKFLOW_COMMAND_NOT_AVAILABLE_DIALOG() {return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_WORKFLOW_COMMAND_NOT_AVAILABLE_DIALOG");}
	public static final String NONLS_TXT_WORKFLOW_COMMAND_NOT_AVAILABLE_DIALOG() {return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_WORKFLOW_COMMAND_NOT_AVAILABLE_DIALOG");}

	public static final String TXT_WORKFLOW_END_REACHED_DIALOG() {return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_WORKFLOW_END_REACHED_DIALOG");}
	public static final String NONLS_TXT_WORKFLOW_END_REACHED_DIALOG() {return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_WORKFLOW_END_REACHED_DIALOG");}

	public static final String TXT_WORKFLOW_FINISHED_DIALOG() {return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_WORKFLOW_FINISHED_DIALOG");}
	public static final String NONLS_TXT_WORKFLOW_FINISHED_DIALOG() {return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_WORKFLOW_FINISHED_DIALOG");}

		public static final String TXT_WORKFLOW_GROUP() {return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_WORKFLOW_GROUP");}
		public static final String NONLS_TXT_WORKFLOW_GROUP() {return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_WORKFLOW_GROUP");}

		public static final String TXT_WORKFLOW_AUTOADVANCE_GROUP() {return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_WORKFLOW_AUTOADVANCE_GROUP");}
			public static final String NONLS_TXT_WORKFLOW_AUTOADVANCE_GROUP() {return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_WORKFLOW_AUTOADVANCE_GROUP");}

		/**
		 * The ask user, always and never options each have their own key under the autoadvance
		 * group text. Adding an option here means adding a key to the bundle as well.
		 */
		public static final String TXT_WORKFLOW_AUTOADVANCE_ASK_USER() {return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_WORKFLOW_AUTOADVANCE_ASK_USER");}
		public static final String NONLS_TXT_WORKFLOW_AUTOADVANCE_ASK_USER() {return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_WORKFLOW_AUTOADVANCE_ASK_USER");}

		public static final String TXT_WORKFLOW_AUTOADVANCE_ALWAYS() {return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_WORKFLOW_AUTOADVANCE_ALWAYS");}
		public static final String NONLS_TXT_WORKFLOW_AUTOADVANCE_ALWAYS() {return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_WORKFLOW_AUTOADVANCE_ALWAYS");}

		public static final String TXT_WORKFLOW_AUTOADVANCE_NEVER() {return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_WORKFLOW_AUTOADVANCE_NEVER");}
		public static final String NONLS_TXT_WORKFLOW_AUTOADVANCE_NEVER() {return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_WORKFLOW_AUTOADVANCE_NEVER");}

	public static final String TITLE_DELETE_UNATTENDED_WIZARD_CONFIG() {return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_DELETE_UNATTENDED_WIZARD_CONFIG");}
	public static final String NONLS_TITLE_DELETE_UNATTENDED_WIZARD_CONFIG() {return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TITLE_DELETE_UNATTENDED_WIZARD_CONFIG");}
	/**
	 * The label is the only argument. The title and the body text for deleting an unattended
	 * wizard config are stored under separate keys, and only the body text receives the label.
	 */
	public static final String TXT_DELETE_UNATTENDED_WIZARD_CONFIG( String label) {return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_DELETE_UNATTENDED_WIZARD_CONFIG", label);}
	public static final String NONLS_TXT_DELETE_UNATTENDED_WIZARD_CONFIG( String label) {return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_DELETE_UNATTENDED_WIZARD_CONFIG", label);}


						/**
						 * The ASC configurator description and its two buffer assignment texts
						 * take no arguments. Each one is read from its own key.
						 */
						public static final String TXT_DESCRIPTION_ASC_CONFIGURATOR() {return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_DESCRIPTION_ASC_CONFIGURATOR");}
						public static final String NONLS_TXT_DESCRIPTION_ASC_CONFIGURATOR() {return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_DESCRIPTION_ASC_CONFIGURATOR");}
						public static final String TXT_DEFAULT_BUFFER_ASSIGNMENT_ASC_CONFIGURATOR() {return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_DEFAULT_BUFFER_ASSIGNMENT_ASC_CONFIGURATOR");}
						public static final String NONLS_TXT_DEFAULT_BUFFER_ASSIGNMENT_ASC_CONFIGURATOR() {return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_DEFAULT_BUFFER_ASSIGNMENT_ASC_CONFIGURATOR");}
						public static final String TXT_NO_BUFFER_ASSIGNMENT_ASC_CONFIGURATOR() {return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_NO_BUFFER_ASSIGNMENT_ASC_CONFIGURATOR");}
						public static final String NONLS_TXT_NO_BUFFER_ASSIGNMENT_ASC_CONFIGURATOR() {return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TXT_NO_BUFFER_ASSIGNMENT_ASC_CONFIGURATOR");}



	/**
	 * The table tooltips take no arguments. Up, down, add and remove are separate keys, so each
	 * button's text is looked up independently.
	 */
	public static final String TOOLTIP_TABLE_UP() {return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TOOLTIP_TABLE_UP");}
	public static final String NONLS_TOOLTIP_TABLE_UP() {return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TOOLTIP_TABLE_UP");}
	

	public static final String TOOLTIP_TABLE_DOWN() {return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TOOLTIP_TABLE_DOWN");}
	public static final String NONLS_TOOLTIP_TABLE_DOWN() {return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TOOLTIP_TABLE_DOWN");}
	
	

	public static final String TOOLTIP_TABLE_ADD() {return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TOOLTIP_TABLE_ADD");}
	public static final String NONLS_TOOLTIP_TABLE_ADD() {return getMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TOOLTIP_TABLE_ADD");}
	

	public static final String TOOLTIP_TABLE_REMOVE() {return getLocalizedMessage("GuidedConfigAPINLS", GuidedConfigAPINLS.class.getClassLoader(), "TOOLTIP_TABLE_REMOVE");}

}
