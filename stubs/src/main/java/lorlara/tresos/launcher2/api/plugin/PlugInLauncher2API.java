// Stand-in for the host tool's API: public access to the launcher's plug-in object. Only members the plug-in calls.
package lorlara.tresos.launcher2.api.plugin;

import lorlara.tresos.launcher2.plugin.PlugInLauncher2;

/**
 * Access to the launcher's plug-in.
 */
public final class PlugInLauncher2API
{
  private PlugInLauncher2API()
  {
  }

  public static PlugInLauncher2 getDefault()
  {
    return PlugInLauncher2.getDefault();
  }
}
