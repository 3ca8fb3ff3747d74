// Stand-in for the host tool's API: access to Java system properties. Only members the plug-in calls.
package lorlara.tresos.lib2.util;

/**
 * Reads Java system properties.
 */
public final class SystemProperties {

    private SystemProperties() {
    }

    public static String getString(String key) {
        return System.getProperty(key);
    }

    public static String getString(String key, String def) {
        return System.getProperty(key, def);
    }
}
