// Stand-in for the host tool's API: debug messages. Only members the plug-in calls.
package lorlara.tresos.lib2.api.internal;

/**
 * Writes debug error and warning messages to standard error.
 */
public final class Debug {

    private Debug() {
    }

    public static void error(String message) {
        System.err.println("ERROR: " + message);
    }

    public static void warning(String message) {
        System.err.println("WARNING: " + message);
    }
}
