// Stand-in for the host tool's API: how the host was started. Only members the plug-in calls.
package lorlara.tresos.lib2.platform;

import org.eclipse.ui.PlatformUI;

/**
 * Tells whether the host runs without a GUI.
 */
public final class Startup {

    public static final Startup INSTANCE = new Startup();

    private Startup() {
    }

    /** True unless the workbench is running. */
    public boolean isHeadless() {
        return !PlatformUI.isWorkbenchRunning();
    }
}
