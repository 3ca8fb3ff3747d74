// Stand-in for the host tool's API: running code on the SWT UI thread. Only members the plug-in calls.
package lorlara.tresos.lib2.util.swt;

import lorlara.tresos.lib2.job.WorkerThread;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * Runs code on the UI thread. Without a display (headless) the code runs on the calling thread.
 */
public final class UI {

    private static volatile Display s_display;

    private UI() {
    }

    /** The workbench display, else the display last seen on a UI thread; null if there is none. */
    public static Display getDisplay() {
        if (PlatformUI.isWorkbenchRunning()) {
            return PlatformUI.getWorkbench().getDisplay();
        }
        Display current = Display.getCurrent();
        if (current != null) {
            s_display = current;
        }
        Display display = s_display;
        return display != null && !display.isDisposed() ? display : null;
    }

    private static Display foreignDisplay() {
        Display display = getDisplay();
        return display != null && display.getThread() != Thread.currentThread() ? display : null;
    }

    /** Runs r on the UI thread and waits for it. */
    public static void run(IR r) {
        Display display = foreignDisplay();
        if (display == null) {
            r.call();
        } else {
            WorkerThread.syncExec(display, r::call);
        }
    }

    /** Runs r on the UI thread and returns its result (null if it throws). */
    public static <T> T run(RIR<T> r) {
        return run(r, null);
    }

    /** Runs r on the UI thread and returns its result, or def if it throws. */
    public static <T> T run(RIR<T> r, T def) {
        Display display = foreignDisplay();
        if (display == null) {
            return r.call(def);
        }
        Object[] result = { def };
        WorkerThread.syncExec(display, () -> result[0] = r.call(def));
        @SuppressWarnings("unchecked")
        T t = (T) result[0];
        return t;
    }

    /** Runs r later on the UI thread (at once on this thread if there is no display). */
    public static void runAsync(IR r) {
        Display display = getDisplay();
        if (display == null) {
            r.call();
        } else {
            display.asyncExec(r::call);
        }
    }

    /** The active shell, else the active workbench window's shell; null without a display. */
    public static Shell getShell() {
        return run(new RIR<Shell>() {
            @Override
            public Shell rr() {
                Display display = getDisplay();
                Shell shell = display != null ? display.getActiveShell() : null;
                if (shell == null && PlatformUI.isWorkbenchRunning()) {
                    IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
                    if (window == null && PlatformUI.getWorkbench().getWorkbenchWindowCount() > 0) {
                        window = PlatformUI.getWorkbench().getWorkbenchWindows()[0];
                    }
                    shell = window != null ? window.getShell() : null;
                }
                return shell;
            }
        });
    }

    /**
     * Waits until wakeUp returns true (or throws), keeping the UI responsive when called on the UI
     * thread. The message names what is waited for; the stand-in does not show it.
     */
    public static void sleep(String message, RIR<Boolean> wakeUp) {
        Display display = Display.getCurrent();
        while (!Boolean.TRUE.equals(wakeUp.call(Boolean.TRUE))) {
            if (display == null || !display.readAndDispatch()) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException ex) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }
}
