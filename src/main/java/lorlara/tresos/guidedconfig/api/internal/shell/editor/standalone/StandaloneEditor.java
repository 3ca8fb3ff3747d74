package lorlara.tresos.guidedconfig.api.internal.shell.editor.standalone;

import lorlara.tresos.datamodel2.generated.operationstatus.UIOperationStatus;
import lorlara.tresos.guidedconfig.api.backend.ValidationResult;
import lorlara.tresos.guidedconfig.api.backend.internal.StandaloneEditorBackendRunner;
import lorlara.tresos.guidedconfig.api.context.ECUConfigContext;
import lorlara.tresos.guidedconfig.api.gui.form.AbstractWidgetController;
import lorlara.tresos.guidedconfig.api.gui.page.AbstractMultiPage;
import lorlara.tresos.guidedconfig.api.gui.page.AbstractPage;
import lorlara.tresos.guidedconfig.api.internal.generated.nls.GuidedConfigAPINLS;
import lorlara.tresos.guidedconfig.api.internal.shell.editor.IGuidedConfigNavigatable;
import lorlara.tresos.guidedconfig.api.internal.shell.editor.MultiPageEditorComposite;
import lorlara.tresos.guidedconfig.api.internal.shell.editor.SinglePageEditorComposite;
import lorlara.tresos.guidedconfig.api.internal.shell.editor.navigation.GuidedConfigProtocolHandler;
import lorlara.tresos.guidedconfig.api.trigger.AbstractTrigger;
import lorlara.tresos.guidedconfig.api.trigger.SidebarTrigger;
import lorlara.tresos.guidedconfig.api.trigger.TriggerRegistry;
import lorlara.tresos.launcher2.project.IProjectChangeListener;
import lorlara.tresos.launcher2.project.ProjectChangeEvent;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.launcher2.project.locking.ILockingPart;
import lorlara.tresos.launcher2.project.locking.LockManager;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.platform.IPartPrefersPerspective;
import lorlara.tresos.lib2.platform.Images;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.swt.IR;
import lorlara.tresos.lib2.util.swt.RIR;
import lorlara.tresos.lib2.util.swt.UI;

import java.util.Collection;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.ISaveablePart2;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.EditorPart;

/**
 * The editor for standalone wizards.
 */
