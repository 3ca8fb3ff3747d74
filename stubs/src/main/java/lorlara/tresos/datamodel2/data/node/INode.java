// Stand-in for the host tool's API: a node of the configuration data model. Only members the plug-in calls.
package lorlara.tresos.datamodel2.data.node;

import java.util.List;

import lorlara.tresos.lib2.util.InvalidOperationException;

/**
 * A node of the in-memory configuration tree.
 */
public interface INode
{
  /** @return the node's name (its short name) */
  String getName();

  /** @return the node's children in document order (list elements, container members, the chosen alternative) */
  List<? extends INode> getChilds();

  /** @return the node's value as text, <code>null</code> for nodes without a value */
  String getValue() throws InvalidOperationException;

  /**
   * @param format the path format (the stand-in knows one: absolute, slash separated, e.g. "XPath")
   * @return the absolute path of the node, e.g. <code>/AUTOSAR/Com/ComConfig/ComConfig_0</code>
   */
  String getPathOfNode(String format) throws InvalidOperationException;
}
