package lorlara.tresos.guidedconfig.api.plugin;

import lorlara.tresos.guidedconfig.api.context.internal.ContextGuiListeners;
import lorlara.tresos.launcher2.startup.IStartup;

/**
 * Startup hook that does nothing in a headless launch mode and initializes
 * the context GUI listeners when called within the GUI.
 */
@Deprecated
public class StartUp implements IStartup {

    @Override
    @Deprecated
    public void run(boolean isGUIAvailable) {
        // Listeners are only set up when a GUI exists, so a headless launch leaves this hook
        // without effect.
        if (isGUIAvailable) {
            ContextGuiListeners contextGuiListeners = new ContextGuiListeners();
            contextGuiListeners.initialize();
        }
    }
}
