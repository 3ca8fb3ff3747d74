// Stand-in for the host tool's API: statuses of the system model and its importer. Only members the plug-in calls.
package lorlara.tresos.tresosdb.generated.operationstatus;

import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.lib2.util.ResourceHandler;
import lorlara.tresos.lib2.util.eclipse.OperationStatusRegistry;

/**
 * Statuses of the system model, the ECU extract and the ECU configuration importer.
 */
public class SystemModelOperationStatus extends APIOperationStatus
{
  static
  {
    ResourceHandler.registerResourceBundle("SystemModelOperationStatus", //$NON-NLS-1$
        "lorlara.tresos.tresosdb.generated.resources.OperationStatus", SystemModelOperationStatus.class.getClassLoader()); //$NON-NLS-1$
  }

  public static final String CODE_NO_SYSTEM_SETTINGS = OperationStatusRegistry.register(
      SystemModelOperationStatus.class, "NO_SYSTEM_SETTINGS", "SYSTEMMODEL_1", ERROR); //$NON-NLS-1$ //$NON-NLS-2$

  public static final String CODE_ECU_INSTANCE_NOT_IN_SYSTEM = OperationStatusRegistry.register(
      SystemModelOperationStatus.class, "ECU_INSTANCE_NOT_IN_SYSTEM", "SYSTEMMODEL_2", ERROR); //$NON-NLS-1$ //$NON-NLS-2$

  public static final String CODE_NO_ECU_CONFIGURATION = OperationStatusRegistry.register(
      SystemModelOperationStatus.class, "NO_ECU_CONFIGURATION", "SYSTEMMODEL_3", WARNING); //$NON-NLS-1$ //$NON-NLS-2$

  protected SystemModelOperationStatus(String code, int severity, Object[] params)
  {
    super(code, severity, params, false);
  }

  @Override
  public String getResourceBundleName()
  {
    return "SystemModelOperationStatus"; //$NON-NLS-1$
  }

  /** The system model does not name an existing system and an ECU instance of it. */
  public static final SystemModelOperationStatus NO_SYSTEM_SETTINGS(String projectName)
  {
    return new SystemModelOperationStatus(CODE_NO_SYSTEM_SETTINGS, ERROR, new Object[] { projectName });
  }

  public static final SystemModelOperationStatus ECU_INSTANCE_NOT_IN_SYSTEM(String ecuInstancePath, String systemPath)
  {
    return new SystemModelOperationStatus(CODE_ECU_INSTANCE_NOT_IN_SYSTEM, ERROR,
        new Object[] { ecuInstancePath, systemPath });
  }

  public static final SystemModelOperationStatus NO_ECU_CONFIGURATION(String ecuInstancePath, String moduleType)
  {
    return new SystemModelOperationStatus(CODE_NO_ECU_CONFIGURATION, WARNING,
        new Object[] { ecuInstancePath, moduleType });
  }
}
