// Stand-in for the host tool's API: integer values as text. Only members the plug-in calls.
package lorlara.tresos.lib2.util.converters;

/**
 * Integer values as text: decimal, hexadecimal (0x, #) or octal (leading 0), with optional sign.
 */
public final class IntegerValues {

    private IntegerValues() {
    }

    public static boolean isInteger(String value) {
        if (value == null) {
            return false;
        }
        try {
            Long.decode(value.trim());
            return true;
        } catch (NumberFormatException ex) {
            return false;
        }
    }
}
