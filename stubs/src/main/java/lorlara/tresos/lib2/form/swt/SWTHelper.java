// Stand-in for the host tool's API: helpers for form widgets. Only members the plug-in calls.
package lorlara.tresos.lib2.form.swt;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.fieldassist.FieldDecoration;
import org.eclipse.jface.fieldassist.FieldDecorationRegistry;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.DecorationOverlayIcon;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

import lorlara.tresos.lib2.platform.Images;

/**
 * Scrolling, type icons and overlay (error/warning) icons.
 */
public final class SWTHelper {

    private static final Map<String, Image> s_overlays = new HashMap<String, Image>();

    private SWTHelper() {
    }

    /** Scrolls the first scrolled composite at or above parent so that control is visible. */
    public static void scrollToView(Control control, Composite parent) {
        for (Composite c = parent; c != null; c = c.getParent()) {
            if (c instanceof ScrolledComposite) {
                ((ScrolledComposite) c).showControl(control);
                return;
            }
        }
    }

    /** The icon of a value type: 1 integer, 2 float, 3 boolean, other text and enumerations. */
    public static Image getTypeImage(int type) {
        switch (type) {
        case 1:
            return Images.getIcon("numbersheet.gif"); //$NON-NLS-1$
        case 2:
            return Images.getIcon("floatsheet.gif"); //$NON-NLS-1$
        case 3:
            return Images.getIcon("generic_xml_obj.gif"); //$NON-NLS-1$
        default:
            return Images.getIcon("datasheet.gif"); //$NON-NLS-1$
        }
    }

    /** The overlay marker for errors (wins) or warnings, null for neither. */
    public static String getErrorMarker(boolean errors, boolean warnings) {
        return errors ? FieldDecorationRegistry.DEC_ERROR : warnings ? FieldDecorationRegistry.DEC_WARNING : null;
    }

    /** image with the markers (decoration ids or icon names, null for none) in its corners; cached. */
    public static synchronized Image getOverlayImage(Image image, String topLeft, String topRight, String bottomLeft,
            String bottomRight) {
        if (image == null || (topLeft == null && topRight == null && bottomLeft == null && bottomRight == null)) {
            return image;
        }
        String key = System.identityHashCode(image) + "|" + topLeft + "|" + topRight + "|" + bottomLeft + "|" + bottomRight; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        Image overlay = s_overlays.get(key);
        if (overlay == null || overlay.isDisposed()) {
            ImageDescriptor[] markers = { marker(topLeft), marker(topRight), marker(bottomLeft), marker(bottomRight) };
            overlay = new DecorationOverlayIcon(image, markers).createImage(image.getDevice());
            s_overlays.put(key, overlay);
        }
        return overlay;
    }

    private static ImageDescriptor marker(String name) {
        if (name == null) {
            return null;
        }
        FieldDecoration decoration = FieldDecorationRegistry.getDefault().getFieldDecoration(name);
        return decoration != null ? ImageDescriptor.createFromImage(decoration.getImage()) : Images.getIconDescriptor(name);
    }
}
