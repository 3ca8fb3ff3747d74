// Stand-in for the host tool's API: named resource bundles of the status classes. Only members the plug-in calls.
package lorlara.tresos.lib2.util;

import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Maps a key (the name a status class gives in getResourceBundleName) to a resource bundle base
 * name and the class loader that reads it.
 */
public final class ResourceHandler {

    private static final Map<String, Object[]> s_bundles = new ConcurrentHashMap<String, Object[]>();

    private ResourceHandler() {
    }

    public static void registerResourceBundle(String key, String bundleBaseName, ClassLoader classLoader) {
        s_bundles.put(key, new Object[] { bundleBaseName, classLoader });
    }

    /** Returns the bundle registered under key for locale, or null if none is registered or found. */
    public static ResourceBundle getResourceBundle(String key, Locale locale) {
        Object[] entry = key != null ? s_bundles.get(key) : null;
        if (entry == null) {
            return null;
        }
        try {
            return ResourceBundle.getBundle((String) entry[0], locale, (ClassLoader) entry[1],
                    ResourceBundle.Control.getNoFallbackControl(ResourceBundle.Control.FORMAT_DEFAULT));
        } catch (MissingResourceException ex) {
            return null;
        }
    }
}
