// Stand-in for the host tool's API: the status type of the public API. Only members the plug-in calls.
package lorlara.tresos.lib2.api.log;

import java.util.Date;

import lorlara.tresos.lib2.util.OperationStatus;

/**
 * Status of the public API; the generated status classes of plug-ins extend it.
 */
public class APIOperationStatus extends OperationStatus {

    protected APIOperationStatus(String code, int severity, Object[] params, boolean userStatus) {
        super(code, severity, params, userStatus);
    }

    protected APIOperationStatus(String code, int severity, Object[] params, boolean userStatus, Date timestamp) {
        super(code, severity, params, userStatus, timestamp);
    }

    /** Returns a new empty status of severity ok, used to collect child statuses. */
    public static APIOperationStatus getOkStatus() {
        return new APIOperationStatus(CODE_OK, OK, new Object[0], false);
    }
}
