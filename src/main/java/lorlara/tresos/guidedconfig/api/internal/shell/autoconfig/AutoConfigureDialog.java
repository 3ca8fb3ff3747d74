/*
 * Shows a dialog for auto-configure triggers: a list of triggers in a sash on the left (omitted
 * when the backend runner has exactly one trigger), the selected trigger's wizard page on the
 * right, and an editable description field on top. createContents picks the first trigger, and
 * later list events go through triggerSelected, selectWizard and switchWizard, which save the
 * outgoing wizard and load the incoming one. Each trigger's description lives in a line of its
 * memento file; saveDescriptionInPrefsFile rewrites that file when the selection changes and on
 * close. Toolbar actions copy or delete a trigger's configuration in the project preferences and
 * on disk, while disableButtons and updateButtons show or hide the validation label and progress
 * indicator.
 */
package lorlara.tresos.guidedconfig.api.internal.shell.autoconfig;

import lorlara.tresos.guidedconfig.api.backend.internal.AutoconfigureBackendRunner;
import lorlara.tresos.guidedconfig.api.context.ContextManager;
import lorlara.tresos.guidedconfig.api.context.ECUConfigContext;
import lorlara.tresos.guidedconfig.api.gui.page.AbstractPage;
import lorlara.tresos.guidedconfig.api.internal.generated.nls.GuidedConfigAPINLS;
import lorlara.tresos.guidedconfig.api.internal.shell.AbstractDialogBase;
import lorlara.tresos.guidedconfig.api.memento.internal.RootMementoRegistry;
import lorlara.tresos.guidedconfig.api.plugin.PlugInGuidedConfig;
import lorlara.tresos.guidedconfig.api.trigger.AutoConfigureTrigger;
import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.project.TresosProject;
import lorlara.tresos.launcher2.project.locking.LockManager;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.generated.nls.Lib2NLS;
import lorlara.tresos.lib2.generated.operationstatus.ErrorLogOperationStatus;
import lorlara.tresos.lib2.platform.Images;
import lorlara.tresos.lib2.ui.DoNotShowAgainDialog;
import lorlara.tresos.lib2.util.Files;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.SystemProperties;
import lorlara.tresos.lib2.util.swt.IR;
import lorlara.tresos.lib2.util.swt.UI;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.dialogs.ProgressIndicator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.ViewForm;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.ui.forms.widgets.ScrolledForm;

public class AutoConfigureDialog extends AbstractDialogBase implements TriggerListener  {

	/**
	 * Keys for the sash weights in the dialog bounds settings, written in buttonPressed and read
	 * back in layoutSashForm.
	 */
	private final static String SASH_LEFT = "SASH_LEFT"; //$NON-NLS-1$
	private final static String SASH_RIGHT = "SASH_RIGHT"; //$NON-NLS-1$
	/**
	 * Fallback weights when nothing is stored or the stored values fail to parse: the list gets
	 * 150 of 500 parts and the page 350.
	 */
	private final static int[] DEFAULT_SASH_WEIGHTS = {150, 350};
	
	/**
	 * The dialog's close button's id.
	 */
	private final static int DIALOG_ID_CLOSE = 11;
	
	/**
	 * The dialog's generation button's id.
	 */
	private final static int DIALOG_ID_RUN = 12;
	
	/**
	 * Text that identifies the description line in a memento file; reading, detection and
	 * rewriting all match lines by this prefix.
	 */
	private final static String DESCRIPTION_MARKER =  "<description __desc"; //$NON-NLS-1$
	
	/**
	 * Equals the count of spaces written before the marker when a description line is built, so
	 * deleting from marker index minus this value removes the line with its indentation.
	 */
	private final static int WHITE_SIGN_INDEX = 12;

	// @org-override -->
	private Button m_runButton;

	/** the current trigger visible on the right site */
	private AutoConfigureTrigger m_currentTrigger = null;

	/**
	 * Created only in multi-trigger mode; stays null otherwise, which buttonPressed and
	 * switchWizard check before use.
	 */
	private SashForm m_sashForm;

	/**
	 * Animated while validation runs; started by disableButtons and stopped by updateButtons.
	 */
	private ProgressIndicator m_progress;
	private AutoconfigureBackendRunner m_backendRunner;

