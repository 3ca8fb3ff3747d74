// Stand-in for the host tool's API: named colours, cached. Only members the plug-in calls.
package lorlara.tresos.lib2.platform;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

import lorlara.tresos.lib2.util.swt.UI;

/**
 * Colours cached by name: the first request of a name fixes its value.
 */
public final class Colors {

    /** Background of active (editable) entries. */
    public static final RGB COLOR_ACTIVE = new RGB(255, 255, 255);
    /** Background of inactive (read-only) entries. */
    public static final RGB COLOR_INACTIVE_BG = new RGB(240, 240, 240);

    private static final Map<String, Color> s_colors = new ConcurrentHashMap<String, Color>();

    private Colors() {
    }

    public static Color getColor(Display display, String name, RGB rgb) {
        return s_colors.computeIfAbsent(name, n -> new Color(display, rgb));
    }

    public static Color getColor(Display display, String name, int red, int green, int blue) {
        return getColor(display, name, new RGB(red, green, blue));
    }

    /** The colour of the given components on the UI display. */
    public static Color getColor(int red, int green, int blue) {
        Display display = UI.getDisplay();
        return getColor(display != null ? display : Display.getDefault(), red + "," + green + "," + blue, red, green, blue);
    }
}
