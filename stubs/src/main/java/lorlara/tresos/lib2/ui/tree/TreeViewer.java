// Stand-in for the host tool's API: the tree viewer of tree tables. Only members the plug-in calls.
package lorlara.tresos.lib2.ui.tree;

import org.eclipse.swt.widgets.Composite;

/**
 * JFace's tree viewer.
 */
public class TreeViewer extends org.eclipse.jface.viewers.TreeViewer {

    public TreeViewer(Composite parent, int style) {
        super(parent, style);
    }

    public TreeViewer(Composite parent) {
        super(parent);
    }
}
