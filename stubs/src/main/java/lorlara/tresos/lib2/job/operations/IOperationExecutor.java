// Stand-in for the host tool's API: what executes operations with undo. Only members the plug-in calls.
package lorlara.tresos.lib2.job.operations;

import org.eclipse.core.commands.operations.IUndoContext;

import lorlara.tresos.lib2.util.OperationStatus;

/**
 * Executes {@link IOperation}s and keeps them for undo in its undo context.
 */
public interface IOperationExecutor {

    void execute(IOperation operation, OperationStatus status);

    IUndoContext getUndoContext();

    boolean isUndoRedoAllowed();
}
