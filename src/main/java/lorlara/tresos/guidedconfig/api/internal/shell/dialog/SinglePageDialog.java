/*
 * Hosts one guided-configuration page in a resizable dialog with Finish and Cancel buttons. The
 * constructor takes the page's backend runner, cast to DialogBackendRunner, and the undo context
 * of the backend's memento operation handler. createDialogArea builds an optional undo/redo bar
 * and a scrolled content area, and the runner creates the page controls in that area.
 * createContents then calls the runner's show, and close calls its hide before the base close.
 * Finish enablement is driven from the backend through doSetCanFinish and updateButtons. The
 * initial size and the stored bounds are keyed by the runner's wizard id.
 */
package lorlara.tresos.guidedconfig.api.internal.shell.dialog;

import lorlara.tresos.guidedconfig.api.backend.internal.AbstractSingleWizardBackendRunner;
import lorlara.tresos.guidedconfig.api.backend.internal.DialogBackendRunner;
import lorlara.tresos.guidedconfig.api.backend.internal.ErrorControls;
import lorlara.tresos.guidedconfig.api.gui.page.AbstractPage;
import lorlara.tresos.guidedconfig.api.internal.shell.AbstractDialogBase;
import lorlara.tresos.guidedconfig.api.internal.shell.AbstractSingleWizardShell;
import lorlara.tresos.guidedconfig.api.plugin.PlugInGuidedConfig;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.form.swt.TresosFormToolkit;
import lorlara.tresos.lib2.platform.Images;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.swt.IR;
import lorlara.tresos.lib2.util.swt.UI;

import org.eclipse.core.commands.operations.IUndoContext;
import org.eclipse.core.commands.operations.OperationHistoryFactory;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Shell;

public class SinglePageDialog extends AbstractDialogBase {

	public static final int HORIZONTAL_SCROLL_INCREMENT = 10;
	public static final int VERTICAL_SCROLL_INCREMENT = 10;

	private AbstractPage m_page;

	private DialogBackendRunner m_backendRunner;
	/**
	 * Taken from the parent shell's display in the constructor and used to adapt every composite
	 * this dialog creates, so they share the form look.
	 */
	protected TresosFormToolkit m_toolkit = null;
	
	/**
	 * Stays null until createButtonsForButtonBar runs, so the enable and disable runnables below
	 * check for null and for disposal before touching it.
	 */
	protected Button m_finishButton;
	
	/** Enable the user to set a custom layout for the content composite. 
	 *  By default a grid layout with one column (not equal width) is used. */
	private Layout m_contentLayout = new GridLayout(1, false); 

	/**
	 * Shared by the undo and redo buttons, so that they act only on operations recorded under this
	 * backend's context.
	 */
	private IUndoContext m_undoContext;
	
	public SinglePageDialog(AbstractPage page, AbstractSingleWizardShell pageShell, Shell parentShell) {
		super(pageShell, parentShell);

		m_page = page;
		// The page's backend runner must be a DialogBackendRunner, or the cast throws
		// ClassCastException and the dialog is not built.
		m_backendRunner = (DialogBackendRunner) m_page.getBackend().getBackendRunner();

		// Allow maximizing and resizing
		setShellStyle(getShellStyle() | SWT.MAX | SWT.RESIZE);

		m_toolkit = TresosFormToolkit.get(parentShell.getDisplay());
		
		m_undoContext = m_backendRunner.getBackend().getMementoOperationHandler().getUndoContext();
	}

	protected AbstractPage getPage() {
		return m_page;
	}

	protected DialogBackendRunner getBackendRunner() {
		return m_backendRunner;
	}
	
	@Override
	public AbstractSingleWizardShell getPageShell() {
		return (AbstractSingleWizardShell) super.getPageShell();
	}
	
	/**
	 * Closing the window from the shell is treated like pressing Cancel, so callers see CANCEL as
	 * the return code.
	 */
	protected void handleShellCloseEvent() {
		setReturnCode(CANCEL);
		close();
	}

