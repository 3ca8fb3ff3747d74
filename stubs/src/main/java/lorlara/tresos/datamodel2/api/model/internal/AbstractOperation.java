// Stand-in for the host tool's API: an operation on the data model. Only members the plug-in calls.
package lorlara.tresos.datamodel2.api.model.internal;

import lorlara.tresos.datamodel2.data.node.INode;

/**
 * A change of the data model, executed (and undone) through {@link OperationExecutionService}.
 */
public abstract class AbstractOperation
{
  private boolean m_undoMode;

  /** @return the node the operation changes */
  public abstract INode getNode();

  /** @return <code>true</code> while (and after) the operation was undone */
  public boolean isUndoMode()
  {
    return m_undoMode;
  }

  protected abstract void doExecute();

  protected abstract void doUndo();

  final void perform(boolean undo)
  {
    m_undoMode = undo;
    if (undo)
    {
      doUndo();
    }
    else
    {
      doExecute();
    }
  }
}
