// Stand-in for the host tool's API: where a parameter's value came from. Only members the plug-in calls.
package lorlara.tresos.datamodel2.utility;

import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.data.node.types.ValueDataNode;

/**
 * Reads a value node's "origin" attribute as bits: 2 edited, 4 default, 8 calculated, 0x20 recommended, 0x40
 * imported. Without the attribute a node without value counts as default, one with a value as edited.
 */
public final class ImporterInfo
{
  private static final String[] ORIGINS = { "", "edited", "default", "calculated", "", "recommended", "imported" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$

  private ImporterInfo()
  {
  }

  /** @return the origin bits of the node, 0 for nodes without value */
  public static int getType(INode node)
  {
    if (!(node instanceof ValueDataNode))
    {
      return 0;
    }
    ValueDataNode value = (ValueDataNode) node;
    String origin = value.getAttribute("origin"); //$NON-NLS-1$
    if (origin == null)
    {
      return value.getRawValue() == null ? 4 : 2;
    }
    for (int i = 1; i < ORIGINS.length; i++)
    {
      if (!ORIGINS[i].isEmpty() && ORIGINS[i].equalsIgnoreCase(origin))
      {
        return 1 << i;
      }
    }
    return 0;
  }
}