	@Override
	protected Control createContents(Composite parent) {
		// The JFace base builds both the dialog area and the button bar here, so the runner's show
		// runs only after the page controls and the Finish button exist.
		Control c = super.createContents(parent);
		m_backendRunner.show();
		return c;
	}

	/**
	 * Takes effect only if it is called before createDialogArea, because the layout is applied to
	 * the inner composite only there.
	 */
	protected void setContentLayout(Layout layout) {
		m_contentLayout = layout;
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		getShell().setText(m_page.doGetTitle());

		// Icon from the launcher plugin
		getShell().setImage(Images.getPluginIcon("lorlara.tresos.launcher2.plugin", "owl_eyes.gif"));
		
		Composite parentWidget = (Composite) super.createDialogArea(parent);		
		m_toolkit.adapt(parentWidget);
	    
		// Optional undo/redo bar above the content
		if(m_backendRunner.showUndoRedo()) {
				
		// Create new Composite
		Composite undoRedoComp = new Composite(parentWidget, SWT.NONE);
		// Each composite is adapted to the toolkit so it keeps the form background instead of the
		// default dialog colours.
		m_toolkit.adapt(undoRedoComp);
		
		GridLayout l = new GridLayout(3, false);
		undoRedoComp.setLayout(l);
		GridData gd = new GridData(SWT.BEGINNING, 
									SWT.BEGINNING, false, false);
		undoRedoComp.setLayoutData(gd);
		
		UndoHistoryOperation undo = new UndoHistoryOperation(undoRedoComp, 
									   							Images.getPluginIcon("lorlara.tresos.lib2.plugin", "undo_edit.gif"), //$NON-NLS-1$ //$NON-NLS-2$
									   							OperationHistoryFactory.getOperationHistory(), m_undoContext);
		// Both buttons listen on the workbench-wide operation history; the undo context passed to
		// each decides which operations they react to.
		OperationHistoryFactory.getOperationHistory().addOperationHistoryListener(undo);
		
		RedoHistoryOperation redo = new RedoHistoryOperation(undoRedoComp,
									   							Images.getPluginIcon("lorlara.tresos.lib2.plugin", "redo_edit.gif"), //$NON-NLS-1$ //$NON-NLS-2$
									   							OperationHistoryFactory.getOperationHistory(), m_undoContext);
		OperationHistoryFactory.getOperationHistory().addOperationHistoryListener(redo);
		
		// Separator Label
		Label titleBarSeparator = new Label(parentWidget, SWT.SEPARATOR | SWT.HORIZONTAL);
		// The separator spans the full width and divides the undo/redo bar from the content below
		// it.
		titleBarSeparator.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		}
		
		// With expand set in both directions and a minimum size set further down, the content
		// stretches when the dialog is larger than the content and scroll bars appear once it is
		// smaller.
		ScrolledComposite scrolledComp = new ScrolledComposite(parentWidget, 
				SWT.V_SCROLL | SWT.H_SCROLL);
		m_toolkit.adapt(scrolledComp);
		scrolledComp.setLayout(new GridLayout());
		scrolledComp.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		scrolledComp.setExpandHorizontal(true);
		scrolledComp.setExpandVertical(true);

		Composite innerComp = m_toolkit.createComposite(scrolledComp);
		innerComp.setLayout(m_contentLayout);
		GridData gd = new GridData(SWT.FILL, SWT.FILL, true, true);
		
		innerComp.setLayoutData(gd);
		
		// If control creation fails, the exception is logged and any partly created children are
		// disposed. An error composite then takes their place, and the runner's GUI-error flag is
		// set to true. On success the flag is reset to false.
		try {
			setTitle(m_page.doGetTitle());
			m_backendRunner.createControls(innerComp, m_page);
			getBackendRunner().setHasGuiErrors(false);
		} catch (InvalidOperationException ex) {
			ErrorLog.INSTANCE.log(ex);
			for (Control child : innerComp.getChildren() ) {
				child.dispose();
			}
			ErrorControls.createComposite(innerComp, m_backendRunner.getWidgetFactory(), ex.getLocalizedMessage());
			getBackendRunner().setHasGuiErrors(true);
		}
		
		scrolledComp.setContent(innerComp);
		
		// The minimum size is computed only after the page or error controls exist, so it matches
		// the content actually shown.
		scrolledComp.setMinSize(innerComp.computeSize(SWT.DEFAULT, SWT.DEFAULT));

		// Only a DialogShell receives the page description as its default message; other page
		// shells are left unchanged.
		if(getPageShell() instanceof DialogShell) {
			((DialogShell) getPageShell()).setDefaultMessage(m_page.doGetDescription());	
		}
		
		// The scrolled composite is returned, not the parent widget.
		return scrolledComp;
	}