	/**
	 * Kept visible in the layout but hidden by painting it in its background colour; m_color holds
	 * the original foreground used to reveal it.
	 */
	private Label m_label;

	private Color m_color;

	/**
	 * <code>m_description</code> shows the description of the current selected trigger.
	 */
	private Text m_description;
	/**
	 * Fixed at construction from the trigger count; when true, no sash, list or toolbar is built
	 * and m_list stays null.
	 */
	private boolean m_singleTriggerMode;
	// @org-override <--
	
	private AutoConfigureList m_list;
	/**
	 * Right-hand area that displays the current wizard page; switchWizard casts its control to a
	 * ScrolledForm.
	 */
	private AutoConfigurePageComposite m_pageComposite;
	/**
	 * Held as a field, unlike the other actions, because updateToolbarButtons toggles it for each
	 * new selection.
	 */
	private org.eclipse.jface.action.Action m_deleteAction;
	
	/**
	 * Adds maximize and resize to the shell style and decides single-trigger mode once, from the
	 * runner's trigger count at this moment.
	 */
	public AutoConfigureDialog(AutoConfigureShell pageShell, Shell parentShell) {
		super(pageShell, parentShell);
		setShellStyle(getShellStyle() | SWT.MAX | SWT.RESIZE);
		m_backendRunner = pageShell.getBackendRunner();
		m_singleTriggerMode = m_backendRunner.getTriggers().size() == 1;
	}

	public AutoConfigureShell getPageShell() {
		return (AutoConfigureShell)super.getPageShell();
	}
	
	/**
	 * Runs after the superclass has built the dialog area, so the list exists; selects the only
	 * trigger in single mode or the list's current selection, then shows the runner.
	 */
	protected Control createContents(Composite parent) {
		Control c = super.createContents(parent);
		if (m_singleTriggerMode) {
			selectWizard(m_backendRunner.getTriggers().iterator().next());
		} else {
			selectWizard(m_list.getSelectedItem());
		}
		m_backendRunner.show();
		return c;
	}

	protected Control createDialogArea(Composite parent) {
		getShell().setText(GuidedConfigAPINLS.TITLE_AUTOCONFIGURE_WIZARD_CONFIGURATION());
		
		// Order matters below: the description comes first so it sits on top, the sash precedes
		// the list placed inside it, the page composite becomes the second sash child, and weights
		// are set only once both children exist.
		Composite dlgArea = (Composite)super.createDialogArea(parent);
	
		// create description area at the top of the dialog
		createDescriptionArea(dlgArea);
	
		Composite pageParent;
		if (!m_singleTriggerMode) {
			//create sash form
			pageParent = createSashForm(dlgArea);

			//create list of triggers
			createTriggerList(dlgArea);			
		} else {
			pageParent = dlgArea;
		}

		//create page panel
		m_pageComposite = new AutoConfigurePageComposite(pageParent, m_backendRunner);
		
		if (!m_singleTriggerMode) {
			layoutSashForm();	
		}
		
		getPageShell().setDefaultMessage(GuidedConfigAPINLS.MSG_AUTOCONFIGURE_WIZARD_CONFIGURATION());
		setTitle(GuidedConfigAPINLS.TITLE_AUTOCONFIGURE_WIZARD_CONFIGURATION());
		// Starts as CANCEL; only buttonPressed changes it, to OK or to the run result.
		setReturnCode(CANCEL);
		return dlgArea; 
	}

	private SashForm createSashForm(Composite parent) {
		m_sashForm= new SashForm(parent, SWT.SMOOTH);
		m_sashForm.setOrientation(SWT.HORIZONTAL);
    	m_sashForm.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		m_sashForm.setFont(parent.getFont());
		m_sashForm.setVisible(true);
		
		return m_sashForm;
	}

	/** 
	 * Sets the width of the sash form.
	 */
	private void layoutSashForm() {
		// Both stored weights are read as ints; a NumberFormatException, for example when a key is
		// missing or unparsable, falls back to the defaults.
		if (!dialogBoundsAvailable()) {
			m_sashForm.setWeights(DEFAULT_SASH_WEIGHTS);
		} else {
			try {
				int[] weights = new int[2];
				weights[0] = getDialogBoundsSettings().getInt(SASH_LEFT);
				weights[1] = getDialogBoundsSettings().getInt(SASH_RIGHT);
				m_sashForm.setWeights(weights);
			} catch (NumberFormatException ex) {
				m_sashForm.setWeights(DEFAULT_SASH_WEIGHTS);
			}
		}	
	}

