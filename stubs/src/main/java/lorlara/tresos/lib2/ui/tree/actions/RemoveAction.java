// Stand-in for the host tool's API: the "remove rows" action of an SWTTableImpl. Only members the plug-in calls.
package lorlara.tresos.lib2.ui.tree.actions;

import java.util.List;

import org.eclipse.jface.action.Action;

import lorlara.tresos.lib2.ui.tree.SWTTableImpl;

/**
 * Removes the selected rows from the table if {@link #beforeRowsRemoved(List)} agrees; enabled
 * while rows are selected.
 *
 * @param <T> the row type
 */
public class RemoveAction<T> extends Action implements ITableButtonbarAction<T> {

    private final SWTTableImpl<T> m_table;

    /** @param enabled the initial state */
    public RemoveAction(SWTTableImpl<T> table, boolean enabled) {
        super("Remove"); //$NON-NLS-1$
        setToolTipText("Remove the selected rows"); //$NON-NLS-1$
        m_table = table;
        setEnabled(enabled);
    }

    /** Called with the rows to remove; false keeps them. */
    public boolean beforeRowsRemoved(List<T> removedRows) {
        return true;
    }

    @Override
    public void run() {
        List<T> rows = m_table.getSelectedRows();
        if (!rows.isEmpty() && beforeRowsRemoved(rows) && !m_table.isDisposed()) {
            for (T row : rows) {
                m_table.removeRow(row);
            }
        }
    }

    @Override
    public void doUpdateActionState(List<T> selectedRows) {
        setEnabled(!selectedRows.isEmpty());
    }
}
