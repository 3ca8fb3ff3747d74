// Stand-in for the host tool's API: a node of a module configuration's data tree. Only members the plug-in calls.
package lorlara.tresos.datamodel2.data.node;

/**
 * A data node: container, list, choice, parameter or reference of a module configuration.
 */
public interface IDataNode extends INode
{
  /** @return the node's definition, whose path is the schema path (e.g. <code>/Com/ComConfig/ComConfig</code>) */
  INode getSchemaNode();
}
