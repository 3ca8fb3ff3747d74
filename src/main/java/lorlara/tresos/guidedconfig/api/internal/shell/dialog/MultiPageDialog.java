package lorlara.tresos.guidedconfig.api.internal.shell.dialog;

import lorlara.tresos.guidedconfig.api.gui.page.AbstractMultiPage;
import lorlara.tresos.guidedconfig.api.gui.page.AbstractPage;
import lorlara.tresos.guidedconfig.api.internal.generated.nls.GuidedConfigAPINLS;
import lorlara.tresos.guidedconfig.api.internal.shell.AbstractSingleWizardShell;
import lorlara.tresos.lib2.platform.Images;
import lorlara.tresos.lib2.util.swt.IR;
import lorlara.tresos.lib2.util.swt.UI;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.ProgressIndicator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * Implements a multi page dialog to display a sequence of GUI pages
 * <br><br>
 */
public class MultiPageDialog extends SinglePageDialog {


   // --- Public Static ---


   /** The "Previous" button */
   public static final int DIALOG_ID_PREVIOUS = 4;

   /** The "Next" button */
   public static final int DIALOG_ID_NEXT = 5;


   // --- Private ---


   /** The page container layout */
   private PageContainerFillLayout m_pageContainerLayout =
      new PageContainerFillLayout(5, 5, 300, 225);
   
   /** The "Previous" button */
   private Button m_prevButton;
   
   /** The "Next" button */
   private Button m_nextButton;
   
   /** The "Progress" indicator */
   private ProgressIndicator m_progress;
   
   /** The "Progress" text */
   private Label m_label;
   
   /** The "Progress" text color */
   private Color m_color;
   
   /** The scrolled content widget */
   private ScrolledComposite m_contentWidget = null;


   // --- Constructor ---


   /**
    * Creates a new instance of the class
    *
    * @param page the dialog page
    * @param pageShell the dialog shell
    * @param parentShell the parent shell
    */
   public MultiPageDialog(AbstractMultiPage page, AbstractSingleWizardShell pageShell,
      Shell parentShell) {

      super(page, pageShell, parentShell);
   }


   // --- MultiPage methods ---


   /*
    * (non-Javadoc)
    * @see lorlara.tresos.guidedconfig.api.internal.shell.dialog
    * #getPage()
    */
   @Override
   public AbstractMultiPage getPage() {

      // The constructor only takes an AbstractMultiPage, which is what this cast relies on.
      return (AbstractMultiPage) super.getPage();
   }


   // --- Dialog methods ---


   /*
    * (non-Javadoc)
    * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(
    * org.eclipse.swt.widgets.Composite)
    */
   @Override
   protected Control createDialogArea(Composite parent) {

      AbstractMultiPage page = getPage();
      getShell().setText(page.doGetTitle());
      getShell().setToolTipText(page.doGetDescription());
      getShell().setImage(Images.getPluginIcon("lorlara.tresos.launcher2.plugin", "owl_eyes.gif"));

      // Set the layout
      setContentLayout(m_pageContainerLayout);

      // The dialog area is a scroller around the page content
      m_contentWidget = (ScrolledComposite) super.createDialogArea(parent);

      // Must follow the assignment of m_contentWidget, which setStartPage reads. A null start
      // composite leaves no page shown.
      Composite pageComposite = page.getStartPageComposite();
      setStartPage(pageComposite);
      return m_contentWidget;
   }

   /*
    * (non-Javadoc)
    * @see lorlara.tresos.guidedconfig.api.internal.shell.dialog
    * #createButtonsForButtonBar(org.eclipse.swt.widgets.Composite)
    */
   @Override
   protected void createButtonsForButtonBar(Composite parent) {
      
      // The text starts in the background color, so it is hidden until disableButtons restores
      // m_color while validation runs.
      m_label = new Label(parent, SWT.NONE);
      m_label.setText(GuidedConfigAPINLS.MSG_VALIDATING());
      m_color = m_label.getForeground();
      m_label.setForeground(m_label.getBackground());
      
      // The label plus the two column progress bar take three grid cells, hence numColumns is
      // raised by 3; each createButton call adds its own column.
      m_progress = new ProgressIndicator(parent);
      GridData gd = new GridData();
      gd.horizontalAlignment = GridData.FILL;
      gd.grabExcessHorizontalSpace = true;
      gd.horizontalSpan = 2;
      m_progress.setLayoutData(gd);
      
      ((GridLayout)parent.getLayout()).numColumns += 3;

      // Create the buttons "Previous", "Next", "Finish", and "Cancel"
      m_prevButton=createButton(parent, DIALOG_ID_PREVIOUS, IDialogConstants.BACK_LABEL, false);
      m_nextButton=createButton(parent, DIALOG_ID_NEXT, IDialogConstants.NEXT_LABEL, false);

      // Finish and Cancel use the ids of SinglePageDialog, so pressing them goes through the
      // default branch of buttonPressed to the superclass, which maps them to OK and CANCEL.
      m_finishButton = createButton(parent, DIALOG_ID_FINSH,
         IDialogConstants.FINISH_LABEL, false);

      createButton(parent, DIALOG_ID_CANCEL,
         IDialogConstants.CANCEL_LABEL, false);
   }

