package lorlara.tresos.guidedconfig.api.internal.shell;

import lorlara.tresos.guidedconfig.api.backend.ValidationResult;
import lorlara.tresos.guidedconfig.api.backend.internal.AbstractBackendRunner;
import lorlara.tresos.guidedconfig.api.gui.page.AbstractPage;

import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;

/**
 * The AbstractShell provides an interface to extern to show new {@link AbstractPage}s and
 * handle button acts, depending on the surrounding, like being a {@link WizardDialog} or
 * something else. To do this, it is actually carrying the {@link AbstractBackendRunner} used by the
 * {@link AbstractPage}s shown.
 */
public abstract class AbstractShell {

    /**
     {@link AbstractBackendRunner} given to the AbstractShell and passed on to the {@link AbstractPage}s.
     */
    private final AbstractBackendRunner m_runner;

    /**
     * {@link IGuidedConfigCallback} implementation given to the AbstractShell and used for callbacks for stuff like the exit state.
     */
    private IGuidedConfigCallback m_callback = null;

    /**
     * Creates AbstractShell with the surrounding {@link AbstractBackendRunner}.
     * @param runner the surrounding {@link AbstractBackendRunner}
     */
    public AbstractShell(AbstractBackendRunner runner) {
        // check given backend runner
        if (runner == null) {
            // The runner is required because it also becomes the initial callback, and
            // getBackendRunner never returns null.
            throw new IllegalArgumentException("Backendrunner may not be null for a shell"); // NLS_OFF
        }
        m_runner = runner;
        // The runner is the default callback; registerCallback may replace it, even with null.
        m_callback = runner;
    }

    /**
     * This will return the {@link AbstractBackendRunner} which is the surrounding.
     * @return the the surrounding {@link AbstractBackendRunner}
     */
    public AbstractBackendRunner getBackendRunner() {
        return m_runner;
    }

    /**
     * Registers the given {@link IGuidedConfigCallback} for the AbstractShell to be able to trigger stuff
     * like the exit state later on.
     */
    public void registerCallback(IGuidedConfigCallback callback) {
        m_callback = callback;
    }

    /**
     * Returns the registered {@link IGuidedConfigCallback} for the AbstractShell, this is the backend runner
     * or a different callback.
     * @return returns the registered {@link IGuidedConfigCallback} for the AbstractShell, this is the backend runner
     * or a different callback.
     */
    public IGuidedConfigCallback getRegisteredCallback() {
        return m_callback;
    }



    /**
     * Called to open {@link AbstractShell}, so it can be shown by the surrounding.
     */
    public abstract void open();

    /**
     * Called when a page wants to be displayed, may be other pages besides the pages displayed before.
     * @param newPage the next page to be shown.
     * @param oldPage the old pages that will now be hidden.
     */
    public void show(AbstractPage newPage, AbstractPage oldPage) { // NOPMD
    	// default implementation empty as overwriting it is optional to this class
    };

    /**
     * Called when a dialog loses visibility, typically when another dialog is opened and this one not choosen to finish.
     */
    public void hide() { // NOPMD
    	// default implementation empty as overwriting it is optional to this class
    }

    /**
     * Needs to be called to dispose this shell.
     */
    public void dispose() { // NOPMD
    	// default implementation empty as overwriting it is optional to this class
    }

    /**
     * Needs to be implemented and provides the actual mapping of the currently available pages to the
     * button state of the {@link AbstractShell}. In a {@link WizardDialog} this will be the finish-, next- and previous-buttons.
     */
    protected abstract void updateButtons();

    /**
     * Needs to be implemented and disables all buttons on the dialog.
     */
    public abstract void disableButtons();

    /**
     * This method handles the shells buttons in accordance to the given
     * {@link ValidationResult}s and should be called by each page. If
     * you can adapt more informations from the results consider overriding this method.
     * @param validationResults
     *            the {@link ValidationResult}s to be evaluated
     */
    public void updateValidationResults(final List<ValidationResult> validationResults) {
    	// default implementation only updates the buttons
    	updateButtons();
    }


    /**
     * Translates a result code to the corresponding result for dialogs to be used for closing the active dialog.
     * @param result value to be translated for dialog to be closed.
     * @return Dialog.OK, Dialog.CANCEL or the unchanged result depending on the result received.
     */
    protected int translateResult(int result) {
        // translate result to correct values for closing dialog
        switch (result) {
            // Only OK_ID and CANCEL_ID are translated; other codes, such as 3, are returned
            // unchanged.
            case IDialogConstants.OK_ID:
                result = Dialog.OK;
                break;
            case IDialogConstants.CANCEL_ID:
                result = Dialog.CANCEL;
                break;
            default:
                // no change required
                break;
            }
            return result;
    }
}
