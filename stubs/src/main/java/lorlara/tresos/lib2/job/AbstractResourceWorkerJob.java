// Stand-in for the host tool's API: a worker job that changes workspace resources. Only members the plug-in calls.
package lorlara.tresos.lib2.job;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;

import lorlara.tresos.lib2.generated.operationstatus.ErrorLogOperationStatus;
import lorlara.tresos.lib2.util.OperationStatus;

/**
 * A worker job that runs as one workspace operation, so its resource changes are reported
 * together at the end. Without a workspace it runs plainly.
 */
public abstract class AbstractResourceWorkerJob extends AbstractWorkerJob {

    protected AbstractResourceWorkerJob(String name, boolean user) {
        super(name, user);
    }

    @Override
    OperationStatus runBody() {
        IWorkspace workspace;
        try {
            workspace = ResourcesPlugin.getWorkspace();
        } catch (IllegalStateException ex) {
            return doRun();
        }
        OperationStatus[] result = new OperationStatus[1];
        try {
            workspace.run(monitor -> result[0] = doRun(), null, IWorkspace.AVOID_UPDATE, getMonitor());
        } catch (CoreException ex) {
            return ErrorLogOperationStatus.EXCEPTION_OCCURED(ex);
        }
        return result[0];
    }
}
