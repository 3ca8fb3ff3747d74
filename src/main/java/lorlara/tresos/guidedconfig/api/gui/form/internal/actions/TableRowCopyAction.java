/*
 * Duplicates the rows selected in the table: run collects each selected row's index and hands the
 * whole array to the table implementation, which performs the duplication.
 */
package lorlara.tresos.guidedconfig.api.gui.form.internal.actions;

import lorlara.tresos.guidedconfig.api.gui.form.internal.table.Row;
import lorlara.tresos.guidedconfig.api.gui.form.internal.table.SWTTableImplementation;
import lorlara.tresos.lib2.ui.tree.actions.AbstractCopyAction;

import java.util.List;

/**
 * Action that copies rows within the parent table.
 */
public class TableRowCopyAction extends AbstractCopyAction<Row> {
    private final SWTTableImplementation m_tableImpl;
    
    /**
     * Constructor.
     * 
     * @param tableImpl
     *            table implementation that is the parent of all actions.
     */
    public TableRowCopyAction(final SWTTableImplementation tableImpl) {
        super(tableImpl.getTable());
        m_tableImpl = tableImpl;
    }

    @Override
    public void run() {
        final List<Row> selectedRows = getTreetable().getSelectedRows();
        // There is one slot per selected row, and the indices keep the order returned by
        // getSelectedRows; an empty selection yields an empty array that is still passed on.
        int[] rowIdxs = new int[selectedRows.size()];
        int i = 0;
        for (Row row: selectedRows) {
            rowIdxs[i] = row.getIndex();
            i++;
        }
        m_tableImpl.handleDuplicateRows(rowIdxs);
    }
}
