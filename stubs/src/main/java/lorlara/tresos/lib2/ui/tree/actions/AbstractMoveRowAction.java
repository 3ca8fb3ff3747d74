// Stand-in for the host tool's API: the "move rows" action of an SWTTableImpl. Only members the plug-in calls.
package lorlara.tresos.lib2.ui.tree.actions;

import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.SWT;

import lorlara.tresos.lib2.ui.tree.SWTTableImpl;

/**
 * Moves the selected rows up or down (run: the subclass's); enabled while rows are selected and
 * none would leave the table.
 *
 * @param <T> the row type
 */
public abstract class AbstractMoveRowAction<T> extends Action implements ITableButtonbarAction<T> {

    private final SWTTableImpl<T> m_table;

    private final int m_direction;

    /** @param direction SWT.UP or SWT.DOWN */
    protected AbstractMoveRowAction(SWTTableImpl<T> table, int direction) {
        super(direction == SWT.UP ? "Up" : "Down"); //$NON-NLS-1$ //$NON-NLS-2$
        setToolTipText(direction == SWT.UP ? "Move the selected rows up" : "Move the selected rows down"); //$NON-NLS-1$ //$NON-NLS-2$
        m_table = table;
        m_direction = direction;
    }

    protected SWTTableImpl<T> getTreetable() {
        return m_table;
    }

    public int getDirection() {
        return m_direction;
    }

    @Override
    public void doUpdateActionState(List<T> selectedRows) {
        boolean enabled = !selectedRows.isEmpty();
        int last = m_table.getFilteredRows().size() - 1;
        for (T row : selectedRows) {
            int index = m_table.getRowIndex(row);
            enabled &= m_direction == SWT.UP ? index > 0 : index >= 0 && index < last;
        }
        setEnabled(enabled);
    }
}