	private void createDescriptionArea(Composite dlgArea) {
		// Holds the editable description of the current trigger; its text is copied into that
		// trigger on each switch and on close.
		m_description = new Text(dlgArea,SWT.BORDER );
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.heightHint = 25;
		m_description.setLayoutData(gd);
		m_description.setForeground(dlgArea.getForeground());
		m_description.setFont(dlgArea.getFont());
	}

	private void createTriggerList(Composite parent) {
		// Wraps the list in a ViewForm so the toolbar sits at its top left and the list fills the
		// content area.
		ViewForm viewForm = new ViewForm(m_sashForm, SWT.BORDER | SWT.FLAT);
		ToolBar toolBar = createListToolBar(viewForm);
		toolBar.setBackground(parent.getBackground());
		m_list = new AutoConfigureList(viewForm, m_backendRunner);
		viewForm.setContent(m_list.getControl());
		// Registers this dialog so list checks and selections reach triggerChecked and
		// triggerSelected.
		m_list.addTriggerListener(this);
	}
	
	private ToolBar createListToolBar(ViewForm viewForm) {
		org.eclipse.jface.action.Action deselAllAction = new org.eclipse.jface.action.Action() {
			public void run() {
				m_list.disableAll();
			}
		};
		deselAllAction.setEnabled(true);
		deselAllAction.setText(GuidedConfigAPINLS.TOOLTIP_AUTOCONFIGURE_UNCHECKALL());
		deselAllAction.setToolTipText(GuidedConfigAPINLS.TOOLTIP_AUTOCONFIGURE_UNCHECKALL());
		deselAllAction.setImageDescriptor(Images.getIconDescriptor("uncheck_all.gif")); //$NON-NLS-1$
		
		org.eclipse.jface.action.Action selAllAction = new org.eclipse.jface.action.Action() {
			public void run() {
				m_list.enableAll();
			}
		};
		selAllAction.setEnabled(true);
		selAllAction.setText(GuidedConfigAPINLS.TOOLTIP_AUTOCONFIGURE_CHECKALL());
		selAllAction.setToolTipText(GuidedConfigAPINLS.TOOLTIP_AUTOCONFIGURE_CHECKALL());
		selAllAction.setImageDescriptor(Images.getIconDescriptor("check_all.gif")); //$NON-NLS-1$
		
		// Starts disabled; updateToolbarButtons enables it when the selection has a wizard
		// configuration. Failures gathered in the status are logged, not thrown.
		m_deleteAction = new org.eclipse.jface.action.Action() {
			public void run() {
				final OperationStatus status = OperationStatus.getOkStatus();
				handleDel(status);
				if(!status.isOk()) {
					ErrorLog.INSTANCE.log(status);
				}
			}
		};
		m_deleteAction.setText(Launcher2NLS.ACTION_DELETE());
		m_deleteAction.setToolTipText(GuidedConfigAPINLS.TOOLTIP_AUTOCONFIGURE_DELETE());
		m_deleteAction.setImageDescriptor(Images.getIconDescriptor("delete.gif")); //$NON-NLS-1$
		m_deleteAction.setDisabledImageDescriptor(Images.getIconDescriptor("delete_disabled.gif")); //$NON-NLS-1$
		m_deleteAction.setEnabled(false);
		
		org.eclipse.jface.action.Action copyAction = new org.eclipse.jface.action.Action() {
			public void run() {
				final OperationStatus status = OperationStatus.getOkStatus();
				handleCopy(status);
				if(!status.isOk()) {
					ErrorLog.INSTANCE.log(status);
				}
			}
		};
		copyAction.setText(Launcher2NLS.ACTION_COPY());
		copyAction.setToolTipText(GuidedConfigAPINLS.TOOLTIP_AUTOCONFIGURE_COPY());
		copyAction.setImageDescriptor(Images.getIconDescriptor("copy.gif")); //$NON-NLS-1$
		copyAction.setDisabledImageDescriptor(Images.getIconDescriptor("copy_disabled.gif")); //$NON-NLS-1$
		
		ToolBar toolBar = new ToolBar(viewForm, SWT.FLAT );
		ToolBarManager toolBarManager = new ToolBarManager(toolBar);
		viewForm.setTopLeft(toolBar);
		viewForm.setLayoutData(new GridData(GridData.FILL_BOTH));
		// Toolbar order: check all, uncheck all, a separator, copy, delete.
		toolBarManager.add(selAllAction);
		toolBarManager.add(deselAllAction);
		toolBarManager.add(new Separator());
		toolBarManager.add(copyAction);
		toolBarManager.add(m_deleteAction);
		toolBarManager.update(true);
		return toolBar;
	}
	
