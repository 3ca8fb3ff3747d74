// Stand-in for the host tool's API: executes data model operations and tells listeners. Only members the plug-in calls.
package lorlara.tresos.datamodel2.api.model.internal;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs every change of the data model and notifies the registered listeners afterwards.
 */
public final class OperationExecutionService
{
  /** The single instance. */
  public static final OperationExecutionService INSTANCE = new OperationExecutionService();

  private final List<IOperationExecutionListener> m_listeners = new CopyOnWriteArrayList<>();

  private OperationExecutionService()
  {
  }

  public void addExecutionListener(IOperationExecutionListener listener)
  {
    m_listeners.add(listener);
  }

  public void removeExecutionListener(IOperationExecutionListener listener)
  {
    m_listeners.remove(listener);
  }

  /** Executes the operation, then notifies the listeners. */
  public void execute(AbstractOperation operation)
  {
    run(operation, false);
  }

  /** Undoes the operation, then notifies the listeners. */
  public void undo(AbstractOperation operation)
  {
    run(operation, true);
  }

  private void run(AbstractOperation operation, boolean undo)
  {
    operation.perform(undo);
    for (IOperationExecutionListener listener : m_listeners)
    {
      listener.notifyExecute(operation);
    }
  }
}
