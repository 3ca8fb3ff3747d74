// Stand-in for the host tool's API: a start-up hook contributed to the host. Only members the plug-in calls.
package lorlara.tresos.launcher2.startup;

/**
 * Run once by the host after the workspace is loaded (contributions to <code>lorlara.tresos.stubs.startup</code>).
 */
public interface IStartup
{
  /** @param isGUIAvailable whether the host runs with a workbench (not on the command line) */
  void run(boolean isGUIAvailable);
}