	// @org-override -->
	protected void createButtonsForButtonBar(Composite parent) {
		// @org-change: added validation controls
		m_label = new Label(parent,SWT.NONE);
		// Hides the label by giving it its background colour, keeping its space in the bar; the
		// saved colour lets disableButtons show it again.
		m_label.setText(GuidedConfigAPINLS.MSG_VALIDATING());
		m_color = m_label.getForeground();
		m_label.setForeground(m_label.getBackground());
		
		m_progress= new ProgressIndicator(parent);
		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		gd.grabExcessHorizontalSpace = true;
		gd.horizontalSpan=2;
		m_progress.setLayoutData(gd);

		((GridLayout)parent.getLayout()).numColumns=((GridLayout)parent.getLayout()).numColumns+3;
		// <-- @org-change: added validation controls

		// @org-filter <--
		if (m_backendRunner.isShowRunButton()) {
			// Created only when the runner asks for it, and disabled until doSetCanFinish reports
			// the page can finish.
			m_runButton = createButton(parent, DIALOG_ID_RUN, GuidedConfigAPINLS.ACTION_RUN(), false);
			m_runButton.setEnabled(false);
		}
		// @org-filter <--
		
		createButton(parent, DIALOG_ID_CLOSE, GuidedConfigAPINLS.ACTION_CLOSE(), true);
	}	

	/**
	 * Pushes any edited description into the current trigger, hides the runner only if the dialog
	 * really closed, and writes the description to the memento file either way.
	 */
	public boolean close() {
		if (m_currentTrigger != null)
			if (!m_currentTrigger.getDescription().equals(m_description.getText()))
				m_currentTrigger.setDescription(m_description.getText());

		boolean closed = super.close();
		if (closed) {
			m_backendRunner.hide();
		}
		saveDescriptionInPrefsFile();
		return closed;
	}
	
	/**
	 * Stores the sash weights before acting so the next dialog restores them; the null check
	 * covers single-trigger mode, which has no sash.
	 */
	protected void buttonPressed(int buttonId) {
		if(m_sashForm != null) {
			getDialogBoundsSettings().put(SASH_LEFT, m_sashForm.getWeights()[0]);
			getDialogBoundsSettings().put(SASH_RIGHT, m_sashForm.getWeights()[1]);		
		}

		switch (buttonId ) {
			case DIALOG_ID_RUN :
				// When tryUnlock returns true the handler returns at once: no return code, no
				// preference update and no close.
				if (LockManager.tryUnlock(
						m_backendRunner.getProject().getName()))
						return;
				setReturnCode(AutoconfigureBackendRunner.RESULT_RUN_SELECTED);
				break;
			case DIALOG_ID_CLOSE :
				setReturnCode(OK);
				break;
			default:
				throw new IllegalStateException("Unknown button id: " + buttonId); //$NON-NLS-1$
		}

		// Both buttons lead here: project preferences are updated, any non-ok status is logged
		// rather than stopping, and the dialog closes.
		AutoconfigureBackendRunner backendRunner = getPageShell().getBackendRunner();
		TresosProject project = backendRunner.getProject();
		final OperationStatus status= OperationStatus.getOkStatus();

		project.updatePreferences(status);
		
		if (!status.isAbsolutelyOk()) {
			ErrorLog.INSTANCE.log(status);
		}
		
		close();
	}
	// @org-override <--

	public AutoConfigureTrigger getActiveTrigger() {
		return m_currentTrigger;
	}

	public void showPage(AbstractPage newPage) {
		if (m_pageComposite != null) {
			m_pageComposite.showPage(newPage);
		}
	}

