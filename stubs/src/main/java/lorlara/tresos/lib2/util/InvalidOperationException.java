// Stand-in for the host tool's API: the checked exception of failed operations. Only members the plug-in calls.
package lorlara.tresos.lib2.util;

/**
 * Checked exception of an operation that could not be done; it carries the status that says why.
 */
public class InvalidOperationException extends Exception {

    private static final long serialVersionUID = 1L;

    private final OperationStatus m_status;

    public InvalidOperationException(OperationStatus status) {
        this(status, null);
    }

    public InvalidOperationException(OperationStatus status, Throwable cause) {
        super(status != null ? status.getDetailedMessage(false) : null, cause);
        m_status = status;
    }

    @Override
    public String getLocalizedMessage() {
        return m_status != null ? m_status.getDetailedMessage(true) : super.getLocalizedMessage();
    }
}
