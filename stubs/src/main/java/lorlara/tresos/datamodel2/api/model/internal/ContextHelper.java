// Stand-in for the host tool's API: access to the node behind a DCtxt. Only members the plug-in calls.
package lorlara.tresos.datamodel2.api.model.internal;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.datamodel2.data.node.INode;

/**
 * Helpers around {@link DCtxt}.
 */
public final class ContextHelper
{
  private ContextHelper()
  {
  }

  /** @return the node the context points to, <code>null</code> for a <code>null</code> context */
  public static INode getNode(DCtxt context)
  {
    return context == null ? null : context.getNode();
  }
}