	// @org-only -->
	public void doSetCanFinish(boolean canFinish) {		
		// The run button is enabled only with a current trigger and a finishable page; the
		// disposal check guards calls arriving after the dialog is gone.
		if (m_runButton != null &&  !m_runButton.isDisposed()) {			
			m_runButton.setEnabled(m_currentTrigger != null && canFinish);
		}
	}
	// @org-only <--

	/*#region TriggerListener interface*/
	public void triggerChecked() {		
		getPageShell().updateButtons();
	}
	
	public void triggerSelected() {
		// Selection first switches the wizard, then refreshes the delete action for the new
		// trigger, then lets the page shell update its buttons.
		selectWizard(m_list.getSelectedItem());
		updateToolbarButtons();
		getPageShell().updateButtons();
	}
	/*#endregion*/
	
	/**
	 * Opens the specified wizard and sets the description of the trigger in the 
	 * text widget. 
	 * @param trigger
	 */
	private void selectWizard(AutoConfigureTrigger trigger) {		
		// Copies the text field into the outgoing trigger before switchWizard overwrites it with
		// the incoming description; reselecting the same trigger only saves, and when both are
		// null the runner is just shown again. m_currentTrigger is reassigned last so
		// saveDescriptionInPrefsFile still writes the outgoing trigger's file.
		if (m_currentTrigger != null)
			if (!m_currentTrigger.getDescription().equals(m_description.getText()))
				m_currentTrigger.setDescription(m_description.getText());
		
		if (m_currentTrigger != trigger) {			
			switchWizard(trigger);		
		} else if (m_currentTrigger == null && trigger == null) {
			// don't recreate a old wizard, when no trigger 
			// is checked, instead simply show the last used wizard
			m_backendRunner.show();			
		}			
		
		// save trigger description of current trigger in prefs file,
		// no matter what has happened.
		saveDescriptionInPrefsFile();
		
		m_currentTrigger = trigger;
	}

	/**
	 * Switches the wizard pages when new trigger is selected.
	 * @param trigger
	 */
	private void switchWizard(AutoConfigureTrigger trigger) {
		// Cancels validation and saves the runner before changing wizard so the outgoing
		// configuration is stored; then sets label, description, title and message, shows the
		// page, resizes the form, and starts validation last, once the new page is in place.
		AutoconfigureBackendRunner runner = getPageShell().getBackendRunner();

		if(runner.getConfigurationID() != null) {
			runner.cancelValidation();
			runner.save();
		}
		runner.changeWizard(trigger.getWizardId(),trigger.getConfigurationId());

		ScrolledForm scrolledForm = (ScrolledForm)m_pageComposite.getControl();
		scrolledForm.setText(trigger.getLabel());
		
		// set Description for each trigger to configuration pages by cycle
		setDescriptionOfTriggerInWizardWindow(trigger);
		
		setTitle(runner.getPage().doGetTitle());
		getPageShell().setDefaultMessage(runner.getPage().doGetDescription());
		
		m_pageComposite.showWizard(runner.getPage());		
		
		// fix visibility and size of wizard composites
		scrolledForm.setMinSize(scrolledForm.getBody().computeSize(SWT.DEFAULT, SWT.DEFAULT));
		scrolledForm.reflow(true);
		if (m_sashForm != null) {
			m_sashForm.layout(true);
		}
		
		runner.validate();
	}
	
	/**
	 * Sets the description of the trigger in the text widget: the default description
	 * if no memento file exists, otherwise the one read from the file's description tag.
	 * @param trigger 
	 */
	private void setDescriptionOfTriggerInWizardWindow(AutoConfigureTrigger trigger) {
		// Without a memento file the trigger's default description is shown. Otherwise the first
		// marker line supplies it: the text between its first and last double quote, unescaped, so
		// description __desc="a &amp; b"/> yields a & b. With no marker line the trigger keeps its
		// current description.
		String line = null;
		File sourceFile = RootMementoRegistry.getMementoFile(trigger.getConfigurationId(), m_backendRunner.getProject(), OperationStatus.getOkStatus());

		if(!sourceFile.exists()){
			m_description.setText(trigger.getDefaultDescription());
			return;
		}				

		// ISO-8859-1 is used for every read and write of this file, so each byte maps to one char
		// and unchanged lines are written back as they were.
		try (BufferedReader reader = new BufferedReader(new FileReader(sourceFile, StandardCharsets.ISO_8859_1))) {
			// a trigger can only be in valid state if the description is inside
			// of the prefs file
			while((line = reader.readLine()) != null) {
				if (line.contains(DESCRIPTION_MARKER)) { //$NON-NLS-1$
					trigger.setDescription(unescapeXml(line.substring(line.indexOf('"') + 1, line.lastIndexOf('"')))); //$NON-NLS-1$
					break;
				}	
			}
		} catch (IOException ex) {
			ex.printStackTrace();
			throw new Error("Failed to open " + sourceFile + " file ");
		}
		m_description.setText(trigger.getDescription());
	}

