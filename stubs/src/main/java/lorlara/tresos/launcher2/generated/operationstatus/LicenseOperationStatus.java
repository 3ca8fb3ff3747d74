// Stand-in for the host tool's API: statuses of the licence check. Only members the plug-in calls.
package lorlara.tresos.launcher2.generated.operationstatus;

import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.lib2.util.ResourceHandler;
import lorlara.tresos.lib2.util.eclipse.OperationStatusRegistry;

/**
 * Statuses of the licence check; texts in the launcher's OperationStatus bundle.
 */
public class LicenseOperationStatus extends APIOperationStatus
{
  static
  {
    ResourceHandler.registerResourceBundle("LicenseOperationStatus", //$NON-NLS-1$
        "lorlara.tresos.launcher2.generated.resources.OperationStatus", LicenseOperationStatus.class.getClassLoader()); //$NON-NLS-1$
  }

  public static final String CODE_NO_LICENSE = OperationStatusRegistry.register(LicenseOperationStatus.class,
      "NO_LICENSE", "LICENSE_1", ERROR); //$NON-NLS-1$ //$NON-NLS-2$

  public static final String CODE_FEATURE_NOT_LICENSED = OperationStatusRegistry.register(LicenseOperationStatus.class,
      "FEATURE_NOT_LICENSED", "LICENSE_2", ERROR); //$NON-NLS-1$ //$NON-NLS-2$

  protected LicenseOperationStatus(String code, int severity, Object[] params)
  {
    super(code, severity, params, false);
  }

  @Override
  public String getResourceBundleName()
  {
    return "LicenseOperationStatus"; //$NON-NLS-1$
  }

  /** The feature is not licensed. */
  public static final LicenseOperationStatus NO_LICENSE()
  {
    return new LicenseOperationStatus(CODE_NO_LICENSE, ERROR, new Object[0]);
  }

  /** The licence check refused the named feature. */
  public static final LicenseOperationStatus FEATURE_NOT_LICENSED(String feature)
  {
    return new LicenseOperationStatus(CODE_FEATURE_NOT_LICENSED, ERROR, new Object[] { feature });
  }
}
