// Stand-in for the host tool's API: system model access from a data model. Only members the plug-in calls.
package lorlara.tresos.tresosdb.api.model;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.datamodel2.api.model.internal.ContextHelper;
import lorlara.tresos.datamodel2.data.node.types.AbstractDataNode;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.util.OperationStatus;

/**
 * Paths of system model elements and the system model of a data model's project.
 */
public final class DataModelAccess
{
  private DataModelAccess()
  {
  }

  /** @return the element's AUTOSAR path, e.g. <code>/Systems/DemoSystem</code> */
  public static String getASPath(IEntity entity)
  {
    return entity == null ? null : ((Entity) entity).getPath();
  }

  /** @return the root of the system model of the context's project if it is of that type, otherwise <code>null</code> */
  public static <T extends IEntity> T getRootFromAutosarModel(Class<T> type, DCtxt context)
  {
    if (context == null)
    {
      return null;
    }
    OperationStatus status = OperationStatus.getOkStatus();
    TresosDB db = TresosDB.get(((AbstractDataNode) ContextHelper.getNode(context)).getDataModel(), status);
    if (!status.isOk())
    {
      ErrorLog.INSTANCE.log(status);
    }
    return db != null && type.isInstance(db.getRoot()) ? type.cast(db.getRoot()) : null;
  }
}