	/**
	 * Writes the description of a trigger in a preference file.
	 */
	private void saveDescriptionInPrefsFile(){

		// Rebuilds the whole file in a buffer and then overwrites it; nothing happens without a
		// current trigger or when the file does not exist.
		if (m_currentTrigger != null){
			File sourceFile = RootMementoRegistry.getMementoFile(m_currentTrigger.getConfigurationId(), m_backendRunner.getProject(), OperationStatus.getOkStatus());
			String line = null;
			String lineBeforeCurrent = null;
			StringBuilder stringBuilder = new StringBuilder();

			String ls = SystemProperties.getString("line.separator"); //$NON-NLS-1$

			if (!sourceFile.exists())
				return;
			
			// When true, every existing marker line is skipped below, so at the metadata end the
			// previous line is never a description and a fresh one is inserted.
			boolean descriptionAfterClose = checkIsFileCreateAfterClose(sourceFile);

			try (BufferedReader reader = new BufferedReader(new FileReader(sourceFile, StandardCharsets.ISO_8859_1))) {

				while((line = reader.readLine())!= null) {
					// remove old description if it is already in preferencefile
					if (line.contains(DESCRIPTION_MARKER)&& descriptionAfterClose)
						continue;

					// at the end of the metadata, check whether a description tag precedes it
					if (( line.contains("</__metadata>") || (line.contains("<__metadata/>"))) && lineBeforeCurrent != null){ //$NON-NLS-1$ //$NON-NLS-2$
						if (!(lineBeforeCurrent.contains(DESCRIPTION_MARKER))){

							stringBuilder.append("            ").append(DESCRIPTION_MARKER).append("=\"").append(escapeXml(m_currentTrigger.getDescription())).append("\"/>").append(ls); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
							}
						// search for the description of the current trigger in description tag and exchange it if necessary
						else if (!lineBeforeCurrent.contains("=\"" + escapeXml(m_currentTrigger.getDescription()) + "\"/>")){ //$NON-NLS-1$ //$NON-NLS-2$
							stringBuilder.delete(stringBuilder.indexOf(DESCRIPTION_MARKER) - WHITE_SIGN_INDEX, stringBuilder.length());
							stringBuilder.append("            ").append(DESCRIPTION_MARKER).append("=\"").append(escapeXml(m_currentTrigger.getDescription())).append("\"/>").append(ls); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
						}
					}

					// Every line not skipped above is copied in order, and the previous line is
					// remembered for the metadata check.
					stringBuilder.append(line).append(ls);
					lineBeforeCurrent = line;
				}
			} catch (IOException ex) {
				ex.printStackTrace();
				throw new Error("Failed to open " + sourceFile + " file ");
			}
			writeToPreferenceFile(sourceFile, stringBuilder);
		}
	}
	
	/**
	 * Checks whether the file contains a description marker followed by (or on)
	 * a line opening the metadata tag. Returns true in that case, false otherwise.
	 */
	private boolean checkIsFileCreateAfterClose(File sourceFile) {
		String line = null;
		boolean descriptionAlreadyInFile = false;
		
		try (BufferedReader reader = new BufferedReader(new FileReader(sourceFile, StandardCharsets.ISO_8859_1))) {
			while((line = reader.readLine()) != null) {
				if (line.contains(DESCRIPTION_MARKER))
					descriptionAlreadyInFile = true;
				if (line.contains("<__metadata>") && descriptionAlreadyInFile){ //$NON-NLS-1$
					return true;
				}	
			}
		}catch (IOException ex) {
			ex.printStackTrace();
			throw new Error("Failed to open " + sourceFile + " file ");
		}	
		return false;
	}

