package lorlara.tresos.guidedconfig.api.internal.preferences;

import static lorlara.tresos.guidedconfig.api.internal.preferences.IPreferenceConstants.*;

import lorlara.tresos.guidedconfig.api.internal.generated.nls.GuidedConfigAPINLS;
import lorlara.tresos.guidedconfig.api.plugin.PlugInGuidedConfig;
import lorlara.tresos.lib2.platform.DefaultPreferencesProperties;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.RadioGroupFieldEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * Preference Page which lets the user configure preferences for dialogs shown by the guided configuration.
 */
public class AssistanceDialogsPreferencePage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage {

	/**
	 * Constructor of this class.
	 */
	public AssistanceDialogsPreferencePage() {
		// GRID style lays the field editors out in the grid of the field editor parent, and the
		// constructor binds the page to the plugin's preference store so all editors load from and
		// save to it.
		super(FieldEditorPreferencePage.GRID);
		setPreferenceStore(PlugInGuidedConfig.getDefault().getPreferenceStore());
	}

	/**
	 * init method from {@link IWorkbenchPreferencePage}.
	 * @param workbench workbench
	 */
	public void init(IWorkbench workbench) {
		// The page receives change events of the preference store through its own propertyChange
		// handler.
		getPreferenceStore().addPropertyChangeListener(this);
		// Defaults are registered here because the workbench calls init before the page contents
		// are created, so the editors find their defaults when they load.
		setDefaults(getPreferenceStore());
	}

	/**
	 * Removes this page from the preference store listeners before disposing the page.
	 */
	@Override
	public void dispose() {
		getPreferenceStore().removePropertyChangeListener(this);
		super.dispose();
	}

	/**
	 * Method for creating the contents of this page.
	 */
	@Override
	protected void createFieldEditors() {
		// Every option below is added through addField, and the page shows them in the order they
		// are added here.
		createGeneral(getFieldEditorParent());
	};


	/**
	 * This method will create the user interface.
	 * @param parent
	 *            contains some information about the parent
	 */
	private void createGeneral(Composite parent) {
		// create result view dialog option
		BooleanFieldEditor showResultViewDialog = new BooleanFieldEditor(PREF_SHOW_RESULT_VIEW_DIALOG,
				GuidedConfigAPINLS.TXT_SHOW_RESULT_VIEW_DIALOG(), parent);
		// Only editors passed to addField are loaded, stored and reset by the page; an editor left
		// out would show but never be saved.
		addField(showResultViewDialog);
		// create confirm delete dialog option
		BooleanFieldEditor showConfirmDeleteDialog = new BooleanFieldEditor(PREF_SHOW_CONFIRM_DELETE_DIALOG,
				GuidedConfigAPINLS.TXT_SHOW_CONFIRM_DELETE_DIALOG(), parent);
		addField(showConfirmDeleteDialog);

		// create workflow group
		createWorkflowGroup(parent);
	}

	/**
	 * This method will create the second group of the user interface.
	 * @param parent
	 *            contains some information about the parent
	 */
	private void createWorkflowGroup(Composite parent) {
		// first create workflow group
		Group group = new Group(parent, SWT.NONE);
		// The editors in this group belong to the group rather than to the field editor parent, so
		// the group needs its own two-column layout.
		GridLayout layout = new GridLayout(2, false);
		group.setLayout(layout);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		group.setLayoutData(gd);
		group.setText(GuidedConfigAPINLS.TXT_WORKFLOW_GROUP());

		// Then add the options selectable in workflow group.
		BooleanFieldEditor showChangedWorkflowDialog = new BooleanFieldEditor(PREF_SHOW_CHANGED_WORKFLOW_DIALOG,
				GuidedConfigAPINLS.TXT_SHOW_CHANGED_WORKFLOW_DIALOG(), group);
		addField(showChangedWorkflowDialog);

		BooleanFieldEditor showWorkflowCommandNotAvailableDialog = new BooleanFieldEditor(
				PREF_SHOW_WORKFLOW_COMMAND_NOT_AVAILABLE,
				GuidedConfigAPINLS.TXT_WORKFLOW_COMMAND_NOT_AVAILABLE_DIALOG(), group);
		addField(showWorkflowCommandNotAvailableDialog);

		BooleanFieldEditor showWorkflowEndReachedDialog = new BooleanFieldEditor(PREF_SHOW_WORKFLOW_END_REACHED,
				GuidedConfigAPINLS.TXT_WORKFLOW_END_REACHED_DIALOG(), group);
		addField(showWorkflowEndReachedDialog);

		BooleanFieldEditor showWorkflowFinishedDialog = new BooleanFieldEditor(PREF_SHOW_WORKFLOW_FINISHED,
				GuidedConfigAPINLS.TXT_WORKFLOW_FINISHED_DIALOG(), group);
		addField(showWorkflowFinishedDialog);

		// finish additions to workflow group with the autoadvance group.
		createAutoadvanceGroup(group);
	}

