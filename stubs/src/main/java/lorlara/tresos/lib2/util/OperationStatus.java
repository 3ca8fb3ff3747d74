// Stand-in for the host tool's API: a nestable status with code, severity and message. Only members the plug-in calls.
package lorlara.tresos.lib2.util;

import java.io.OutputStream;
import java.io.PrintStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import lorlara.tresos.lib2.util.eclipse.OperationStatusRegistry;

/**
 * A status: a code, a severity (0 ok, 1 info, 2 warning, 4 error), message parameters, a
 * timestamp, an optional stack trace and child statuses (the user-status flag is not kept).
 * The message is read from the resource bundle registered under {@link #getResourceBundleName()}:
 * the key is the name the code was registered with in {@link OperationStatusRegistry}, the value
 * a MessageFormat pattern.
 */
public class OperationStatus {

    public static final int OK = 0;
    public static final int INFO = 1;
    public static final int WARNING = 2;
    public static final int ERROR = 4;

    /** Code of the ok status returned by {@link #getOkStatus()}. */
    public static final String CODE_OK = "0";

    private final String m_code;
    private final int m_severity;
    private final Object[] m_params;
    private final Date m_timestamp;
    private StackTraceElement[] m_stackTrace;
    private final List<OperationStatus> m_childs = Collections.synchronizedList(new ArrayList<OperationStatus>());

    protected OperationStatus(String code, int severity, Object[] params, boolean userStatus) {
        this(code, severity, params, userStatus, new Date());
    }

    protected OperationStatus(String code, int severity, Object[] params, boolean userStatus, Date timestamp) {
        m_code = code;
        m_severity = severity;
        m_params = params != null ? params : new Object[0];
        m_timestamp = timestamp != null ? timestamp : new Date();
    }

    /** Returns a new empty status of severity ok, used to collect child statuses. */
    public static OperationStatus getOkStatus() {
        return new OperationStatus(CODE_OK, OK, new Object[0], false);
    }

    /** Adds a child status; null and this status itself are ignored. */
    public void addStatus(OperationStatus status) {
        if (status != null && status != this) {
            m_childs.add(status);
        }
    }

    /** Adds a child status that carries the stack trace of the given throwable. */
    public void addStatus(OperationStatus status, Throwable t) {
        if (status != null && t != null) {
            status.setStackTrace(t.getStackTrace());
        }
        addStatus(status);
    }

    /** Adds the children of the given status to this status. */
    public void addSubStati(OperationStatus status) {
        if (status != null && status != this) {
            for (OperationStatus child : status.getChilds()) {
                addStatus(child);
            }
        }
    }

    /** Returns a copy of the direct children. */
    public List<OperationStatus> getChilds() {
        synchronized (m_childs) {
            return new ArrayList<OperationStatus>(m_childs);
        }
    }

    public String getCode() {
        return m_code;
    }

    /** Returns the status's own severity. */
    public int getSeverity() {
        return m_severity;
    }

    /** Returns the highest severity of this status and all its descendants. */
    public int getMaxSeverity() {
        int max = m_severity;
        for (OperationStatus child : getChilds()) {
            max = Math.max(max, child.getMaxSeverity());
        }
        return max;
    }

    /** True if nothing in the tree is an error. */
    public boolean isOk() {
        return getMaxSeverity() < ERROR;
    }

    /** True if nothing in the tree is above ok (no info, warning or error). */
    public boolean isAbsolutelyOk() {
        return getMaxSeverity() == OK;
    }

    public boolean isError() {
        return getMaxSeverity() >= ERROR;
    }

    public boolean isWarning() {
        return getMaxSeverity() == WARNING;
    }

    /** The name of the highest severity in the tree: OK, INFO, WARNING or ERROR. */
    public String getSeverityText() {
        return getSeverityText(getMaxSeverity());
    }

