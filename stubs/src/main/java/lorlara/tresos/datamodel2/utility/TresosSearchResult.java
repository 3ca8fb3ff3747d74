// Stand-in for the host tool's API: a search result made of data nodes. Only members the plug-in calls.
package lorlara.tresos.datamodel2.utility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.search.ui.ISearchQuery;
import org.eclipse.search.ui.ISearchResult;
import org.eclipse.search.ui.ISearchResultListener;

import lorlara.tresos.datamodel2.data.node.INode;

/**
 * The nodes a query found, for Eclipse's search view.
 */
public class TresosSearchResult implements ISearchResult {

    private final ISearchQuery m_query;

    private final List<INode> m_nodes;

    private final List<ISearchResultListener> m_listeners = new ArrayList<ISearchResultListener>();

    public TresosSearchResult(ISearchQuery query, INode[] nodes) {
        m_query = query;
        m_nodes = new ArrayList<INode>(Arrays.asList(nodes));
    }

    /** @return the found nodes */
    public INode[] getNodes() {
        return m_nodes.toArray(new INode[0]);
    }

    @Override
    public void addListener(ISearchResultListener listener) {
        m_listeners.add(listener);
    }

    @Override
    public void removeListener(ISearchResultListener listener) {
        m_listeners.remove(listener);
    }

    @Override
    public String getLabel() {
        return m_query.getLabel() + " - " + m_nodes.size() + " matches"; //$NON-NLS-1$ //$NON-NLS-2$
    }

    @Override
    public String getTooltip() {
        return getLabel();
    }

    @Override
    public ImageDescriptor getImageDescriptor() {
        return null;
    }

    @Override
    public ISearchQuery getQuery() {
        return m_query;
    }
}
