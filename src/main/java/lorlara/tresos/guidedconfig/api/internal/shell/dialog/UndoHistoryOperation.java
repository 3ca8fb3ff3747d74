/*
 * Undo button for the dialog's undo/redo bar that also handles Ctrl+Z. The constructor registers
 * this object as a KeyDown filter on the whole display and removes the filter when the parent
 * composite is disposed. Button selection and the key filter both undo the latest operation of the
 * given undo context in the shared operation history. update sets the button's enablement and
 * tooltip from that history.
 */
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
 * <code>UndoHistoryOperation</code> 
 */
public class UndoHistoryOperation extends AbstractHistoryOperation 
	implements Listener {

	/**
	 * Used only in the tooltip text; the key combination itself is checked in handleEvent.
	 */
	private static final String KEYBOARD_SHORTCUT = "Ctrl+Z"; //$NON-NLS-1$

	public UndoHistoryOperation(Composite parent, Image image,
			IOperationHistory operationHistory, IUndoContext undoContext) {
		super(parent, image, operationHistory, undoContext);
		// A display filter sees key presses in every widget of the display, not only in this
		// button, so Ctrl+Z undoes wherever focus is.
		parent.getDisplay().addFilter(SWT.KeyDown, this);
		parent.addListener(SWT.Dispose, new Listener() {
			public void handleEvent(Event event) {
				event.display.removeFilter(SWT.KeyDown, UndoHistoryOperation.this);
			}
		});
	}

	@Override
	public void doWidgetSelected(SelectionEvent e) {
    	try {
			// An ExecutionException is only printed; the history is left as it is.
			getOperationHistory().undo(getUndoContext(), new NullProgressMonitor(), null);
		} catch (ExecutionException e1) {
			e1.printStackTrace();
		}
	}


	@Override
	public void update() {
		IR runnable = new IR() {
			@Override
			public void r() throws Exception {
				if(getButton() == null) {
					return;
				}
				if(getButton().isDisposed()) {
					return;
				}
				getButton().setData("name","Undo"); //$NON-NLS-1$ //$NON-NLS-2$
				// When an undo is possible, the tooltip names the label of the next operation to
				// undo together with the shortcut. Otherwise the button is disabled and its
				// tooltip is cleared.
				if (canUndo()) {
					getButton().setEnabled(true);
					
					getButton().setToolTipText(
							GuidedConfigAPINLS.TOOLTIP_DIALOG_UNDO(getOperationHistory().getUndoOperation(getUndoContext()).getLabel(), KEYBOARD_SHORTCUT));
				}
				else {
					getButton().setEnabled(false);
					getButton().setToolTipText(""); //$NON-NLS-1$
				}
			}
		};
		UI.run(runnable);
	}
	
	public boolean canUndo() {
		return getOperationHistory().canUndo(getUndoContext());
	}

	public void handleEvent(Event event) {
		// The modifier state must equal SWT.CONTROL exactly, so a combination such as Ctrl+Shift+Z
		// does not trigger an undo.
		if(event.keyCode == 'z' && event.stateMask == SWT.CONTROL) {
	    	try {
				getOperationHistory().undo(getUndoContext(), new NullProgressMonitor(), null);
			} catch (ExecutionException e) {
				e.printStackTrace();
			}
		}
		
	}
}
