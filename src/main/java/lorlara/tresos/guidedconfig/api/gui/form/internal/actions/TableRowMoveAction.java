package lorlara.tresos.guidedconfig.api.gui.form.internal.actions;

import lorlara.tresos.guidedconfig.api.gui.form.SWTTableController;
import lorlara.tresos.guidedconfig.api.gui.form.internal.table.Row;
import lorlara.tresos.guidedconfig.api.gui.form.internal.table.SWTTableImplementation;
import lorlara.tresos.lib2.ui.tree.actions.AbstractMoveRowAction;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;

/**
 * Action that moves one or several rows within the parent table.
 */
public class TableRowMoveAction extends AbstractMoveRowAction<Row> {
    private final SWTTableImplementation m_tableImpl;

    /**
     * Constructor.
     * 
     * @param tableImpl
     *            table implementation that is the parent of all actions.
     * @param direction
     *            moving direction, SWT.UP moves up, any other value down
     */
    public TableRowMoveAction(final SWTTableImplementation tableImpl,
                              final int direction) {
        super(tableImpl.getTable(), direction);
        m_tableImpl = tableImpl;
    }
    
    @Override
    public void doUpdateActionState(final List<Row> selectedRows) {
        if ((m_tableImpl.getTable().getSortColumn() != m_tableImpl
                .getIndexColumn())
                || (m_tableImpl.getTable().getSortDirection() != SWT.UP)) {
            // only enabled if the table is sorted by the index column in
            // ascending order
            setEnabled(false);
            return;
        }
        super.doUpdateActionState(selectedRows);
    }

    @Override
    public void run() {
        List<Row> selectedRows = getTreetable().getSelectedRows();
        int[] idxs = new int[selectedRows.size()];
        int i = 0;
        for (Row selectedRow: selectedRows) {
            // Positions come from the tree table view. With the index column sorted ascending, as
            // doUpdateActionState requires, view order follows index order.
            idxs[i] = getTreetable().getRowIndex(selectedRow);
            i++;
        }
        
        // SWT.UP becomes an offset of -1; any other direction becomes +1.
        m_tableImpl.handleMoveRows(idxs, getDirection() == SWT.UP ? SWTTableController.DIRECTION_UP : SWTTableController.DIRECTION_DOWN);

        // The selection is rebuilt so that it follows the moved rows. For example, a row at
        // position 3 moved up is reselected at position 2. This assumes every selected row moved
        // by exactly one position.
        selectedRows = new ArrayList<Row>(idxs.length);
        for (i = 0; i < idxs.length; i++) {
            int newIdx = idxs[i];
            if (getDirection() == SWT.UP) {
                newIdx--;
            } else {
                newIdx++;
            }
            selectedRows.add(getTreetable().getRowAt(newIdx));
        }
        getTreetable().setSelectedRows(selectedRows);
    }
}
