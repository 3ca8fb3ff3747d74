/*
 * Adds a row to the tree table. Enablement depends on the selection: with no selection the add is
 * allowed; with exactly one selected row it is allowed only if that row's parent structure is not
 * read-only; with several selected rows it is disabled. Run passes the first selection, or null
 * when there is none, to the tree-table implementation.
 */
package lorlara.tresos.guidedconfig.api.gui.form.internal.actions;

import lorlara.tresos.guidedconfig.api.gui.form.AbstractTreeTableAction;
import lorlara.tresos.guidedconfig.api.internal.generated.nls.GuidedConfigAPINLS;
import lorlara.tresos.lib2.platform.Images;

/**
 * Action that adds a new row to the parent table.
 */
public class TreeTableRowAddAction extends AbstractTreeTableAction {

    /**
     * Constructor.
     */
    public TreeTableRowAddAction() {
        super(Images.getIconDescriptor("add.gif"), 
              Images.getIconDescriptor("add_disabled.gif"),
                GuidedConfigAPINLS.TOOLTIP_TREE_TABLE_ADD());
    }    
    
    @Override
    public void doUpdateEnablement() {
        
        Object[] selections = getTree().getSelections();
        
        if (!getTree().isEnabled()) {
            setEnabled(false);
        } else if ((selections == null) || selections.length == 0) {
            setEnabled(true);
        } else if (selections.length == 1) {
            setEnabled(!getTree().isParentStructureReadonly(selections[0]));
        } else {
            setEnabled(false);
        }
    }

    @Override
    public void doRun() {
        Object[] selections = getTree().getSelections();
        // The null and length checks let doRun handle the no-selection case, which enablement
        // permits.
        getTree().getTreeTableImpl()
            .handleAddRow((selections != null) && selections.length > 0 ? selections[0]
                          : null);
    }
}
