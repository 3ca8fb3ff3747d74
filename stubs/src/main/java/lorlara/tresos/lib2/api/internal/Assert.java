// Stand-in for the host tool's API: argument and state checks. Only members the plug-in calls.
package lorlara.tresos.lib2.api.internal;

import java.util.Objects;

/**
 * Checks that throw an IllegalArgumentException naming the failed condition.
 */
public final class Assert {

    private Assert() {
    }

    public static void assertNotNull(String name, Object value) {
        if (value == null) {
            throw new IllegalArgumentException(name + " must not be null");
        }
    }

    public static void assertNotEmpty(String name, String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException(name + " must not be empty");
        }
    }

    public static void assertTrue(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void assertFalse(String message, boolean condition) {
        assertTrue(message, !condition);
    }

    public static void assertNotEquals(String message, Object value, Object other) {
        assertTrue(message, !Objects.equals(value, other));
    }
}
