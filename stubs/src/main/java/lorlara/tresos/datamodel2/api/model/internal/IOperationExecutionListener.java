// Stand-in for the host tool's API: listener for executed data model operations. Only members the plug-in calls.
package lorlara.tresos.datamodel2.api.model.internal;

/**
 * Told about every operation executed or undone by {@link OperationExecutionService}.
 */
public interface IOperationExecutionListener
{
  /** Called after the operation was executed or, with {@link AbstractOperation#isUndoMode()}, undone. */
  void notifyExecute(AbstractOperation operation);
}