	/**
	 * This method will create the third group, the autoadvance group, of the user interface.
	 * @param parent
	 *            contains some information about the parent
	 */
	private void createAutoadvanceGroup(Composite parent) {
		// This group sits inside the workflow group, which makes the autoadvance choice part of
		// the workflow options.
		Group group = new Group(parent, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		group.setLayout(layout);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		group.setLayoutData(gd);
		group.setText(GuidedConfigAPINLS.TXT_WORKFLOW_AUTOADVANCE_GROUP());

		// Construct values array
		String[][] labelAndValues = {
				{ GuidedConfigAPINLS.TXT_WORKFLOW_AUTOADVANCE_ASK_USER(), REF_WORKFLOW_AUTOADVANCE_NO_COMMAND_ASK_USER },
				{ GuidedConfigAPINLS.TXT_WORKFLOW_AUTOADVANCE_ALWAYS(), REF_WORKFLOW_AUTOADVANCE_NO_COMMAND_ALWAYS },
				{ GuidedConfigAPINLS.TXT_WORKFLOW_AUTOADVANCE_NEVER(), REF_WORKFLOW_AUTOADVANCE_NO_COMMAND_NEVER } };

		// Create Radiogroup
		RadioGroupFieldEditor behaviorWorkflowAutoadvanceNoCommand = new RadioGroupFieldEditor(
				PREF_WORKFLOW_AUTOADVANCE_NO_COMMAND, GuidedConfigAPINLS.TXT_WORKFLOW_AUTOADVANCE_NO_COMMAND(), 1,
				labelAndValues, group);

		// Store Control with Data to store / access later
		Composite rbControl = behaviorWorkflowAutoadvanceNoCommand.getRadioBoxControl(group);
		// The key stored under "name" is the IPreferenceConstants key of this option, not the
		// property name used in setDefaults.
		rbControl.setData("name", PREF_WORKFLOW_AUTOADVANCE_NO_COMMAND);

		// Fill into grid
		behaviorWorkflowAutoadvanceNoCommand.fillIntoGrid(group, 2);
		// The span of 2 in fillIntoGrid matches the two columns of this group's layout.
		addField(behaviorWorkflowAutoadvanceNoCommand);
	}

	/**
	 * Set preference defaults.
	 * @param store the {@link IPreferenceStore} used for storing the preferences.
	 */
	public static void setDefaults(IPreferenceStore store) {
		// Assistance dialog flags
		store.setDefault(PREF_SHOW_RESULT_VIEW_DIALOG,
				DefaultPreferencesProperties.INSTANCE.get("showResultViewDialog", VALUE_DEFAULT_SHOW_RESULT_VIEW_DIALOG));
		// The literal property names used in this method must stay equal to the values in
		// IAssistanceDialogsPreferenceConstants; renaming only one side breaks the lookup.
		store.setDefault(PREF_SHOW_CONFIRM_DELETE_DIALOG,
				DefaultPreferencesProperties.INSTANCE.get("showConfirmDeleteDialog", VALUE_DEFAULT_SHOW_CONFIRM_DELETE_DIALOG));
		store.setDefault(PREF_SHOW_CHANGED_WORKFLOW_DIALOG,
				DefaultPreferencesProperties.INSTANCE.get("showChangedWorkflowDialog", VALUE_DEFAULT_SHOW_CHANGED_WORKFLOW_DIALOG));
		// This default is a String and must be one of the three REF_ values offered by the radio
		// group; any other value leaves no radio button selected.
		store.setDefault(PREF_WORKFLOW_AUTOADVANCE_NO_COMMAND,
				DefaultPreferencesProperties.INSTANCE.get("workflowAutoadvanceNoCommand", VALUE_DEFAULT_WORKFLOW_AUTOADVANCE_NO_COMMAND));
		store.setDefault(PREF_SHOW_WORKFLOW_COMMAND_NOT_AVAILABLE,
				DefaultPreferencesProperties.INSTANCE.get("showWorkflowNotAvailableDialog", VALUE_DEFAULT_SHOW_WORKFLOW_COMMAND_NOT_AVAILABLE));
		store.setDefault(PREF_SHOW_WORKFLOW_END_REACHED,
				DefaultPreferencesProperties.INSTANCE.get("showWorkflowEndReachedDialog", VALUE_DEFAULT_SHOW_WORKFLOW_END_REACHED));
		store.setDefault(PREF_SHOW_WORKFLOW_FINISHED,
				DefaultPreferencesProperties.INSTANCE.get("showWorkflowFinishedDialog", VALUE_DEFAULT_SHOW_WORKFLOW_FINISHED));
	}
}
