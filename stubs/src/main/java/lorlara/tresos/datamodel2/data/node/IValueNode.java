// Stand-in for the host tool's API: a data node holding a value. Only members the plug-in calls.
package lorlara.tresos.datamodel2.data.node;

import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;

/**
 * A parameter or reference node.
 */
public interface IValueNode extends IDataNode
{
  /** @return whether the node carries the attribute (see {@link IAttributeConstants}) */
  boolean hasAttribute(String name);

  /** @return the node's default value, <code>null</code> if it has none */
  String getDefaultValue() throws InvalidOperationException;

  /**
   * Sets the value to the default value.
   *
   * @return <code>true</code> if the node has a default value and took it
   */
  boolean setDefaultValue(OperationStatus status) throws InvalidOperationException;
}
