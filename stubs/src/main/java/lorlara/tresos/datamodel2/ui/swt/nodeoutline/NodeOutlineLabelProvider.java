// Stand-in for the host tool's API: labels of data nodes in outlines. Only members the plug-in calls.
package lorlara.tresos.datamodel2.ui.swt.nodeoutline;

import org.eclipse.jface.viewers.LabelProvider;

import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.lib2.util.InvalidOperationException;

/**
 * Labels a node "name = value" ("name" for nodes without a value).
 */
public class NodeOutlineLabelProvider extends LabelProvider {

    @Override
    public String getText(Object element) {
        if (!(element instanceof INode)) {
            return super.getText(element);
        }
        INode node = (INode) element;
        String value;
        try {
            value = node instanceof IDataNode ? getNodeValue((IDataNode) node) : node.getValue();
        } catch (InvalidOperationException ex) {
            value = null;
        }
        return value != null ? node.getName() + " = " + value : node.getName(); //$NON-NLS-1$
    }

    /** The value shown for node. */
    protected String getNodeValue(IDataNode node) throws InvalidOperationException {
        return node.getValue();
    }
}
