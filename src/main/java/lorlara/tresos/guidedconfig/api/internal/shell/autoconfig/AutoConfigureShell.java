/*
 * Connects an AutoconfigureBackendRunner to an AutoConfigureDialog opened on the active workbench
 * window's shell. Page changes, button state and validation messages are forwarded to the dialog.
 * updateButtons, disableButtons and updateValidationResults return early while no dialog exists.
 * hide uses the dialog's translated return code to choose between running the selected trigger and
 * cancelling validation and saving. In both cases it then disposes the runner.
 */
package lorlara.tresos.guidedconfig.api.internal.shell.autoconfig;

import lorlara.tresos.guidedconfig.api.backend.ValidationResult;
import lorlara.tresos.guidedconfig.api.backend.internal.AutoconfigureBackendRunner;
import lorlara.tresos.guidedconfig.api.gui.page.AbstractPage;
import lorlara.tresos.guidedconfig.api.internal.generated.operationstatus.GuidedConfigAPIOperationStatus;
import lorlara.tresos.guidedconfig.api.internal.shell.AbstractShell;
import lorlara.tresos.guidedconfig.api.internal.shell.ShellHelper;
import lorlara.tresos.guidedconfig.api.trigger.AbstractTrigger;
import lorlara.tresos.guidedconfig.api.trigger.AutoConfigureTrigger;
import lorlara.tresos.lib2.api.log.APIOperationStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class AutoConfigureShell extends AbstractShell {

    /**
     * Null until open runs; show, setDefaultMessage and getActiveTrigger assume it is set.
     */
    private AutoConfigureDialog m_dialog = null;
    /**
     * Text shown when validation reports no status; setDefaultMessage stores null as an empty
     * string.
     */
    private String m_defaultMessage = "";

    public AutoConfigureShell(AutoconfigureBackendRunner runner) {
        super(runner);
    }


    @Override
    public AutoconfigureBackendRunner getBackendRunner() {
        return (AutoconfigureBackendRunner)super.getBackendRunner();
    }


    @Override
    public void open() {
        // open autoconfig dialog
        Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
        if (shell == null) {
            throw new IllegalStateException("Missing shell");
        }

        // create builds the dialog's controls before open shows it.
        m_dialog = new AutoConfigureDialog(this, shell);
        m_dialog.create();
        m_dialog.open();
    }


    @Override
    public void show(AbstractPage newPage, AbstractPage oldPage) {
        // Re-showing the same page instance is skipped, for both the dialog and the base class.
        if (newPage == oldPage) {
            return;
        }
        // The dialog switches tabs before the base class handles the change.
        m_dialog.showPage(newPage);
        super.show(newPage, oldPage);
    }


    @Override
    public void hide() {
        AutoconfigureBackendRunner runner = getBackendRunner();
        // Only the run-selected result runs a trigger; every other code cancels and saves.
        int resultCode = translateResult(m_dialog.getReturnCode());
        // result code of a confirmed dialog
        if (resultCode == AutoconfigureBackendRunner.RESULT_RUN_SELECTED) {
            // run selected config
            AbstractTrigger trigger = runner.getSelectedTrigger();
            // Collects the statuses produced by the run, then reported under the trigger that
            // produced them.
            List<APIOperationStatus> result = new ArrayList<APIOperationStatus>();
            runner.run(trigger, result);
            runner.showResults(true, Collections.singletonMap(trigger, result));

        }
        else {

            // cancel run and store changes
            runner.cancelValidation();
            // Validation is stopped before saving.
            runner.save();
        }

        // Dispose backend
        runner.dispose();
    }


    @Override
    protected void updateButtons() {

        AutoconfigureBackendRunner runner = getBackendRunner();
        if (m_dialog == null) {
            return;
        }
        // Finish is allowed only while no validation is running and the backend says a run is
        // possible.
        m_dialog.setCanFinish(!runner.isValidating() && runner.getBackend().doIsRunPossible());
        m_dialog.updateButtons();
    }

    @Override
    public void disableButtons() {

        AutoconfigureBackendRunner runner = getBackendRunner();
        if (m_dialog == null) {
            return;
        }
        // Same finish rule as updateButtons, before the dialog disables its buttons.
        m_dialog.setCanFinish(!runner.isValidating() && runner.getBackend().doIsRunPossible());
        m_dialog.disableButtons();
    }

    @Override
    public void updateValidationResults(List<ValidationResult> validationResults) {
        // Skipped before the dialog is created and after its shell is disposed.
        if (m_dialog == null || m_dialog.getShell() == null || m_dialog.getShell().isDisposed()) {
            return;
        }

        // With no status worth showing, the default message is displayed instead.
        APIOperationStatus s = ShellHelper.getMostImportantStatus(validationResults);
        if (s == null) {
            m_dialog.displayMessage(GuidedConfigAPIOperationStatus.DEFAULT_MESSAGE(m_defaultMessage));
        }
        else {
            m_dialog.displayMessage(s);
        }
        super.updateValidationResults(validationResults);
    }

    public void setDefaultMessage(String message) {
        if (message == null) {
            m_defaultMessage = "";
        }
        else {
            m_defaultMessage = message;
        }
        // Displays at once, so it needs an open dialog.
        m_dialog.displayMessage(GuidedConfigAPIOperationStatus.DEFAULT_MESSAGE(m_defaultMessage));
    }

    public AutoConfigureTrigger getActiveTrigger(){
       // Requires open to have created the dialog.
       return m_dialog.getActiveTrigger();
    }
}
