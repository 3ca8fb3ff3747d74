// Stand-in for the host tool's API: names of data node attributes. Only members the plug-in calls.
package lorlara.tresos.datamodel2.data.node;

/**
 * Names of the attributes a value node may carry.
 */
public interface IAttributeConstants
{
  /** The default value of a parameter. */
  String ATTR_DEFAULT = "default"; //$NON-NLS-1$
}
