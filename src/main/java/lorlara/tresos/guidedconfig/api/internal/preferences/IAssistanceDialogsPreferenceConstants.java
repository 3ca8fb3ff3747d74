/*
 * Names the keys under which defaults for the assistance dialog preferences are read from the
 * default preferences properties; each string equals the literal that
 * AssistanceDialogsPreferencePage.setDefaults passes for the matching store key of
 * IPreferenceConstants.
 */
package lorlara.tresos.guidedconfig.api.internal.preferences;

/**
 * Keys of the default preference properties for the {@link AssistanceDialogsPreferencePage}.
 */
public interface IAssistanceDialogsPreferenceConstants {
	public final static String PREF_SHOW_RESULT_VIEW_DIALOG = "showResultViewDialog"; // NLS_OFF
	public final static String PREF_SHOW_CONFIRM_DELETE_DIALOG = "showConfirmDeleteDialog"; // NLS_OFF
	public final static String PREF_SHOW_CHANGED_WORKFLOW_DIALOG = "showChangedWorkflowDialog"; // NLS_OFF
	/**
	 * Unlike the boolean flags, this default is a string: ask_user, always or never.
	 */
	public final static String PREF_WORKFLOW_AUTOADVANCE_NO_COMMAND = "workflowAutoadvanceNoCommand";
	public final static String PREF_SHOW_WORKFLOW_COMMAND_NOT_AVAILABLE_DIALOG = "showWorkflowNotAvailableDialog";
	public final static String PREF_SHOW_WORKFLOW_END_REACHED_DIALOG = "showWorkflowEndReachedDialog";
	public final static String PREF_SHOW_WORKFLOW_FINISHED_DIALOG = "showWorkflowFinishedDialog";
}
