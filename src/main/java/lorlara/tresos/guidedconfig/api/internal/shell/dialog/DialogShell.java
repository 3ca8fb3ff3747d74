package lorlara.tresos.guidedconfig.api.internal.shell.dialog;

import lorlara.tresos.guidedconfig.api.backend.ValidationResult;
import lorlara.tresos.guidedconfig.api.backend.internal.AbstractSingleWizardBackendRunner;
import lorlara.tresos.guidedconfig.api.gui.page.AbstractMultiPage;
import lorlara.tresos.guidedconfig.api.gui.page.AbstractPage;
import lorlara.tresos.guidedconfig.api.internal.generated.operationstatus.GuidedConfigAPIOperationStatus;
import lorlara.tresos.guidedconfig.api.internal.shell.AbstractSingleWizardShell;
import lorlara.tresos.guidedconfig.api.internal.shell.ShellHelper;
import lorlara.tresos.lib2.api.log.APIOperationStatus;

import java.util.List;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * Implements a Dialog to hold GUI pages and coordinate user interaction
 * <br><br>
 */
public class DialogShell extends AbstractSingleWizardShell {


   // --- Private ---


   /** The single page dialog */
   private SinglePageDialog m_pageDialog;

   /** The default message */
   private String m_defaultMessage = "";


   // --- Constructor ---


   /**
    * Creates a new instance of the class
    *
    * @param runner the page backend
    */
   public DialogShell(AbstractSingleWizardBackendRunner runner) {

      super(runner);
   }

   // --- Wizard methods ---


   /**
    * Creates the dialog for the backend page, validates it and opens it
    */
   @Override
   public void open() {

      // The dialog will be a child of the current active workbench window
      Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();

      // Get the page from the page data
      AbstractPage page = getBackendRunner().getPage();

      // Determine page type
      if (page instanceof AbstractMultiPage) {
         
         // Multi pages get the dialog with Previous and Next; any other page uses the single page
         // dialog.
         m_pageDialog = new MultiPageDialog((AbstractMultiPage)page, this, shell);
      }
      else {
         
         m_pageDialog = new SinglePageDialog(page, this, shell);
      }
      // The shell must exist before validation, otherwise updateValidationResults and
      // updateButtons return at their null shell checks and the first status is lost.
      m_pageDialog.create();
      
      // Validate before opening so the dialog shows the current status message
      getBackendRunner().validate();

      // Open the dialog
      m_pageDialog.open();
   }

   /*
    * (non-Javadoc)
    * @see lorlara.tresos.guidedconfig.api.internal.shell.AbstractSingleWizardShell
    * #updateValidationResults(java.util.List)
    */
   @Override
   public void updateValidationResults(List<ValidationResult> validationResults) {
      
      // Results may come before create() or after the dialog closed, when JFace reports a null
      // shell; both cases are ignored, including the superclass update.
      if (m_pageDialog == null || m_pageDialog.getShell() == null) {
         return;
      }
      if (m_pageDialog.getShell().isDisposed()) {
         return;
      }
      
      // Find most relevant status
      APIOperationStatus s = ShellHelper.getMostImportantStatus(validationResults);
      // Null means no result carries a status, so the page description stored by setDefaultMessage
      // is shown instead.
      if (s == null) {
         
         // No messages available
         m_pageDialog.displayMessage(
               GuidedConfigAPIOperationStatus.DEFAULT_MESSAGE(m_defaultMessage));
      }
      else {
         
         m_pageDialog.displayMessage(s);
      }
      
      super.updateValidationResults(validationResults);
   }

  /**
   * Sets the message shown when there is no validation status
   *
   * @param message the default message, null for an empty message
   */
  public void setDefaultMessage(String message) {

    // Null is kept as an empty string so DEFAULT_MESSAGE never receives null.
    if (message == null) {
       m_defaultMessage = "";
    }
    else {
       m_defaultMessage = message;
    }
  }

   /*
    * (non-Javadoc)
    * @see lorlara.tresos.guidedconfig.api.internal.shell.AbstractSingleWizardShell#hide()
    */
   @Override
   public void hide() {
      
      // Requires open() to have run, as m_pageDialog is used without a null check. Pending
      // validation is stopped only on cancel, but the callback gets the translated result in every
      // case.
      if (translateResult(m_pageDialog.getReturnCode()) == Window.CANCEL) {
         getBackendRunner().cancelValidation();
      }
      getRegisteredCallback().checkReturnValue(
            translateResult(m_pageDialog.getReturnCode()), true);
   }

   /*
    * (non-Javadoc)
    * @see lorlara.tresos.guidedconfig.api.internal.shell.AbstractSingleWizardShell#updateButtons()
    */
   @Override
   public void updateButtons() {
      
      // Same guards as updateValidationResults: the call is ignored before create() and after the
      // dialog closed.
      if (m_pageDialog == null || m_pageDialog.getShell() == null) {
         return;
      }
      if (m_pageDialog.getShell().isDisposed()) {
         return;
      }
      
      m_pageDialog.updateButtons();
   }

   /*
    * (non-Javadoc)
    * @see lorlara.tresos.guidedconfig.api.internal.shell.AbstractSingleWizardShell#disableButtons()
    */
   @Override
   public void disableButtons() {
      
      if (m_pageDialog == null || m_pageDialog.getShell() == null) {
         return;
      }
      if (m_pageDialog.getShell().isDisposed()) {
         return;
      }
      
      m_pageDialog.disableButtons();
   }

}
