// Stand-in for the host tool's API: a selection change in a data model editor. Only members the plug-in calls.
package lorlara.tresos.datamodel2.ui;

import java.util.EventObject;

/**
 * A selection change; its source is the editor whose selection changed.
 */
public class SelectionChangeEvent extends EventObject
{
  private static final long serialVersionUID = 1L;

  public SelectionChangeEvent(AbstractEditor<?, ?> source)
  {
    super(source);
  }
}
