// Stand-in for the host tool's API: a search over the data model. Only members the plug-in calls.
package lorlara.tresos.launcher2.search;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.search.ui.ISearchQuery;
import org.eclipse.search.ui.ISearchResult;

import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.utility.TresosSearchResult;

/**
 * A query whose result is handed in by its caller (the stand-in does not search itself); run
 * leaves it as it is.
 */
public class TresosSearchQuery implements ISearchQuery {

    private final String m_label;

    private ISearchResult m_result;

    /** @param options the search options (name, value, case, ... matching): unused by the stand-in */
    public TresosSearchQuery(String label, boolean... options) {
        m_label = label;
    }

    @Override
    public IStatus run(IProgressMonitor monitor) {
        return Status.OK_STATUS;
    }

    @Override
    public String getLabel() {
        return m_label;
    }

    @Override
    public boolean canRerun() {
        return false;
    }

    @Override
    public boolean canRunInBackground() {
        return true;
    }

    @Override
    public ISearchResult getSearchResult() {
        if (m_result == null) {
            m_result = new TresosSearchResult(this, new INode[0]);
        }
        return m_result;
    }
}
