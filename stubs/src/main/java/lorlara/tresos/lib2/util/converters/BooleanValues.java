// Stand-in for the host tool's API: boolean values as text. Only members the plug-in calls.
package lorlara.tresos.lib2.util.converters;

/**
 * Boolean values as attribute text: "true" and "false" (case is ignored when reading).
 */
public final class BooleanValues {

    public static final String VALUE_ATTRIBUTE_VALUE_TRUE = "true";
    public static final String VALUE_ATTRIBUTE_VALUE_FALSE = "false";

    private BooleanValues() {
    }

    public static boolean isBoolean(String value) {
        return value != null && (VALUE_ATTRIBUTE_VALUE_TRUE.equalsIgnoreCase(value.trim()) || VALUE_ATTRIBUTE_VALUE_FALSE.equalsIgnoreCase(value.trim()));
    }

    /** The boolean the text stands for, or def if it is no boolean. */
    public static boolean toBoolean(String value, boolean def) {
        return isBoolean(value) ? VALUE_ATTRIBUTE_VALUE_TRUE.equalsIgnoreCase(value.trim()) : def;
    }
}
