// Stand-in for the host tool's API: statuses of the platform layer. Only members the plug-in calls.
package lorlara.tresos.lib2.generated.operationstatus;

import org.eclipse.core.runtime.IContributor;

import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.lib2.util.ResourceHandler;
import lorlara.tresos.lib2.util.eclipse.OperationStatusRegistry;

/**
 * Statuses of the platform layer; texts come from the stand-in's Lib2 bundle.
 */
public class PlatformOperationStatus extends APIOperationStatus {

    static {
        ResourceHandler.registerResourceBundle("PlatformOperationStatus", "lorlara.tresos.lib2.generated.resources.Lib2",
                PlatformOperationStatus.class.getClassLoader());
    }

    public static final String CODE_DUPLICATE_ID = OperationStatusRegistry.register(PlatformOperationStatus.class, "DUPLICATE_ID", "PLATFORM_1", WARNING);

    protected PlatformOperationStatus(String code, int severity, Object[] params) {
        super(code, severity, params, false);
    }

    @Override
    public String getResourceBundleName() {
        return "PlatformOperationStatus";
    }

    /** An id contributed twice to an extension point; the second contribution is ignored. */
    public static final PlatformOperationStatus DUPLICATE_ID(IContributor first, IContributor second, String type, String id, String extensionPoint) {
        return new PlatformOperationStatus(CODE_DUPLICATE_ID, WARNING, new Object[] {
                first != null ? first.getName() : null, second != null ? second.getName() : null, type, id, extensionPoint });
    }
}
