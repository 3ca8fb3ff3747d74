// Stand-in for the host tool's API: bookkeeping of GUI handles. Only members the plug-in calls.
package lorlara.tresos.lib2.util.swt;

import java.util.concurrent.atomic.AtomicInteger;

import org.eclipse.swt.widgets.Widget;

/**
 * Counts the GUI handles registered here while their widgets are alive.
 */
public final class GUIConnector {

    private static final AtomicInteger s_handles = new AtomicInteger();

    private GUIConnector() {
    }

    /** Counts the widget's handle until the widget is disposed. */
    public static void incHandles(Widget widget) {
        s_handles.incrementAndGet();
        widget.addDisposeListener(e -> s_handles.decrementAndGet());
    }
}