    private static String getSeverityText(int severity) {
        switch (severity) {
        case OK: return "OK";
        case INFO: return "INFO";
        case WARNING: return "WARNING";
        case ERROR: return "ERROR";
        default: return String.valueOf(severity);
        }
    }

    /** This status and all descendants of severity error. */
    public List<OperationStatus> getErrors() {
        return collect(ERROR, new ArrayList<OperationStatus>());
    }

    public List<OperationStatus> getWarnings() {
        return collect(WARNING, new ArrayList<OperationStatus>());
    }

    public List<OperationStatus> getInfos() {
        return collect(INFO, new ArrayList<OperationStatus>());
    }

    private List<OperationStatus> collect(int severity, List<OperationStatus> result) {
        if (m_severity == severity) {
            result.add(this);
        }
        for (OperationStatus child : getChilds()) {
            child.collect(severity, result);
        }
        return result;
    }

    public Date getTimestamp() {
        return m_timestamp;
    }

    public StackTraceElement[] getStackTrace() {
        return m_stackTrace;
    }

    public void setStackTrace(StackTraceElement[] stackTrace) {
        m_stackTrace = stackTrace;
    }

    /** Key under which {@link ResourceHandler} holds this status's bundle; null if it has none. */
    public String getResourceBundleName() {
        return null;
    }

    /**
     * Returns this status's own message, in the default locale if localized, else in the root
     * locale. A missing bundle or key gives the status name plus the parameters.
     */
    public String getMessage(boolean localized) {
        String name = OperationStatusRegistry.getName(getClass(), m_code);
        ResourceBundle bundle = ResourceHandler.getResourceBundle(getResourceBundleName(),
                localized ? Locale.getDefault() : Locale.ROOT);
        if (name != null && bundle != null) {
            try {
                return MessageFormat.format(bundle.getString(name), m_params);
            } catch (MissingResourceException | IllegalArgumentException ex) {
                // fall through to the plain form
            }
        }
        String text = name != null ? name : (m_severity == OK ? "" : m_code);
        return m_params.length == 0 ? text : text + " " + Arrays.toString(m_params);
    }

    /** Returns this status's message followed by the messages of its descendants, indented. */
    public String getDetailedMessage(boolean localized) {
        StringBuilder sb = new StringBuilder();
        walk(0, localized, (status, depth, message) -> {
            sb.append(sb.length() > 0 ? "\n" : "").append("  ".repeat(depth)).append(message);
        });
        return sb.toString();
    }

    /** Returns the detailed messages of the errors in this tree, one after the other. */
    public String getErrorMessage(boolean localized) {
        StringBuilder sb = new StringBuilder();
        for (OperationStatus error : getErrors()) {
            sb.append(sb.length() > 0 ? "\n" : "").append(error.getDetailedMessage(localized));
        }
        return sb.toString();
    }

    /**
     * Prints the tree, one line "SEVERITY code: message" per status with a message, indented by
     * depth: errors to err, the others to out.
     */
    public void print(OutputStream out, OutputStream err) {
        PrintStream outStream = new PrintStream(out, true);
        PrintStream errStream = new PrintStream(err, true);
        walk(0, true, (status, depth, message) -> {
            (status.m_severity >= ERROR ? errStream : outStream).println("  ".repeat(depth)
                    + getSeverityText(status.m_severity) + " " + status.m_code + ": " + message);
        });
        outStream.flush();
        errStream.flush();
    }

    private interface Visitor {
        void visit(OperationStatus status, int depth, String message);
    }

    /** Visits the statuses with a message; children of a status without message keep its depth. */
    private void walk(int depth, boolean localized, Visitor visitor) {
        String message = getMessage(localized);
        if (!message.isEmpty()) {
            visitor.visit(this, depth, message);
        }
        for (OperationStatus child : getChilds()) {
            child.walk(message.isEmpty() ? depth : depth + 1, localized, visitor);
        }
    }

    @Override
    public String toString() {
        return getSeverityText() + " " + m_code + ": " + getDetailedMessage(false);
    }
}
