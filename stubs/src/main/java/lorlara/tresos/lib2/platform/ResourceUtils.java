// Stand-in for the host tool's API: plug-in files and workspace resources. Only members the plug-in calls.
package lorlara.tresos.lib2.platform;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

import lorlara.tresos.lib2.errorlog.ErrorLog;

/**
 * Files inside plug-ins and workspace resources.
 */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    /** The file at path in plugIn (see the three-argument form); failures are logged. */
    public static File pluginPathToFile(String plugIn, String path) {
        return pluginPathToFile(plugIn, path, true);
    }

    /**
     * The file at path in plugIn: the existing entry (extracted if the plug-in is a jar), or for
     * a missing entry of a directory plug-in the file it would be. Null if the plug-in is not
     * there or the file cannot be had; then logged if logErrors.
     */
    public static File pluginPathToFile(String plugIn, String path, boolean logErrors) {
        Bundle bundle = Platform.isRunning() ? Platform.getBundle(plugIn) : null;
        try {
            if (bundle != null) {
                URL url = FileLocator.find(bundle, new Path(path), null);
                if (url != null) {
                    return new File(FileLocator.toFileURL(url).getPath());
                }
                File root = FileLocator.getBundleFileLocation(bundle).orElse(null);
                if (root != null && root.isDirectory()) {
                    return new File(root, path);
                }
            }
        } catch (IOException ex) {
            if (logErrors) {
                ErrorLog.INSTANCE.log(ex);
            }
            return null;
        }
        if (logErrors) {
            ErrorLog.INSTANCE.log("Cannot find " + path + " in plug-in " + plugIn);
        }
        return null;
    }

    /** The workspace project of that name, or null if there is none; throws for an invalid name. */
    public static IProject getProjectForName(String name) throws FrameworkException {
        IStatus valid = ResourcesPlugin.getWorkspace().validateName(name == null ? "" : name, IResource.PROJECT);
        if (!valid.isOK()) {
            throw new FrameworkException(valid.getMessage());
        }
        IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
        return project.exists() ? project : null;
    }

    /** Refreshes the resource and everything below it from the file system; failures are logged. */
    public static void refreshResource(IResource resource) {
        try {
            resource.refreshLocal(IResource.DEPTH_INFINITE, null);
        } catch (CoreException ex) {
            ErrorLog.INSTANCE.log(ex);
        }
    }
}
