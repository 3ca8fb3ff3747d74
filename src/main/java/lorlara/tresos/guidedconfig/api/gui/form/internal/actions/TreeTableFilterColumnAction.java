/*
 * Column filter action for the tree table: it is enabled whenever the tree is enabled, regardless
 * of selection, and on run it leaves all the work to the tree-table implementation's column-filter
 * handler.
 */
package lorlara.tresos.guidedconfig.api.gui.form.internal.actions;

import lorlara.tresos.guidedconfig.api.gui.form.AbstractTreeTableAction;
import lorlara.tresos.guidedconfig.api.internal.generated.nls.GuidedConfigAPINLS;
import lorlara.tresos.lib2.platform.Images;

/**
 * Filters the columns of a treetable.
 */
public class TreeTableFilterColumnAction extends AbstractTreeTableAction {

    /**
     * Constructor.
     */
    public TreeTableFilterColumnAction() {
        super(Images.getIconDescriptor("table_filter_col.gif"), 
              null,
                GuidedConfigAPINLS.TOOLTIP_TREE_TABLE_FILTER_COLUMNS());
    }

    @Override
    public void doUpdateEnablement() {
        // Unlike the row actions, selection plays no part here.
        setEnabled(getTree().isEnabled());
    }

    @Override
    public void doRun() {
        getTree().getTreeTableImpl().handleFilterColumns();
    }
}
