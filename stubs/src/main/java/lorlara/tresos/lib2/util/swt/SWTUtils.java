// Stand-in for the host tool's API: SWT helpers. Only members the plug-in calls.
package lorlara.tresos.lib2.util.swt;

import java.util.Arrays;

import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.ScrollBar;

/**
 * SWT helpers.
 */
public final class SWTUtils {

    private SWTUtils() {
    }

    /** Appends control (a child of parent) to parent's tab list. */
    public static void addToTabList(Composite parent, Control control) {
        if (control.getParent() != parent) {
            return;
        }
        Control[] tabs = parent.getTabList();
        if (!Arrays.asList(tabs).contains(control)) {
            Control[] newTabs = Arrays.copyOf(tabs, tabs.length + 1);
            newTabs[tabs.length] = control;
            parent.setTabList(newTabs);
        }
    }

    /** Sets the scroll increments of the scrolled composite's bars. */
    public static void fixScrolledComposite(ScrolledComposite composite, int horizontalIncrement, int verticalIncrement) {
        ScrollBar h = composite.getHorizontalBar();
        if (h != null) {
            h.setIncrement(horizontalIncrement);
        }
        ScrollBar v = composite.getVerticalBar();
        if (v != null) {
            v.setIncrement(verticalIncrement);
        }
    }

    /** The width in pixels of length widest characters in the control's font. */
    public static int getMaximumTextWidth(Control control, int length) {
        GC gc = new GC(control);
        try {
            return gc.stringExtent("W").x * length;
        } finally {
            gc.dispose();
        }
    }
}
