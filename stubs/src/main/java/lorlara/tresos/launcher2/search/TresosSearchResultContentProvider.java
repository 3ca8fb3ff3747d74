// Stand-in for the host tool's API: content of a search result tree. Only members the plug-in calls.
package lorlara.tresos.launcher2.search;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.data.node.types.AbstractDataNode;
import lorlara.tresos.datamodel2.data.operations.AbstractNodeOperation;

/**
 * Input: an array of data nodes or node operations. Shows each below the path of its ancestors
 * in the data tree; an operation as an {@link OperationsTreeElement}.
 */
public class TresosSearchResultContentProvider implements ITreeContentProvider {

    private final Map<Object, List<Object>> m_children = new LinkedHashMap<Object, List<Object>>();

    private final Map<Object, Object> m_parents = new HashMap<Object, Object>();

    private final List<Object> m_roots = new ArrayList<Object>();

    @Override
    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
        m_children.clear();
        m_parents.clear();
        m_roots.clear();
        if (newInput instanceof Object[]) {
            for (Object found : (Object[]) newInput) {
                Object element = found instanceof AbstractNodeOperation ? new OperationsTreeElement((AbstractNodeOperation) found) : found;
                INode node = found instanceof AbstractNodeOperation ? ((AbstractNodeOperation) found).getNode() : (INode) found;
                add(element, node instanceof AbstractDataNode ? ((AbstractDataNode) node).getParent() : null);
            }
        }
    }

    private void add(Object element, AbstractDataNode parent) {
        if (m_parents.containsKey(element) || m_roots.contains(element)) {
            return;
        }
        if (parent == null) {
            m_roots.add(element);
            return;
        }
        m_parents.put(element, parent);
        m_children.computeIfAbsent(parent, p -> new ArrayList<Object>()).add(element);
        add(parent, parent.getParent());
    }

    @Override
    public Object[] getElements(Object input) {
        return m_roots.toArray();
    }

    @Override
    public Object[] getChildren(Object element) {
        List<Object> children = m_children.get(element);
        return children != null ? children.toArray() : new Object[0];
    }

    @Override
    public Object getParent(Object element) {
        return m_parents.get(element);
    }

    @Override
    public boolean hasChildren(Object element) {
        return m_children.containsKey(element);
    }
}
