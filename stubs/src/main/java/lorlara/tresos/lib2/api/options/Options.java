// Stand-in for the host tool's API: global error handling options. Only members the plug-in calls.
package lorlara.tresos.lib2.api.options;

/**
 * Global error handling options as bit flags: {@link #LOG_ERRORS} (off by default: code that wants the checks
 * switches it on for its run, as the push operations do) and
 * {@link #THROW_EXCEPTIONS} (off by default).
 */
public final class Options {

    public static final int LOG_ERRORS = 1;
    public static final int THROW_EXCEPTIONS = 2;

    private static volatile int s_options = 0;

    private Options() {
    }

    public static int getOptions() {
        return s_options;
    }

    public static void setOptions(int options) {
        s_options = options;
    }

    public static boolean getLogErrors() {
        return (s_options & LOG_ERRORS) != 0;
    }

    public static synchronized void setLogErrors(boolean logErrors) {
        s_options = logErrors ? (s_options | LOG_ERRORS) : (s_options & ~LOG_ERRORS);
    }

    public static boolean getThrowExceptions() {
        return (s_options & THROW_EXCEPTIONS) != 0;
    }
}