   /*
    * (non-Javadoc)
    * @see org.eclipse.jface.dialogs.Dialog#buttonPressed(
    * int)
    */
   @Override
   protected void buttonPressed(int id) {

      AbstractMultiPage page = getPage();
      
      // Previous and Next only swap pages and keep the dialog open; every other id goes to the
      // superclass.
      switch (id) {
      case DIALOG_ID_PREVIOUS:
         {
        	 Composite oldComposite = page.getCurrentPageComposite();
        	 Composite newComposite = page.getPrevPageComposite();
        	 changePage(oldComposite, newComposite);
         }
         break;
      
      case DIALOG_ID_NEXT:
         {
        	 Composite oldComposite = page.getCurrentPageComposite();
        	 Composite newComposite = page.getNextPageComposite();
        	 changePage(oldComposite, newComposite);
         }
         break;

      default:
         super.buttonPressed(id);
         break;
      }
   }

   /**
    * Unlike changePage, this neither calls show() nor validates; open() validates once after
    * create().
    */
   private void setStartPage(Composite newComposite) {
	   if (newComposite == null) {
		   return;
	   }
       // Set the active page
       setActiveSubPage(newComposite);
       // Show the page to display
       newComposite.setVisible(true);
       // The minimum size is the page's preferred size, so the scroller shows scrollbars when the
       // dialog is smaller than the page.
       m_contentWidget.setMinSize(newComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT));
       // Update title, message and scroll position
       updateFrame();
   }
   
   /**
    * A null target is ignored, so pressing past the first or last page does nothing. The old page
    * is hidden first so only one page is visible in the fill layout.
    */
   private void changePage(Composite oldComposite, Composite newComposite) {
	   if (newComposite == null) {
		  return;
	   }
	   if (oldComposite != null) {
		   oldComposite.setVisible(false);
	   }
       // Set the active page
	   setActiveSubPage(newComposite);
       // Runs after the new sub page has been registered as active.
       getBackendRunner().show();
	   // Show the page to display
	   newComposite.setVisible(true);
	   // Unlike setStartPage, the minimum size is taken from the whole scrolled content, not only
	   // the new page.
	   if (m_contentWidget.getContent() != null) {
	      m_contentWidget.setMinSize(m_contentWidget.getContent().computeSize(
	   		   SWT.DEFAULT, SWT.DEFAULT));
	  }
      m_contentWidget.getContent().pack(true);
	  // Update title, message and scroll position
      updateFrame();
      // perform validation after frame transition
      getBackendRunner().validate();
   }

   /**
    * A composite the widget factory does not map to a page leaves the active sub page unchanged.
    */
   private void setActiveSubPage(Composite activeComposite) {
	   AbstractPage page = getPage(activeComposite);
	   if (page == null) {
		   return;
	   }
	   getPageShell().getBackendRunner().setActiveSubPage(page);
   }

   private AbstractPage getPage(Composite composite) {
	   return getPageShell().getBackendRunner().getWidgetFactory().getPage(
		       composite);
}


// --- Helper ---


   /**
    * Update the status of the frame
    */
   private void updateFrame() {

      // Called at start and on every page change, so the operation history is reset whenever the
      // visible page changes.
      getBackendRunner().getBackend().getMementoOperationHandler()
         .resetOperationHistory();

      // Take title and description from the current sub page
      AbstractMultiPage multiPage = getPage();
      AbstractPage page = multiPage.getCurrentPage();
      setTitle(page.doGetTitle());
      // The description becomes the message shown when no validation status exists; other shell
      // types get no default message.
      if (getPageShell() instanceof DialogShell) {
         ((DialogShell)getPageShell()).setDefaultMessage(page.doGetDescription());
      }
      
      // Scroll back to the top left so a new page does not keep the previous scroll position.
      m_contentWidget.setOrigin(0,0);
    }

   // --- AbstractWizardDialog methods ---


   /*
    * (non-Javadoc)
    * @see lorlara.tresos.guidedconfig.api.internal.shell.dialog.SinglePageDialog#updateButtons()
    */
   @Override
   public void updateButtons() {

      // This will update the "Finish" and "Cancel" buttons
      getBackendRunner().getBackend().getValidationResults();
      super.updateButtons();
      
      // Each widget is checked because this can run before the button bar exists or after the
      // dialog closed.
      IR runnable = new IR() {
         @Override
		public void r() throws Exception {

            AbstractMultiPage multiPage = getPage();
            
            // Update the navigation buttons
            if (m_prevButton != null && !m_prevButton.isDisposed()) {
               // Previous needs both the page's own flag and an earlier page to go back to.
               m_prevButton.setEnabled(multiPage.isPreviousButtonEnabled()
               && multiPage.hasPrevPage());
            }
            if (m_nextButton != null && !m_nextButton.isDisposed()) {
               m_nextButton.setEnabled(multiPage.isNextButtonEnabled()
                  && multiPage.doHasNextPage());
            }
            if (m_progress != null && !m_progress.isDisposed()) {
               // Reverses disableButtons. m_label needs no own check, since it is created together
               // with m_progress.
               m_progress.done();
               m_label.setForeground(m_label.getBackground());
            }
         }
      };
      UI.run(runnable);
   }

   /*
    * (non-Javadoc)
    * @see lorlara.tresos.guidedconfig.api.internal.shell.dialog.SinglePageDialog#disableButtons()
    */
   @Override
   public void disableButtons() {
      super.disableButtons();
      
      IR runnable = new IR() {
         @Override
		public void r() throws Exception {
            
            if (m_prevButton != null && !m_prevButton.isDisposed()) {
               m_prevButton.setEnabled(false);
            }
            if (m_nextButton != null && !m_nextButton.isDisposed()) {
               m_nextButton.setEnabled(false);
            }
            if (m_progress != null && !m_progress.isDisposed()) {
               // While the buttons are disabled the progress animates and the validating text
               // becomes visible; updateButtons reverts both.
               m_progress.beginAnimatedTask();
               m_label.setForeground(m_color);
            }
         }
      };
      UI.run(runnable);
   }
}
