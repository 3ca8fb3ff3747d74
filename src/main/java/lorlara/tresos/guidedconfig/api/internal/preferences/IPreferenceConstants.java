package lorlara.tresos.guidedconfig.api.internal.preferences;

/**
 * Preference store keys and default values for the {@link AssistanceDialogsPreferencePage}.
 */
public interface IPreferenceConstants {

	// ID for defining if the result view dialog should be shown.
	public final static String PREF_SHOW_RESULT_VIEW_DIALOG = "pref_show_result_view_dialog";
	/**
	 * Every dialog flag defaults to true, so each dialog is shown until the user switches it off.
	 */
	public final static boolean VALUE_DEFAULT_SHOW_RESULT_VIEW_DIALOG = true;

	// ID for defining if confirm dialog for delete of some model data (e.g. unattended wizard) should be shown.
	public final static String PREF_SHOW_CONFIRM_DELETE_DIALOG = "pref_show_confirm_delete_unattendedwizard_dialog";
	public final static boolean VALUE_DEFAULT_SHOW_CONFIRM_DELETE_DIALOG = true;

	// ID used when showing dialog about a changed workflow.
	public final static String PREF_SHOW_CHANGED_WORKFLOW_DIALOG = "pref_show_changed_workflow_dialog";
	public final static boolean VALUE_DEFAULT_SHOW_CHANGED_WORKFLOW_DIALOG = true;

	// ID & options used when no command for changing pages is available
	public final static String PREF_WORKFLOW_AUTOADVANCE_NO_COMMAND = "pref_show_workflow_no_command_dialog";
	/**
	 * These strings are what the radio group writes to the store; changing them leaves values
	 * already saved by users matching no option.
	 */
	public final static String REF_WORKFLOW_AUTOADVANCE_NO_COMMAND_ASK_USER = "ask_user";
	public final static String REF_WORKFLOW_AUTOADVANCE_NO_COMMAND_ALWAYS = "always";
	public final static String REF_WORKFLOW_AUTOADVANCE_NO_COMMAND_NEVER = "never";
	/**
	 * By default the user is asked, which is the first of the three options.
	 */
	public final static String VALUE_DEFAULT_WORKFLOW_AUTOADVANCE_NO_COMMAND =
		REF_WORKFLOW_AUTOADVANCE_NO_COMMAND_ASK_USER;

	// ID used when showing dialog in case a workflow command is not available
	public final static String PREF_SHOW_WORKFLOW_COMMAND_NOT_AVAILABLE = "pref_show_workflow_command_unavailable_dialog";
	public final static boolean VALUE_DEFAULT_SHOW_WORKFLOW_COMMAND_NOT_AVAILABLE = true;

	// ID used when showing dialog in case the workflow of the step has reached the end
	public final static String PREF_SHOW_WORKFLOW_END_REACHED = "pref_show_workflow_end_reached_dialog";
	public final static boolean VALUE_DEFAULT_SHOW_WORKFLOW_END_REACHED = true;

	// ID used when showing dialog in case the workflow of the step has finished
	public final static String PREF_SHOW_WORKFLOW_FINISHED = "pref_show_workflow_finished_dialog";
	public final static boolean VALUE_DEFAULT_SHOW_WORKFLOW_FINISHED = true;
}