	/**
	 * Replaces the whole file content with the buffer.
	 */
	private void writeToPreferenceFile(File sourceFile, StringBuilder stringBuilder) {		
		FileWriter fileWriter;		
		try {
			fileWriter = new FileWriter(sourceFile, StandardCharsets.ISO_8859_1);
			fileWriter.write(stringBuilder.toString());
			fileWriter.close();
		} catch (IOException ex) {
			ex.printStackTrace();
			throw new Error("Failed to open " + sourceFile + " file ");
		}
	}
	
	/**
	 * The ampersand is escaped first so entities made by the later replacements are not escaped
	 * again; a<"b" becomes a&lt;&quot;b&quot;.
	 */
	private static String escapeXml(String text) {
		return text.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
	}

	/**
	 * The ampersand is restored last so &amp;lt; becomes the literal &lt; and is not turned into
	 * <.
	 */
	private static String unescapeXml(String text) {
		return text.replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
	}

	/**
	 * Ends validation feedback by stopping the progress animation and hiding the label again;
	 * buttons themselves are not touched, and a disposed indicator is skipped.
	 */
	public void updateButtons() {
		IR runnable= new IR() {
			public void r() {
				if(m_progress!=null && !m_progress.isDisposed()) {
					m_progress.done();
					// @org-change: added validation controls
					m_label.setForeground(m_label.getBackground());
					// <-- @org-change: added validation controls					
				}
			}
		};
		UI.run(runnable);
	}
	
	/**
	 * Counterpart of updateButtons: starts the animated progress and shows the label in its saved
	 * colour, without changing any button.
	 */
	public void disableButtons()
	{
		IR runnable= new IR() {
			public void r() {
				if(m_progress!=null && !m_progress.isDisposed()) {
					m_progress.beginAnimatedTask();
					// @org-change: added validation controls
					m_label.setForeground(m_color);
					// <-- @org-change: added validation controls
				}
			}
		};
		UI.run(runnable);
	}

   	/**
   	 * Proposes a free name, asks for a name checked by the validator, adds and links the new
   	 * wizard configuration, notifies the ECU context, saves the runner, copies the selected
   	 * memento to newName.mem beside it, and selects the copy. Cancelling changes nothing; any
   	 * failing status stops the remaining steps.
   	 */
   	private void handleCopy(final OperationStatus status) {
    	final AutoConfigureTrigger selected = m_list.getSelectedItem();
		AutoconfigureBackendRunner backendRunner = getPageShell().getBackendRunner();
		TresosProject p = backendRunner.getProject();
		AutoConfigureTriggerNameInputValidator validator = new AutoConfigureTriggerNameInputValidator(p);
		String nameProposal = getNameProposal(p, selected.getId());
		
		final InputDialog dialog= new InputDialog(m_sashForm.getShell(),
			Launcher2NLS.TITLE_CHOOSE_NAME(), GuidedConfigAPINLS.MSG_WIZARD_CONFIGURATION_CHOOSE_NAME(),
			nameProposal, validator);
		dialog.create();
		if(dialog.open() != OK)
			return;

		final String newName = dialog.getValue();
		
		p.getLauncherNaturePreferencesAccessor().addWizardConfiguration(newName, status);
		if(!status.isOk()) {
			return;
		}

		p.getLauncherNaturePreferencesAccessor().setWizardConfiguration(newName, selected.getId(), status);
		if (!status.isOk()) {
			return;
		}
		
        ECUConfigContext context = (ECUConfigContext) ContextManager.getInstance().getContext("ECUConfigContext"); //$NON-NLS-1$
        context.notifyUpdate();

		// Saves before copying so the memento on disk holds the runner's current state when it is
		// duplicated.
		backendRunner.save();
		
		File sourceFile = RootMementoRegistry.getMementoFile(selected.getConfigurationId(), p, status);
		if (!status.isOk()) {
			return;
		}
		
		File destFile = new File(sourceFile.getParentFile(), newName+".mem");
		
		try {
			Files.copyFile(sourceFile, destFile);
		} catch (IOException ex) {
			status.addStatus(ErrorLogOperationStatus.EXCEPTION_OCCURED(ex));
			return;
		}

		m_list.refresh();
		m_list.selectItem(newName);
	}

