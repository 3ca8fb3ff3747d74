// Stand-in for the host tool's API: tells views that a data model changed behind its operations. Only members the plug-in calls.
package lorlara.tresos.datamodel2.data.events;

import lorlara.tresos.datamodel2.data.DataModel;

/**
 * Passes "this model changed without operations" on to the views. The stand-in's views read the model each time they
 * are shown, so none listens.
 */
public final class ModelChangeWithoutEventsNotifier
{
  /** The single instance. */
  public static final ModelChangeWithoutEventsNotifier INSTANCE = new ModelChangeWithoutEventsNotifier();

  private ModelChangeWithoutEventsNotifier()
  {
  }

  public void notifyUpdate(DataModel model)
  {
    // no view of the stand-in keeps model state to refresh
  }
}
