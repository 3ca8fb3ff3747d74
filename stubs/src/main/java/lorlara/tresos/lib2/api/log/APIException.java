// Stand-in for the host tool's API: the unchecked exception of the public API. Only members the plug-in calls.
package lorlara.tresos.lib2.api.log;

import lorlara.tresos.lib2.util.OperationStatus;

/**
 * Unchecked exception that may carry an {@link OperationStatus}; its message is then the
 * status's detailed message.
 */
public class APIException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final OperationStatus m_status;

    public APIException(String message) {
        super(message);
        m_status = null;
    }

    public APIException(Throwable cause) {
        super(cause);
        m_status = null;
    }

    public APIException(String message, Throwable cause) {
        super(message, cause);
        m_status = null;
    }

    public APIException(OperationStatus status) {
        super(status != null ? status.getDetailedMessage(false) : null);
        m_status = status;
    }

    @Override
    public String getLocalizedMessage() {
        return m_status != null ? m_status.getDetailedMessage(true) : super.getLocalizedMessage();
    }
}
