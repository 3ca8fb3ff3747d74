/*
 * Removes the memento found at an absolute path from its parent, keeping both the removed memento
 * and its parent so undo can reattach it. The path is resolved once at construction; doExecute
 * looks it up and unsets it, doUndo sets it back on the parent, and doRedo simply repeats the
 * lookup and removal.
 */
package lorlara.tresos.guidedconfig.api.backend.internal.operation;

import lorlara.tresos.guidedconfig.api.gui.databinding.MementoOperationHandler;
import lorlara.tresos.guidedconfig.api.internal.generated.nls.GuidedConfigAPINLS;
import lorlara.tresos.guidedconfig.api.memento.Memento;
import lorlara.tresos.lib2.util.OperationStatus;

import org.eclipse.core.runtime.IProgressMonitor;

public class DeleteOperation extends AbstractMementoOperation {
	
	private String path=null;
	private Memento parent=null;
	private Memento removed=null;
	
	public DeleteOperation(Memento rootMemento, String path, MementoOperationHandler handler) 
	{
		super(rootMemento, GuidedConfigAPINLS.TXT_OPERATION_DELETE(), handler);
		// Resolved against the root memento so every later lookup and the affected-paths result
		// use the absolute form.
		this.path=getAbsolutePath(path);
	}

	
	@Override
	public void doExecute(IProgressMonitor monitor, OperationStatus statusInOut) {
		// An unknown path leaves removed null, so nothing changes and a later undo does nothing.
		removed=getRootMemento().getMemento(path);
		if (removed!=null)
		{
			parent=removed.getParent();
			if (parent!=null)
			{
				parent.unsetMemento(removed);
			}
		}
	}
	
	@Override
	public void doUndo(IProgressMonitor monitor, OperationStatus statusInOut) {
		// nothing was deleted if the memento or its parent was not found
		if (parent!=null && removed!=null)
		{
			parent.setMemento(removed);
		}
	}
	
	@Override
	public void doRedo(IProgressMonitor monitor, OperationStatus statusInOut) {
		// Repeats the path lookup rather than reusing the stored memento, so it removes whatever
		// undo put back at that path.
		doExecute(monitor, statusInOut);
	}
	
	@Override
	public String[] getAffectedPaths() {
		return new String[] { this.path };
	}
	
}
