// Stand-in for the host tool's API: a base for workbench part listeners. Only members the plug-in calls.
package lorlara.tresos.lib2.platform;

import org.eclipse.ui.IPartListener2;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartReference;

/**
 * A part listener that hands each activated part (once it exists) to {@link #partActivated(IWorkbenchPart)}.
 */
public abstract class AbstractPartListener implements IPartListener2 {

    @Override
    public void partActivated(IWorkbenchPartReference partRef) {
        IWorkbenchPart part = partRef.getPart(false);
        if (part != null) {
            partActivated(part);
        }
    }

    /** Called when part has been activated. */
    public void partActivated(IWorkbenchPart part) {
    }
}
