// Stand-in for the host tool's API: product defaults of preferences. Only members the plug-in calls.
package lorlara.tresos.lib2.platform;

import lorlara.tresos.lib2.util.converters.BooleanValues;

/**
 * Product defaults of preferences, given as Java system properties; a property that is not set
 * gives the caller's default.
 */
public final class DefaultPreferencesProperties {

    public static final DefaultPreferencesProperties INSTANCE = new DefaultPreferencesProperties();

    private DefaultPreferencesProperties() {
    }

    public String get(String key, String def) {
        return System.getProperty(key, def);
    }

    public boolean get(String key, boolean def) {
        return BooleanValues.toBoolean(System.getProperty(key), def);
    }
}
