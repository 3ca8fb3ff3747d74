package lorlara.tresos.guidedconfig.api.gui.form.internal.actions;

import lorlara.tresos.guidedconfig.api.gui.form.internal.table.Row;
import lorlara.tresos.guidedconfig.api.gui.form.internal.table.SWTTableImplementation;
import lorlara.tresos.lib2.ui.tree.actions.AbstractAddAction;

/**
 * Action that adds a new row to the parent table.
 */
public class TableRowAddAction extends AbstractAddAction<Row> {
    private final SWTTableImplementation m_tableImpl;

    /**
     * Constructor.
     * 
     * @param tableImpl
     *            table implementation that is the parent of all actions.
     */
    public TableRowAddAction(final SWTTableImplementation tableImpl) {
        // The true flag is passed unchanged to AbstractAddAction.
        super(tableImpl.getTable(), true);
        m_tableImpl = tableImpl;
    }

    @Override
    public void run() {
        // Row creation is left entirely to the table implementation, so this action keeps no row
        // state of its own.
        m_tableImpl.handleAddRow();
    }
}
