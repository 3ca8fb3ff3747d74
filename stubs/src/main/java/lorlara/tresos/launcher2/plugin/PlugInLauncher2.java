// Stand-in for the host tool's API: the launcher's plug-in object. Only members the plug-in calls.
package lorlara.tresos.launcher2.plugin;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

/**
 * The launcher's plug-in (preferences, dialog settings, state location). The stand-in bundle has no activator: the
 * instance is made on first use and started with the stand-in bundle's context.
 */
public class PlugInLauncher2 extends AbstractUIPlugin
{
  private static PlugInLauncher2 s_default;

  public static synchronized PlugInLauncher2 getDefault()
  {
    if (s_default == null)
    {
      s_default = new PlugInLauncher2();
      Bundle bundle = FrameworkUtil.getBundle(PlugInLauncher2.class);
      if (bundle != null && bundle.getBundleContext() != null)
      {
        try
        {
          s_default.start(bundle.getBundleContext());
        }
        catch (Exception ex)
        {
          throw new IllegalStateException(ex);
        }
      }
    }
    return s_default;
  }
}
