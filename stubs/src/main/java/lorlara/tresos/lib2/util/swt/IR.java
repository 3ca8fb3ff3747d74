// Stand-in for the host tool's API: a runnable for the UI thread. Only members the plug-in calls.
package lorlara.tresos.lib2.util.swt;

import lorlara.tresos.lib2.errorlog.ErrorLog;

/**
 * A runnable that {@link UI} runs on the UI thread; what it throws is logged.
 */
public abstract class IR {

    public abstract void r() throws Exception;

    void call() {
        try {
            r();
        } catch (Throwable t) {
            ErrorLog.INSTANCE.log(t);
        }
    }
}
