// Stand-in for the host tool's API: statuses of the error log. Only members the plug-in calls.
package lorlara.tresos.lib2.generated.operationstatus;

import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.util.ResourceHandler;
import lorlara.tresos.lib2.util.eclipse.OperationStatusRegistry;

/**
 * Statuses of the error log; texts come from the stand-in's Lib2 bundle.
 */
public class ErrorLogOperationStatus extends APIOperationStatus {

    static {
        ResourceHandler.registerResourceBundle("ErrorLogOperationStatus", "lorlara.tresos.lib2.generated.resources.Lib2",
                ErrorLogOperationStatus.class.getClassLoader());
    }

    public static final String CODE_EXCEPTION_OCCURED = OperationStatusRegistry.register(ErrorLogOperationStatus.class, "EXCEPTION_OCCURED", "ERRORLOG_1", ERROR);

    protected ErrorLogOperationStatus(String code, int severity, Object[] params) {
        super(code, severity, params, false);
    }

    @Override
    public String getResourceBundleName() {
        return "ErrorLogOperationStatus";
    }

    /** An exception occurred; the status carries its message and stack trace. */
    public static final ErrorLogOperationStatus EXCEPTION_OCCURED(Throwable t) {
        ErrorLogOperationStatus status = new ErrorLogOperationStatus(CODE_EXCEPTION_OCCURED, ERROR, new Object[] { ErrorLog.getMessage(t) });
        status.setStackTrace(t.getStackTrace());
        return status;
    }
}
