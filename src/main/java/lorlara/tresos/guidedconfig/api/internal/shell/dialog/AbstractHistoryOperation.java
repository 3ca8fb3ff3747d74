package lorlara.tresos.guidedconfig.api.internal.shell.dialog;

import org.eclipse.core.commands.operations.IOperationHistory;
import org.eclipse.core.commands.operations.IOperationHistoryListener;
import org.eclipse.core.commands.operations.IUndoContext;
import org.eclipse.core.commands.operations.OperationHistoryEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;

/**
 * Abstract superclass for button that contribute to buffer operations
 * <br><br>
 */
public abstract class AbstractHistoryOperation implements IOperationHistoryListener {


   // --- Private ---


   /** The button image */
   private Image m_image = null;

   /** The button */
   private Button m_button = null;

   /** The operation history */
   private IOperationHistory m_history = null;

   /** The undo context */
   private IUndoContext m_undoContext = null;


   // --- Constructor ---


   /**
    * Creates a new instance of the class
    *
    * @param parent the parent composite
    * @param image the image to display in the button
    * @param history the operation history
    * @param undoContext the undo context
    */
   public AbstractHistoryOperation(Composite parent, Image image,
      IOperationHistory history, IUndoContext undoContext) {

      // The fields are set before the button exists because update() at the end of this
      // constructor reads the history and undo context through the getters.
      m_image = image;
      m_history = history;
      m_undoContext = undoContext;

      m_button = new Button(parent, SWT.PUSH);
      m_button.setImage(m_image);
      m_button.addSelectionListener(new SelectionAdapter() {
         @Override
		public void widgetSelected(SelectionEvent event) {
            doWidgetSelected(event);
         }
      });
      // This runs the subclass override while the subclass constructor has not yet run, so an
      // override may only use the state held in this class.
      update();
   }


   // --- AbstractHistoryOperation methods ---


   /**
    * Handle 'Widget Selected' Event
    *
    * @param event an SWT event
    */
   public abstract void doWidgetSelected(SelectionEvent event);
   
   /**
    * Update button status
    */
   public abstract void update();


   // --- IOperationHistoryListener methods ---


   /*
    * (non-Javadoc)
    * @see org.eclipse.core.commands.operations.IOperationHistoryListener
    * #historyNotification(org.eclipse.core.commands.operations.OperationHistoryEvent)
    */
   public void historyNotification(OperationHistoryEvent event) {

      // Notifications can arrive after the dialog has closed; calling getDisplay() on a disposed
      // button would throw an SWTException.
      if (m_button.isDisposed()) {
         return;
      }
      
      Display disp = m_button.getDisplay();
      
      if (disp == null || disp.isDisposed()) {
    	  return;
      }
      
      switch (event.getEventType()) {
      default:
         break;
      }
      
      // Every event type ends here, so any history change refreshes the button state.
      update();
   }


   // --- Getter ---


   /**
    * Gets the image
    *
    * @return the image in the button
    */
   public Image getImage() {

      return m_image;
   }

   /**
    * Gets the operation history
    *
    * @return the operation history
    */
   public IOperationHistory getOperationHistory() {

      return m_history;
   }

   /**
    * Gets the undo context
    *
    * @return the undo context
    */
   public IUndoContext getUndoContext() {

      return m_undoContext;
   }

   /**
    * Gets the button
    *
    * @return the button
    */
   public Button getButton() {

      return m_button;
   }

}