	/**
	 * Tries triggerId_0 to triggerId_99 and returns the first not yet registered; if Foo_0 exists,
	 * Foo_1 is proposed. An empty string results when all 100 exist or a lookup fails.
	 */
	private String getNameProposal(TresosProject project, String triggerId) {
		for (int i = 0; i < 100; i++) {
			String proposal = triggerId + "_" + i;
			OperationStatus status = OperationStatus.getOkStatus();
			
			boolean alreadyExists = project.getLauncherNaturePreferencesAccessor().hasWizardConfiguration(proposal, status);
			if (!status.isOk())
				return "";
			if (!alreadyExists)
				return proposal;
		}
		
		return "";
	}


	/**
	 * After confirmation, removes the wizard configuration and trigger entries, notifies the
	 * context, refreshes the list, resets the runner's selection, selects the first entry, and
	 * deletes the memento file; a null choice or a failing status stops without further changes.
	 */
	private void handleDel(final OperationStatus status) {
		final AutoConfigureTrigger triggerTobeDeleted = m_list.getSelectedItem();
		final AutoconfigureBackendRunner backendRunner = getPageShell().getBackendRunner();
		final TresosProject project = backendRunner.getProject();
		
		String decision = showConfirmDeleteDialog(triggerTobeDeleted);
		if (decision == null)
			return;
		
		project.getLauncherNaturePreferencesAccessor().removeWizardConfiguration(triggerTobeDeleted.getConfigurationId(), status);
		if (!status.isOk()) {
			return;
		}
		
		project.getLauncherNaturePreferencesAccessor().removeAutoconfigureTrigger(triggerTobeDeleted.getConfigurationId(), status);
		if (!status.isOk()) {
			return;
		}
		
		ECUConfigContext context = (ECUConfigContext) ContextManager.getInstance().getContext("ECUConfigContext"); //$NON-NLS-1$
        context.notifyUpdate();
        
        m_list.refresh();      
        
        backendRunner.resetSelection();
        m_list.setSelectedFirst();
        
		File memFile = RootMementoRegistry.getMementoFile(triggerTobeDeleted.getConfigurationId(), project, status);
		if (memFile != null) // should not occurred
			memFile.delete();
	}

	// @org-override -->
	@SuppressWarnings("deprecation")
	public String showConfirmDeleteDialog(AutoConfigureTrigger triggerTobeDeleted) {
		// Offers OK and Cancel and returns the choice from DoNotShowAgainDialog, which gets this
		// plugin's preference store and key with a remember-my-decision text.
		final String[] buttonLabels = {IDialogConstants.OK_LABEL, IDialogConstants.CANCEL_LABEL};
		String usersChoice = DoNotShowAgainDialog.showCustomDialog(
				UI.getShell(),
				GuidedConfigAPINLS.TITLE_DELETE_UNATTENDED_WIZARD_CONFIG(),
				null,
				GuidedConfigAPINLS.TXT_DELETE_UNATTENDED_WIZARD_CONFIG(triggerTobeDeleted.getLabel()),
				Lib2NLS.MSG_REMEMBER_MY_DECISION(),
				3,
				PlugInGuidedConfig.getDefault().getPreferenceStore(),
				"pref_show_confirm_delete_unattendedwizard_dialog", //$NON-NLS-1$
				GuidedConfigAPINLS.LABEL_ASSISTANCE_DIALOGS(),
				buttonLabels,
				0,
				1);
		return usersChoice;
	}
	// @org-override <--
	
   	private void updateToolbarButtons() {
		// Delete stays available only while the project preferences hold a wizard configuration
		// for the selected trigger's configuration id; a failed lookup is logged.
		TresosProject tresosProject = getPageShell().getBackendRunner().getProject();
		OperationStatus status = OperationStatus.getOkStatus();
		boolean enabled = tresosProject.getLauncherNaturePreferencesAccessor().hasWizardConfiguration(m_list.getSelectedItem().getConfigurationId(), status);
		if (!status.isOk()) {
			ErrorLog.INSTANCE.log(status);
			m_deleteAction.setEnabled(false);
		}
		m_deleteAction.setEnabled(enabled);
	}
   	
}
