// Stand-in for the host tool's API: tells views that a data model changed behind its operations. Only members the plug-in calls.
package lorlara.tresos.datamodel2.data.events;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import lorlara.tresos.datamodel2.data.DataModel;

/**
 * Passes "this model changed without operations" to the registered listeners (views that must refresh).
 */
public final class ModelChangeWithoutEventsNotifier
{
  /** The single instance. */
  public static final ModelChangeWithoutEventsNotifier INSTANCE = new ModelChangeWithoutEventsNotifier();

  private final List<Consumer<DataModel>> m_listeners = new CopyOnWriteArrayList<>();

  private ModelChangeWithoutEventsNotifier()
  {
  }

  public void addListener(Consumer<DataModel> listener)
  {
    m_listeners.add(listener);
  }

  public void removeListener(Consumer<DataModel> listener)
  {
    m_listeners.remove(listener);
  }

  public void notifyUpdate(DataModel model)
  {
    for (Consumer<DataModel> listener : m_listeners)
    {
      listener.accept(model);
    }
  }
}
