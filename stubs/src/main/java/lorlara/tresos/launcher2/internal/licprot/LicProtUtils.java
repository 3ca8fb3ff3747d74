// Stand-in for the host tool's API: the licence check. Only members the plug-in calls.
package lorlara.tresos.launcher2.internal.licprot;

import lorlara.tresos.launcher2.generated.operationstatus.LicenseOperationStatus;
import lorlara.tresos.lib2.util.OperationStatus;

/**
 * The licence check. The stand-in has no licences: every feature is refused.
 */
public final class LicProtUtils
{
  private LicProtUtils()
  {
  }

  /** @return always <code>false</code>: no feature is licensed; the refusal is added to the status */
  public static boolean isLicensed(Feature feature, OperationStatus status)
  {
    if (status != null)
    {
      status.addStatus(LicenseOperationStatus.FEATURE_NOT_LICENSED(String.valueOf(feature)));
    }
    return false;
  }
}
