// Stand-in for the host tool's API: the root of the AUTOSAR system model. Only members the plug-in calls.
package lorlara.tresos.tresosdb.api.model.v2.autosartoplevelstructure;

import lorlara.tresos.tresosdb.api.model.IEntity;

/**
 * The root element of a project's system model.
 */
public interface IAUTOSAR extends IEntity
{
}
