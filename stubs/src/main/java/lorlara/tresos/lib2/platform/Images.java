// Stand-in for the host tool's API: icons of plug-ins, cached. Only members the plug-in calls.
package lorlara.tresos.lib2.platform;

import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.PaletteData;
import org.eclipse.swt.widgets.Display;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

import lorlara.tresos.lib2.util.swt.UI;

/**
 * Icons of plug-ins, looked up at the given path or under "icons/" in the named bundle, and
 * cached per plug-in and path. A missing bundle or icon (also without a running OSGi framework)
 * gives a blank 16x16 placeholder.
 */
public final class Images {

    private static final Map<String, Image> s_images = new ConcurrentHashMap<String, Image>();

    private Images() {
    }

    /** An icon of the host library. */
    public static Image getIcon(String name) {
        return getPluginIcon(ownBundleId(), name);
    }

    /** The descriptor of an icon of the host library. */
    public static ImageDescriptor getIconDescriptor(String name) {
        return descriptor(ownBundleId(), name);
    }

    /** The icon at path in plugIn, created once per plug-in and path. */
    public static Image getPluginIcon(String plugIn, String path) {
        String key = plugIn + ":" + path;
        Image image = s_images.get(key);
        if (image == null || image.isDisposed()) {
            image = descriptor(plugIn, path).createImage(true, display());
            s_images.put(key, image);
        }
        return image;
    }

    /** The image registered (or loaded by getPluginIcon) for plug-in and path, or null. */
    public static Image getRegisteredImage(String plugIn, String path) {
        Image image = s_images.get(plugIn + ":" + path);
        return image != null && !image.isDisposed() ? image : null;
    }

    public static void registerImage(String plugIn, String path, Image image) {
        if (image != null) {
            s_images.put(plugIn + ":" + path, image);
        }
    }

    /** Creates the image, or returns null if it cannot be read. */
    public static Image createImage(ImageDescriptor descriptor) {
        return descriptor.createImage(false, display());
    }

    private static ImageDescriptor descriptor(String plugIn, String path) {
        Bundle bundle = plugIn != null && Platform.isRunning() ? Platform.getBundle(plugIn) : null;
        URL url = null;
        if (bundle != null && path != null) {
            url = FileLocator.find(bundle, new Path(path), null);
            if (url == null) {
                url = FileLocator.find(bundle, new Path("icons").append(path), null);
            }
        }
        if (url != null) {
            return ImageDescriptor.createFromURL(url);
        }
        ImageData blank = new ImageData(16, 16, 24, new PaletteData(0xFF0000, 0xFF00, 0xFF));
        blank.alphaData = new byte[16 * 16];
        return ImageDescriptor.createFromImageDataProvider(zoom -> zoom == 100 ? blank : null);
    }

    private static String ownBundleId() {
        Bundle own = FrameworkUtil.getBundle(Images.class);
        return own != null ? own.getSymbolicName() : null;
    }

    private static Display display() {
        Display display = UI.getDisplay();
        return display != null ? display : Display.getDefault();
    }
}
