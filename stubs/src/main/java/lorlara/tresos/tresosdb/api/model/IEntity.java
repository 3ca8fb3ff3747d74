// Stand-in for the host tool's API: an element of the AUTOSAR system model. Only members the plug-in calls.
package lorlara.tresos.tresosdb.api.model;

/**
 * An element of a project's system model.
 */
public interface IEntity
{
  /** @return the system model database the element belongs to */
  TresosDB dbGetTresosDB();

  /** @return the model interface of the element's kind, e.g. <code>IAUTOSAR.class</code> for the root */
  Class<? extends IEntity> getClassType();
}