	@Override
	public boolean close() {
		// hide runs before the base close disposes the shell, so the runner is told while its
		// widgets still exist.
		m_backendRunner.hide();
		return super.close();
	}
	
	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		// m_finishButton is a field to be able to change it
		m_finishButton = createButton(parent, DIALOG_ID_FINSH,
				IDialogConstants.FINISH_LABEL, false);
		
		createButton(parent, DIALOG_ID_CANCEL, IDialogConstants.CANCEL_LABEL, false);
	}
	
	@Override
	protected void buttonPressed(int buttonId) {
		// Any id other than DIALOG_ID_FINSH, Cancel included, gives CANCEL, and the dialog is
		// closed in both cases.
		switch (buttonId) {
		case DIALOG_ID_FINSH:
			setReturnCode(OK);
			break;
		default:
			setReturnCode(CANCEL);
			break;
		}
		// Close dialog.
		close();
	}

	@Override
	public void doSetCanFinish(boolean canFinish) {
		// A final copy of the argument is captured by the runnable below.
		final boolean fCanFinish = canFinish;
		IR runnable = new IR() {
			@Override
			public void r() throws Exception {
				// Before the button bar exists, or after the dialog has been disposed, the call
				// does nothing.
				if(m_finishButton == null) {
					return;
				}
				if(m_finishButton.isDisposed()) {
					return;
				}
				m_finishButton.setEnabled(fCanFinish);
			}
		};
		UI.run(runnable);
	}
	
	public void updateButtons() {
		AbstractSingleWizardBackendRunner runner = getBackendRunner();
		// Passes the backend's doIsRunPossible result to the inherited setCanFinish.
		setCanFinish(runner.getBackend().doIsRunPossible());
	}
	
	/**
	 * Uses the same guards as doSetCanFinish but always disables Finish, whatever the backend
	 * reports.
	 */
	public void disableButtons() {
		IR runnable = new IR() {
			@Override
			public void r() throws Exception {
				if(m_finishButton == null) {
					return;
				}
				if(m_finishButton.isDisposed()) {
					return;
				}
				m_finishButton.setEnabled(false);
			}
		};
		UI.run(runnable);
	}
	
	@Override
	protected Point getInitialSize() {
		IDialogSettings dialogSettings = PlugInGuidedConfig.getDefault().getDialogSettings();
		IDialogSettings section = dialogSettings.getSection(m_backendRunner.getWizardId());
		
		// If there is no settings but the wizard creator specified a size use that as initial size.
		if(section == null && m_backendRunner.getInitialWidth() != -1 && m_backendRunner.getInitialHeight() != -1) {
			return new Point(m_backendRunner.getInitialWidth(), m_backendRunner.getInitialHeight());
		}
		return super.getInitialSize();
	}
	/**
	 * Returns the dialog bounds settings object.
	 * 
	 * @return dialog bounds settings object
	 */	
	@Override
	protected IDialogSettings getDialogBoundsSettings() {
		// Returns the section for this wizard id, creating it on first use, so the bounds of each
		// wizard are stored separately and reused on later opens.
		IDialogSettings dialogSettings = PlugInGuidedConfig.getDefault().getDialogSettings();
		IDialogSettings section = dialogSettings.getSection(m_backendRunner.getWizardId());
		if(section == null) {
			return PlugInGuidedConfig.getDefault().getDialogSettings().addNewSection(m_backendRunner.getWizardId());
		} else {
			return section;
		}
	}

}
