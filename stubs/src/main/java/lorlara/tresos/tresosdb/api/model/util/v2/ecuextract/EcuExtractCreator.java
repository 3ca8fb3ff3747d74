// Stand-in for the host tool's API: creates the ECU extract in the system model. Only members the plug-in calls.
package lorlara.tresos.tresosdb.api.model.util.v2.ecuextract;

import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.tresosdb.api.model.Entity;
import lorlara.tresos.tresosdb.api.model.TresosDB;
import lorlara.tresos.tresosdb.api.model.v2.autosartoplevelstructure.IAUTOSAR;
import lorlara.tresos.tresosdb.generated.operationstatus.SystemModelOperationStatus;

/**
 * Writes the ECU extract of an ECU instance into the package <code>/EcuExtract</code> of the system model.
 */
public class EcuExtractCreator
{
  private final IAUTOSAR m_root;

  private final OperationStatus m_status;

  public EcuExtractCreator(IAUTOSAR root, OperationStatus status)
  {
    m_root = root;
    m_status = status;
  }

  /**
   * Replaces <code>/EcuExtract</code> by a system named after the ECU id (after the system without one) that holds a
   * copy of the ECU instance. The stand-in's systems have no ports, so there are none to delegate.
   */
  public void updateEcuExtractBySystem(String systemPath, String ecuInstancePath, String ecuId,
      boolean delegateUnconnectedPorts)
  {
    TresosDB db = m_root.dbGetTresosDB();
    Entity system = db.find(systemPath);
    Entity ecuInstance = db.find(ecuInstancePath);
    if (system == null || ecuInstance == null || !ecuInstancePath.startsWith(systemPath + "/")) //$NON-NLS-1$
    {
      m_status.addStatus(SystemModelOperationStatus.ECU_INSTANCE_NOT_IN_SYSTEM(ecuInstancePath, systemPath));
      return;
    }
    Entity old = db.find("/EcuExtract"); //$NON-NLS-1$
    if (old != null)
    {
      old.remove();
    }
    String name = ecuId == null || ecuId.isEmpty() ? system.get("name") : ecuId; //$NON-NLS-1$
    Entity extract = db.getOrCreate("/EcuExtract/" + name, "system"); //$NON-NLS-1$ //$NON-NLS-2$
    extract.getElement().appendChild(ecuInstance.getElement().cloneNode(true));
    db.save();
  }
}
