// Stand-in for the host tool's API: a computation method of the system model. Only members the plug-in calls.
package lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.computationmethod;

import lorlara.tresos.tresosdb.api.model.IEntity;

/**
 * A computation method: scales that give values a text.
 */
public interface ICompuMethod extends IEntity
{
}
