package lorlara.tresos.guidedconfig.api.internal.shell.dialog;

import lorlara.tresos.guidedconfig.api.internal.generated.nls.GuidedConfigAPINLS;
import lorlara.tresos.lib2.util.swt.IR;
import lorlara.tresos.lib2.util.swt.UI;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.IOperationHistory;
import org.eclipse.core.commands.operations.IUndoContext;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * Instances of this class represent a button to contribute a "redo" operation
 * to the global undo list
 * <br><br>
 */
public class RedoHistoryOperation extends AbstractHistoryOperation implements Listener {


   // --- Private ---


   /** keyboard shortcut shown in the tooltip */
   private final static String KEYBOARD_SHORTCUT = "Ctrl+Y";


   // --- Constructor ---


   /**
    * Creates a new instance of the class
    *
    * @param parent the parent composite
    * @param image the image to display in the button
    * @param history the operation history
    * @param undoContext the undo context
    */
   public RedoHistoryOperation(Composite parent, Image image,
      IOperationHistory history, IUndoContext undoContext) {

      super(parent, image, history, undoContext);
      // The filter sees KeyDown events of every shell on this display, not only of this dialog.
      parent.getDisplay().addFilter(SWT.KeyDown, this);
      parent.addListener(SWT.Dispose, new Listener() {
         public void handleEvent(Event event) {
            event.display.removeFilter(SWT.KeyDown, RedoHistoryOperation.this);
         }
      });
   }


   // --- AbstractHistoryOperation methods ---


   /*
    * (non-Javadoc)
    * @see lorlara.tresos.guidedconfig.api.internal.shell.dialog.AbstractHistoryOperation #doWidgetSelected(
    * org.eclipse.swt.events.SelectionEvent)
    */
   @Override
   public void doWidgetSelected(SelectionEvent event) {

      try {
         // Errors are printed and swallowed so a failed redo does not propagate into the SWT event
         // loop.
         getOperationHistory().redo(getUndoContext(), new NullProgressMonitor(), null);
      }
      catch (ExecutionException ex) {
         ex.printStackTrace();
      }
   }

   /*
    * (non-Javadoc)
    * @see lorlara.tresos.guidedconfig.api.internal.shell.dialog.AbstractHistoryOperation #update()
    */
   @Override
   public void update() {

      // Skip if the button is already disposed
      IR runnable = new IR() {
         @Override
		public void r() throws Exception {
            // update() also runs from the superclass constructor and from history notifications
            // that may follow disposal.
            if ((getButton() == null) || getButton().isDisposed()) { return; }

            getButton().setData("name","Redo");
            if (canRedo()) {
               getButton().setEnabled(true);
               // getRedoOperation is not null here because canRedo just returned true for the same
               // context.
               getButton().setToolTipText(GuidedConfigAPINLS.TOOLTIP_DIALOG_REDO(
                  getOperationHistory().getRedoOperation(
                  getUndoContext()).getLabel(), KEYBOARD_SHORTCUT));
            }
            else {
               getButton().setEnabled(false);
               // A disabled button shows no tooltip.
               getButton().setToolTipText("");
            }
         }
      };
      
      UI.run(runnable);
   }


   // --- Helper ---


   /**
    * Returns a flag to indicate whether redo operations are available
    *
    * @return	true if redo is available, false if not
    */
   public boolean canRedo() {

      return getOperationHistory().canRedo(getUndoContext());
   }


   // --- Listener interface methods ---


   /*
    * (non-Javadoc)
    * @see org.eclipse.swt.widgets.Listener
    * #handleEvent(org.eclipse.swt.widgets.Event)
    */
   public void handleEvent(Event event) {

      // Redo on Ctrl+Y
      if (event.keyCode == 'y' && event.stateMask == SWT.CTRL) {
         // stateMask must equal CTRL exactly, so Ctrl+Shift+Y does not redo. SWT reports letter
         // keys as lowercase characters. The event is not consumed, so the focused widget still
         // receives the key.
         try {
            getOperationHistory()
            .redo(getUndoContext(), new NullProgressMonitor(), null);
         }
         catch (ExecutionException ex) {
            ex.printStackTrace();
         }
      }
   }
}
