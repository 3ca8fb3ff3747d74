// Stand-in for the host tool's API: the "duplicate rows" action of an SWTTableImpl. Only members the plug-in calls.
package lorlara.tresos.lib2.ui.tree.actions;

import java.util.List;

import org.eclipse.jface.action.Action;

import lorlara.tresos.lib2.ui.tree.SWTTableImpl;

/**
 * Duplicates the selected rows (run: the subclass's); enabled while rows are selected.
 *
 * @param <T> the row type
 */
public abstract class AbstractCopyAction<T> extends Action implements ITableButtonbarAction<T> {

    private final SWTTableImpl<T> m_table;

    protected AbstractCopyAction(SWTTableImpl<T> table) {
        super("Duplicate"); //$NON-NLS-1$
        setToolTipText("Duplicate the selected rows"); //$NON-NLS-1$
        m_table = table;
    }

    protected SWTTableImpl<T> getTreetable() {
        return m_table;
    }

    @Override
    public void doUpdateActionState(List<T> selectedRows) {
        setEnabled(!selectedRows.isEmpty());
    }
}
