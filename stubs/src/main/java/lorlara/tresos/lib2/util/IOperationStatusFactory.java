// Stand-in for the host tool's API: a factory that rebuilds statuses of one class from codes. Only members the plug-in calls.
package lorlara.tresos.lib2.util;

import java.util.Date;

/**
 * Creates statuses of one class from a code and parameters, e.g. when statuses are read back.
 */
public interface IOperationStatusFactory<T extends OperationStatus> {

    T newStatus(String code, Object[] params);

    T newStatus(String code, Object[] params, Date timestamp);

    Class<T> getOperationStatusClass();
}
