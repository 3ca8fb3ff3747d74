// Stand-in for the host tool's API: labels of operations in a search result tree. Only members the plug-in calls.
package lorlara.tresos.launcher2.search;

import java.util.Map;

import org.eclipse.jface.viewers.ColumnLabelProvider;

import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.data.operations.AbstractNodeOperation;
import lorlara.tresos.lib2.util.InvalidOperationException;

/**
 * Labels an {@link OperationsTreeElement} "node = value" with the value given for its operation,
 * its tool tip is the node's path; other elements get null.
 */
public class OperationsLabelProvider extends ColumnLabelProvider {

    private Map<AbstractNodeOperation, String> m_values;

    /** The values shown per operation; kept by reference. */
    public void setValues(Map<AbstractNodeOperation, String> values) {
        m_values = values;
    }

    @Override
    public String getText(Object element) {
        if (!(element instanceof OperationsTreeElement)) {
            return null;
        }
        AbstractNodeOperation operation = ((OperationsTreeElement) element).getOperation();
        String value = m_values != null ? m_values.get(operation) : null;
        return operation.getNode().getName() + (value != null ? " = " + value : ""); //$NON-NLS-1$ //$NON-NLS-2$
    }

    @Override
    public String getToolTipText(Object element) {
        if (!(element instanceof OperationsTreeElement)) {
            return null;
        }
        INode node = ((OperationsTreeElement) element).getOperation().getNode();
        try {
            return node.getPathOfNode("XPath"); //$NON-NLS-1$
        } catch (InvalidOperationException ex) {
            return node.getName();
        }
    }
}
