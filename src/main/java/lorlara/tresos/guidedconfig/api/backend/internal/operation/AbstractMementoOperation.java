package lorlara.tresos.guidedconfig.api.backend.internal.operation;

import lorlara.tresos.guidedconfig.api.gui.databinding.MementoOperationHandler;
import lorlara.tresos.guidedconfig.api.memento.Memento;
import lorlara.tresos.lib2.job.operations.IOperation;
import lorlara.tresos.lib2.job.operations.IOperationExecutor;
import lorlara.tresos.lib2.job.operations.IUndoRedoOperationListener;
import lorlara.tresos.lib2.util.OperationStatus;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Base for operations on a memento tree. Paths are resolved against the root memento given at
 * construction. The do methods here do nothing, so subclasses override the ones they support.
 */
public abstract class AbstractMementoOperation implements IOperation {
	
	private String label;
	private Memento rootMemento;
	private MementoOperationHandler handler;
	
	/**
	 * @param rootMemento
	 * @param label label of operation
	 * @param handler
	 */
	public AbstractMementoOperation(Memento rootMemento, String label,
			MementoOperationHandler handler) {
		this.rootMemento=rootMemento;
		this.label=label;
		this.handler=handler;
	}
	

	/**
	 * The executor is not stored; nothing in this class calls back into it.
	 */
	@Override
	public void setExecutor(IOperationExecutor executor) {
	}
	
	/*
	 * (non-Javadoc)
	 * @see lorlara.tresos.lib2.job.operations.IOperation#getLabel()
	 */
	public String getLabel() {
		return label;
	}
	
	/* (non-Javadoc)
	 * @see lorlara.tresos.lib2.job.operations.IOperation#getUndoRedoListener()
	 */
	public IUndoRedoOperationListener getUndoRedoListener() {
		// No undo/redo listener is provided.
		return null;
	}

	/**
	 * TODO check if this function is really necessary
	 * @return
	 */
	public Memento getRootMemento(){
		return this.rootMemento;
	}
	
	protected MementoOperationHandler getMementoOperationHandler()
	{
		return this.handler;
	}
	
	protected String getAbsolutePath(String path) 
	{
		return rootMemento.getAbsolutePath(path);
	}
	
	protected String[] getAbsolutePaths(String[] paths)
	{
		// Returns a new array of the same length; the input array is not modified.
		String[] absolutePaths = new String[paths.length];
		
		for (int i = 0; i < paths.length; i++) {
			absolutePaths[i] = paths[i];
			// A null entry is resolved as "/" instead of being passed on to getAbsolutePath.
			if (absolutePaths[i] == null)
			{
				// FIXME: what if this is a fault?
				absolutePaths[i] = "/";
			}
			absolutePaths[i] = getAbsolutePath(absolutePaths[i]);
		}
		return absolutePaths;
	}
	/**
	 * Get the list of affected paths.
	 */
	public abstract String[] getAffectedPaths();
	
	public void doUndo(IProgressMonitor monitor, OperationStatus statusInOut)
	{
		// operation can not be undone by default
	}
	
	public void doRedo(IProgressMonitor monitor, OperationStatus statusInOut)
	{
		// operation can not be re-done by default
	}

	public void doExecute(IProgressMonitor monitor, OperationStatus statusInOut)
	{
		// operation is empty at first
	}

}
