package lorlara.tresos.guidedconfig.api.internal.shell.editor.standalone;

import lorlara.tresos.guidedconfig.api.backend.ValidationResult;
import lorlara.tresos.guidedconfig.api.backend.internal.AbstractSingleWizardBackendRunner;
import lorlara.tresos.guidedconfig.api.gui.page.AbstractPage;
import lorlara.tresos.guidedconfig.api.internal.shell.AbstractSingleWizardShell;

import java.util.List;

import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * The shell implementation for the eclipse specific part of the
 * standalone wizard (the <code>StandaloneEditor</code>).
 */
public class StandaloneEditorShell
        extends AbstractSingleWizardShell {

    private StandaloneEditor m_editor = null;

    /**
     * Constructor.
     *
     * @param p_backend the backend runner this shell is working with
     */
    public StandaloneEditorShell(AbstractSingleWizardBackendRunner p_backend) {
        super(p_backend);
    }
   
    /**
     * Opens the standalone editor for the page of the backend runner and
     * validates afterwards.
     */
    @Override
    public void open() {
        AbstractSingleWizardBackendRunner backend = getBackendRunner();

        // Every call builds a new input, but equals compares pages, so the workbench can match it
        // to an already open editor.
        StandaloneEditorInput input = new StandaloneEditorInput(backend.getPage());

        IWorkbenchWindow window =
            PlatformUI.getWorkbench().getActiveWorkbenchWindow();

        // A failing editor open is rethrown unchecked, so validation below is skipped.
        try {
            IWorkbenchPage workbenchPage = window.getActivePage();
            workbenchPage.openEditor(input, "lorlara.tresos.guidedconfig.api.guidedconfigeditor");           
        } catch (PartInitException ex) {
            throw new IllegalStateException(ex);
        }

        // Validation runs only after the editor is open; results that arrive before setEditor has
        // been called are dropped by updateValidationResults.
        getBackendRunner().validate();
    }

    /**
     * Sets the editor this shell is belonging to.
     *
     * @param p_editor the editor this shell is belonging to
     */
    public void setEditor(StandaloneEditor p_editor){
        m_editor = p_editor;
    }

    /**
     * Whenever another page is displayed in the standalone shell, forward
     * this call to the editor.
     */
    @Override
    public void show(
            AbstractPage p_newPage,
            AbstractPage p_currentPage) {
        // A null page or the page already shown is ignored, so the editor does not rebuild its
        // current page.
        if (p_newPage == null || p_newPage == p_currentPage) {
            return;
        }
        // m_editor must already be set here, since this path has no null check.
        m_editor.showPage(p_newPage);

        super.show(p_newPage, p_currentPage);
    }

    /**
     * Hides the shell.
     */
    @Override
    public void hide() {
        // Hiding only reports the value 0 with false to the registered callback; the editor part
        // itself is left open.
        getRegisteredCallback().checkReturnValue(0, false);
    }

    /**
     * Not used in the editor shell.
     */
    @Override
    public void disableButtons() {} // nothing to do

    /**
     * Not used in the editor shell.
     */
    @Override
    public void updateButtons() {} // nothing to do

    /**
     * Override of inherited method forwards call to the editor and then calls
     * through to the method in the super class.
     */
    @Override
    public void updateValidationResults(List<ValidationResult> p_results) {
        // only when the shell was shown already
        if (m_editor == null) {
            return;
        }
        m_editor.displayProblems(p_results);
        super.updateValidationResults(p_results);
    }
}
