// Stand-in for the host tool's API: the form toolkit shared per display. Only members the plug-in calls.
package lorlara.tresos.lib2.form.swt;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Eclipse's {@link FormToolkit}, one per display (disposed with it), plus state switch icons.
 */
public class TresosFormToolkit extends FormToolkit {

    private static final Map<Display, TresosFormToolkit> s_toolkits = new HashMap<Display, TresosFormToolkit>();

    private TresosFormToolkit(Display display) {
        super(display);
        // native borders: the plug-in never paints the flat form borders, so texts would show none
        setBorderStyle(SWT.BORDER);
    }

    /** The toolkit of display, created on first use. */
    public static synchronized TresosFormToolkit get(Display display) {
        TresosFormToolkit toolkit = s_toolkits.get(display);
        if (toolkit == null) {
            TresosFormToolkit created = new TresosFormToolkit(display);
            s_toolkits.put(display, created);
            display.disposeExec(() -> {
                synchronized (TresosFormToolkit.class) {
                    s_toolkits.remove(display);
                }
                created.dispose();
            });
            toolkit = created;
        }
        return toolkit;
    }

    /** A state switch icon showing image whose menu offers items (null: no menu). */
    public StateSwitchIcon getSwitchIcon(Composite parent, Image image, StateSwitchItem[] items, boolean enabled) {
        StateSwitchIcon icon = new StateSwitchIcon(parent, items);
        adapt(icon, false, false);
        icon.setImage(image);
        icon.setEnabled(enabled);
        return icon;
    }
}
