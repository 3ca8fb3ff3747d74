// Stand-in for the host tool's API: an undoable operation. Only members the plug-in calls.
package lorlara.tresos.lib2.job.operations;

import org.eclipse.core.runtime.IProgressMonitor;

import lorlara.tresos.lib2.util.OperationStatus;

/**
 * An operation an {@link IOperationExecutor} executes, undoes and redoes.
 */
public interface IOperation {

    /** Tells the operation which executor runs it. */
    void setExecutor(IOperationExecutor executor);

    String getLabel();

    /** A listener told about undo and redo, or null. */
    IUndoRedoOperationListener getUndoRedoListener();

    void doExecute(IProgressMonitor monitor, OperationStatus statusInOut);

    void doUndo(IProgressMonitor monitor, OperationStatus statusInOut);

    void doRedo(IProgressMonitor monitor, OperationStatus statusInOut);
}
