/*
 * Removes rows from the table by turning the rows about to be removed into an array of their
 * indices and giving that array to the table implementation before the removal goes ahead.
 */
package lorlara.tresos.guidedconfig.api.gui.form.internal.actions;

import lorlara.tresos.guidedconfig.api.gui.form.internal.table.Row;
import lorlara.tresos.guidedconfig.api.gui.form.internal.table.SWTTableImplementation;
import lorlara.tresos.lib2.ui.tree.actions.RemoveAction;

import java.util.List;

/**
 * Action that removes rows from the parent table.
 */
public class TableRowRemoveAction extends RemoveAction<Row> {
    private final SWTTableImplementation m_tableImpl;

    /**
     * Constructor.
     * 
     * @param tableImpl
     *            table implementation that is the parent of all actions.
     */
    public TableRowRemoveAction(final SWTTableImplementation tableImpl) {
        super(tableImpl.getTable(), true);
        m_tableImpl = tableImpl;
    }

    @Override
    public boolean beforeRowsRemoved(final List<Row> removedRows) {        
        int[] rowIdxs = new int[removedRows.size()];
        int i = 0;
        for (Row row: removedRows) {
            rowIdxs[i] = row.getIndex();
            i++;
        }
        m_tableImpl.handleRemoveRows(rowIdxs);
        // Always reports true, whatever the list held; an empty list yields an empty index array.
        return true;
    }
}