public class StandaloneEditor extends EditorPart implements
    IGuidedConfigNavigatable, ISaveablePart2, IProjectChangeListener,
    IPartListener, ILockingPart, IPartPrefersPerspective {

  /**
   * The ID of the editor.
   */
  public static final String ID =
      "lorlara.tresos.guidedconfig.api.guidedconfigeditor";

  /**
   * hide() may be reached from partClosed, closeEditor and dispose. m_hidden makes its teardown
   * run once. m_inPromptToSaveOnClose blocks a nested close prompt.
   */
  private StandaloneEditorBackendRunner m_backendRunner;
  private AbstractPage m_page;
  private SinglePageEditorComposite m_editorComposite;
  private boolean m_forcedClose = false;
  private boolean m_hidden = false;
  private boolean m_inPromptToSaveOnClose = false;

  @Override
  public void init(final IEditorSite site, final IEditorInput input)
      throws PartInitException {

    if (!(input instanceof StandaloneEditorInput)) {
      throw new PartInitException("input not instanceof "
          + StandaloneEditorInput.class.getName());
    }

    StandaloneEditorInput editorInput = (StandaloneEditorInput) input;

    setSite(site);
    setInput(input);
    setPartName(input.getName());

    // The page's backend runner is cast to StandaloneEditorBackendRunner, so a page driven by
    // another runner type fails here with ClassCastException.
    m_page = editorInput.getPage();
    m_backendRunner =
        (StandaloneEditorBackendRunner) m_page.getBackend().getBackendRunner();
    ECUConfigContext context =
        (ECUConfigContext) m_backendRunner.getContexts().get("ECUConfigContext");
    if (context == null) {
      throw new PartInitException("context not initialised");
    }
    Object projectNameObject = context.getAttribute("projectname");
    String projectName =
        (projectNameObject != null) ? projectNameObject.toString() : null;
    if (projectName == null) {
      throw new PartInitException("projectName not set in context");
    }
    // The lock is taken with this part as owner. It is released in hide() using the project name
    // from the backend runner.
    LockManager.lock(
        projectName,
        m_backendRunner.getWizardId(),
        GuidedConfigAPINLS.MSG_PROJECT_LOCKED(getTitle(), projectName), this);

    GuidedConfigProtocolHandler.INSTANCE.registerGuidedEditor(
        editorInput.getProjectName(), m_page.getWizardId(), this);

    // Only the composite object is built here. Its controls are created later in
    // createPartControl.
    m_editorComposite = createEditorComposite(m_page);

    IWorkbenchWindow activeWorkbenchWindow = site.getWorkbenchWindow();
    if (activeWorkbenchWindow == null) {
      throw new IllegalStateException("Did not get a window");
    }

    // Both listeners are removed again in hide().
    activeWorkbenchWindow.getPartService().addPartListener(this);
    ProjectManager.addProjectChangedListener(this);

    setTitleImage(Images.getPluginIcon(
        "lorlara.tresos.launcher2.plugin", "owl_eyes.gif"));
  }

  /**
   * Creates editor composite for a page.
   * 
   * @param page the page to display in the editor
   * @return SinglePageEditorComposite
   */
  private SinglePageEditorComposite createEditorComposite(final AbstractPage page) {
    if (page instanceof AbstractMultiPage) {
      return new MultiPageEditorComposite((AbstractMultiPage) page);
    }
    return new SinglePageEditorComposite(page);
  }

  @Override
  public void createPartControl(final Composite parent) {
    if (m_editorComposite != null) {
      m_editorComposite.createControls(parent);
    }
    /* tell backend that we are done with opening the editor */
    m_backendRunner.getShell().setEditor(this);
    // The backend is shown only after the shell knows this editor, because the shell forwards page
    // changes to it.
    m_backendRunner.show();
  }

  @Override
  public void setFocus() {
    if (m_editorComposite != null) {
      m_editorComposite.setFocus();
    }
    String message =
        GuidedConfigAPINLS.TXT_STATUSLINE_LOCKED_PROJECT(getLockedProjectName());
    getEditorSite().getActionBars().getStatusLineManager().setMessage(message);
  }

  @Override
  public boolean navigate(final String widgetId, final String mementoPath) {
    // Before createPartControl has run, or when the widget or page cannot be resolved, navigation
    // reports false and does nothing.
    if (m_editorComposite == null) {
      return false;
    }
    AbstractWidgetController controller =
        m_backendRunner.getWidgetFactory().getController(widgetId,
            mementoPath);
    if (controller == null) {
      return false;
    }
    AbstractPage page = m_backendRunner.getWidgetFactory().getPage(controller);
    if (page == null) {
      return false;
    }
    // The sub-page is activated and shown, and the editor is brought to top and focused. Only then
    // does the backend navigate to the widget, and its result is returned.
    m_backendRunner.setActiveSubPage(page);
    m_backendRunner.show();
    PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
        .bringToTop(this);
    m_editorComposite.setFocus();
    return m_backendRunner.getBackend().navigate(widgetId, mementoPath);
  }

  /**
   * Hide editor.
   */
  private void hide() {
    // Repeated calls return here, so listeners, registration and the lock are released only once.
    if (m_hidden) {
      return;
    }
    IWorkbenchWindow activeWorkbenchWindow = getSite().getWorkbenchWindow();
    activeWorkbenchWindow.getPartService().removePartListener(this);
    ProjectManager.removeProjectChangedListener(this);
    GuidedConfigProtocolHandler.INSTANCE.unregisterGuidedEditor(this);
    m_backendRunner.hide();

    LockManager.unlock(m_backendRunner.getProject().getName(), this);
    m_hidden = true;
  }

  /**
   * Shows the provided page.
   * 
   * @param page page to show, must be a valid page of this editor
   */
  public void showPage(final AbstractPage page) {
    if (m_editorComposite != null) {
      m_editorComposite.showPage(page);
    }
  }

  /**
   * Returns the current active page. This page is always the single page shown by the
   * editor.
   * 
   * @return AbstractPage page containing all widgets
   */
  public AbstractPage getPage() {
    return m_page;
  }

  @Override
  public StandaloneEditorInput getEditorInput() {
    return (StandaloneEditorInput) super.getEditorInput();
  }

  // save not supported yet.

  @Override
  public void doSave(final IProgressMonitor monitor) {
    // not supported
  }

  @Override
  public void doSaveAs() {
    // not supported
  }

  /**
   * Returns the project which is locked by the editor.
   * 
   * @return String project name
   */
  public String getLockedProjectName() {
    return m_backendRunner.getProject().getName();
  }

  @Override
  public int promptToSaveOnClose() {
    // A nested call, for example from events dispatched while the dialog or the event loop below
    // runs, answers CANCEL instead of opening a second prompt.
    if (m_inPromptToSaveOnClose) {
      return ISaveablePart2.CANCEL;
    }
    try {
      m_inPromptToSaveOnClose = true;
      return doPromptToSaveOnClose();
    } finally {
      m_inPromptToSaveOnClose = false;
    }
  }

  /**
   * See {@link #promptToSaveOnClose} Typically these methods must not be recursive
   * (possibly double dialog). The showing of another dialog may trigger another readings
   * sync.
   * 
   * @return int as specified in {@link #promptToSaveOnClose}
   */
  private int doPromptToSaveOnClose() {
    int status = ISaveablePart2.YES;

    // do a final reading sync
    m_editorComposite.setFocus();
    // Pending UI events are drained so that values edited in the focused widget reach the backend
    // before validation.
    while (UI.getDisplay().readAndDispatch()) {
      // do nothing
    }

    OperationStatus retStatus =
        m_backendRunner.validate(true);
    if (!retStatus.isAbsolutelyOk()) {
      ErrorLog.INSTANCE.log(retStatus);
    }

    m_backendRunner.getBackend().getValidationResults();

    // let user decide if he wants to cancel (only when there is an inconsistency)
    if (!m_backendRunner.getBackend().doIsRunPossible()) {
      // Button index 0 (OK) maps to YES. Cancel or dismissing the dialog maps to CANCEL and keeps
      // the editor open.
      MessageDialog md = new MessageDialog(Display.getDefault().getActiveShell(),
          GuidedConfigAPINLS.TITLE_VALIDATION_PROBLEMS_REALLY_CLOSE(),
          MessageDialog.getImage(MessageDialog.DLG_IMG_MESSAGE_WARNING),
          GuidedConfigAPINLS.MSG_VALIDATION_PROBLEMS_REALLY_CLOSE(),
          MessageDialog.WARNING, new String[] { IDialogConstants.OK_LABEL,
              IDialogConstants.CANCEL_LABEL }, 0);
      status = md.open();
      if (status == 0) {
        status = ISaveablePart2.YES;
      } else {
        status = CANCEL;
      }
    }

    return status;
  }

  /**
   * Return always true. Saving is not allowed.
   * 
   * @return true
   */
  @Override
  public boolean isDirty() {
    // Reporting dirty makes the workbench call promptToSaveOnClose on every close, which is where
    // validation runs.
    return true;
  }

  /**
   * Return always false. Save as not supported.
   * 
   * @return false
   */
  @Override
  public boolean isSaveAsAllowed() {
    return false;
  }

  /**
   * Returns whether the editor was closed by force because its project was removed.
   * 
   * @return boolean true if the close was forced
   */
  public boolean forcedClose() {
    return m_forcedClose;
  }

  /**
   * Displays problems in the editor.
   * 
   * @param problems problems
   */
  @Override
  public void displayProblems(final Collection<ValidationResult> problems) {
    m_editorComposite.setProblems(problems);
  }

  @Override
  public int getMask() {
    return 16456;
  }

  @Override
  public int getPriority() {
    return 0;
  }

  /**
   * Handles a change in a resource or a resource delta.
   * 
   * @param e project change event
   */
  @Override
  public void noteProjectChange(final ProjectChangeEvent e) {
    /* if locked project did change */
    if ((e.getProject() != null)
        && e.getProject().getName().equals(getLockedProjectName())) {
      // project locked, find out if we are affected
      boolean close = false;
      // The editor closes only if some registered trigger has this page's wizard id.
      TriggerRegistry tr = TriggerRegistry.getInstance();
      /* search all tasks contained in this editor */
      for (AbstractTrigger t : tr.getTriggers()) {
        if (m_page.getWizardId().equals(t.getWizardId())) {
          /* task found, close editor */
          close = true;
          break;
        }
      }
      if (!close) {
        return;
      }

      OperationStatus status = OperationStatus.getOkStatus();

      switch (e.getType()) {
        // Type 8 only refreshes the title on the UI thread. Types 64 and 16384 mark the close as
        // forced before closing. Every other type closes the editor.
        case 8: {
          UI.run(new IR() {
            @Override
            public void r() throws Exception {
              firePropertyChange(PROP_TITLE);
            }
            });
          break;
        }
        case 64:
        case 16384: {
          m_forcedClose = true;
          closeEditor(status);
          break;
        }
        default: {
          closeEditor(status);
          break;
        }
      }
      // Failures collected by closeEditor are logged, not thrown.
      if (!status.isAbsolutelyOk()) {
        ErrorLog.INSTANCE.log(status);
      }
    }
  }

  /**
   * Returns always true. Always needed for this editor.
   * 
   * @return true
   */
  @Override
  public boolean isSyncWriter() {
    return true;
  }

  @Override
  public void partActivated(final IWorkbenchPart part) {
    // not implemented
  }

  @Override
  public void partBroughtToTop(final IWorkbenchPart part) {
    // not implemented
  }

  @Override
  public void partClosed(final IWorkbenchPart part) {
    // The listener receives events for every part in the window, so only this editor's own close
    // triggers teardown.
    if (part != this) {
      return;
    }
    hide();
  }

  @Override
  public void partDeactivated(final IWorkbenchPart part) {
    // not implemented
  }

  @Override
  public void partOpened(final IWorkbenchPart part) {
    // not implemented
  }

  /**
   * Closes the editor.
   * 
   * @param status operation status to write possible error to
   */
  private void closeEditor(final OperationStatus status) {
    final EditorPart part = this;
    Boolean closed = UI.run(new RIR<Boolean>() {
      @Override
      public Boolean rr() {
        // The editor is closed without saving. Teardown in hide() runs only when the close
        // succeeded, otherwise an error is added to the status.
        return getSite().getPage().closeEditor(part, false);
      }
      }, false);

    if (!closed) {
      status.addStatus(UIOperationStatus.COULD_NOT_CLOSE_EDITOR(part.getTitle()));
    } else {
      hide();
    }
  }

  @Override
  public void dispose() {
    // hide() runs here too in case the part is disposed without a partClosed event. The m_hidden
    // guard prevents a double unlock.
    hide();
    super.dispose();
  }

  @Override
  public void closeForced() {
    closeEditor(OperationStatus.getOkStatus());
  }

  @Override
  public void autoClose(final OperationStatus status) {
    closeEditor(status);
  }

  @Override
  public boolean hasErrors() {
    // hasErrors is true exactly when the backend reports that a run is not possible, the same
    // check that triggers the close warning.
    return !m_backendRunner.getBackend().doIsRunPossible();
  }

  @Override
  public String getName() {
    return getEditorInput().getName();
  }

  /**
   * Returns the final perspective id.
   * 
   * @return String perspective
   */
  @Override
  public String getFinalPerspectiveId() {
    SidebarTrigger sidebarTrigger = m_backendRunner.getSidebarTrigger();
    // Without a sidebar trigger, no perspective is preferred and null is returned.
    return (sidebarTrigger != null) ? sidebarTrigger.getFinalPerspectiveID()
        : null;
  }

  /**
   * Returns the preferred perspective id.
   * 
   * @return String perspective
   */
  @Override
  public String[] getPreferredPerspectiveIds() {
    SidebarTrigger sidebarTrigger = m_backendRunner.getSidebarTrigger();
    return (sidebarTrigger != null) ? sidebarTrigger
        .getPreferredPerspectiveIDs() : null;
  }
}
