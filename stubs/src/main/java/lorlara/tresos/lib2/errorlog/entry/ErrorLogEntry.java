// Stand-in for the host tool's API: one entry of the error log. Only members the plug-in calls.
package lorlara.tresos.lib2.errorlog.entry;

import java.util.Date;

/**
 * One entry of the error log: message, stack trace, the variant it belongs to and descriptive
 * fields set after construction.
 */
public class ErrorLogEntry {

    /**
     * The (post-build) variant an entry belongs to; {@link #DEFAULT} when no variant applies.
     */
    public static final class Variant {
        public static final Variant DEFAULT = new Variant("");

        private final String m_name;

        public Variant(String name) {
            m_name = name != null ? name : "";
        }

        @Override
        public String toString() {
            return m_name;
        }
    }

    private final String m_message;
    private final StackTraceElement[] m_stackTrace;
    private final Variant m_variant;
    private String m_code;
    private String m_severity;
    private long m_timestamp = System.currentTimeMillis();
    private String m_origin;
    private String m_entryType;

    public ErrorLogEntry(String message, StackTraceElement[] stackTrace, Variant variant) {
        m_message = message;
        m_stackTrace = stackTrace;
        m_variant = variant != null ? variant : Variant.DEFAULT;
    }

    public void setCode(String code) {
        m_code = code;
    }

    public void setSeverity(String severity) {
        m_severity = severity;
    }

    public void setTimestamp(long timestamp) {
        m_timestamp = timestamp;
    }

    public void setOrigin(String origin) {
        m_origin = origin;
    }

    public void setEntryType(String entryType) {
        m_entryType = entryType;
    }

    /** The entry as printed to the console: header line, message, then the stack trace. */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(new Date(m_timestamp)).append(' ').append(m_severity != null ? m_severity : "ERROR");
        if (m_entryType != null) {
            sb.append(' ').append(m_entryType);
        }
        if (m_code != null) {
            sb.append(" [").append(m_code).append(']');
        }
        if (m_origin != null) {
            sb.append(" (").append(m_origin).append(')');
        }
        if (!m_variant.toString().isEmpty()) {
            sb.append(" variant ").append(m_variant);
        }
        sb.append(System.lineSeparator()).append(m_message);
        if (m_stackTrace != null) {
            for (StackTraceElement e : m_stackTrace) {
                sb.append(System.lineSeparator()).append("\tat ").append(e);
            }
        }
        return sb.toString();
    }
}
