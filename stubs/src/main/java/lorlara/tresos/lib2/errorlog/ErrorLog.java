// Stand-in for the host tool's API: the error log. Only members the plug-in calls.
package lorlara.tresos.lib2.errorlog;

import lorlara.tresos.lib2.errorlog.entry.ErrorLogEntry;
import lorlara.tresos.lib2.job.ThreadUtils;
import lorlara.tresos.lib2.util.OperationStatus;

/**
 * The error log: prints every logged entry to standard error.
 */
public final class ErrorLog {

    public static final ErrorLog INSTANCE = new ErrorLog();

    private ErrorLog() {
    }

    /** Logs a status with its whole tree of children. */
    public void log(OperationStatus status) {
        if (status == null) {
            return;
        }
        ErrorLogEntry entry = new ErrorLogEntry(status.getDetailedMessage(true), status.getStackTrace(), ThreadUtils.getCurrentVariant());
        entry.setCode(status.getCode());
        entry.setSeverity(status.getSeverityText());
        entry.setTimestamp(status.getTimestamp().getTime());
        entry.setEntryType(status.getClass().getSimpleName());
        add(entry);
    }

    public void log(Throwable t) {
        if (t != null) {
            add(new ErrorLogEntry(getMessage(t), t.getStackTrace(), ThreadUtils.getCurrentVariant()));
        }
    }

    public void log(String message) {
        add(new ErrorLogEntry(message, null, ThreadUtils.getCurrentVariant()));
    }

    public void log(StackTraceElement[] stackTrace) {
        add(new ErrorLogEntry("Stack trace", stackTrace, ThreadUtils.getCurrentVariant()));
    }

    private void add(ErrorLogEntry entry) {
        System.err.println(entry);
    }

    /** The class and message of t and of each of its causes. */
    public static String getMessage(Throwable t) {
        StringBuilder sb = new StringBuilder();
        for (Throwable c = t; c != null; c = c.getCause() == c ? null : c.getCause()) {
            if (sb.length() > 0) {
                sb.append(" caused by ");
            }
            sb.append(c.getClass().getName());
            if (c.getLocalizedMessage() != null) {
                sb.append(": ").append(c.getLocalizedMessage());
            }
        }
        return sb.toString();
    }
}
