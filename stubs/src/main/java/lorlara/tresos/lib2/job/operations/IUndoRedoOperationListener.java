// Stand-in for the host tool's API: listener of undo and redo of an operation. Only members the plug-in calls.
package lorlara.tresos.lib2.job.operations;

/**
 * Listener an {@link IOperation} may offer for its undo and redo; the plug-in offers none.
 */
public interface IUndoRedoOperationListener {
}
