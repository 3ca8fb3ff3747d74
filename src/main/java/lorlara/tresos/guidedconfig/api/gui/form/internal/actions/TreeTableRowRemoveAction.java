/*
 * Removes the selected tree-table rows. It is enabled when the tree is enabled, at least one row
 * is selected and none of the selected rows has a read-only parent structure; unlike the copy
 * action, the rows need not share a parent. Run forwards the whole selection array to the
 * implementation's remove handler and skips a null or empty selection.
 */
package lorlara.tresos.guidedconfig.api.gui.form.internal.actions;

import lorlara.tresos.guidedconfig.api.gui.form.AbstractTreeTableAction;
import lorlara.tresos.guidedconfig.api.internal.generated.nls.GuidedConfigAPINLS;
import lorlara.tresos.lib2.platform.Images;

/**
 * Action that removes the selected rows from the parent table.
 */
public class TreeTableRowRemoveAction extends AbstractTreeTableAction {

    /**
     * Constructor.
     */
    public TreeTableRowRemoveAction() {
        super(Images.getIconDescriptor("delete.gif"), 
              Images.getIconDescriptor("delete_disabled.gif"),
            GuidedConfigAPINLS.TOOLTIP_TREE_TABLE_REMOVE());
    }    
        
        @Override
        public void doUpdateEnablement() {
            
            Object[] selections = getTree().getSelections();
            
            if (!getTree().isEnabled()) {
                setEnabled(false);
            } else if ((selections != null) && (selections.length != 0)) {
                // One selected row under a read-only parent structure is enough to block removal
                // of all of them: with three rows selected where only the second has a read-only
                // parent, the action stays disabled.
                boolean structureReadonly = false;
                if (selections != null) {
                    for (Object rowObject : selections) {
                        if (getTree().isParentStructureReadonly(rowObject)) {
                            structureReadonly = true;
                            break;
                        }
                    }
                }
                setEnabled(!structureReadonly);
            } else {
                setEnabled(false);
            }
        }

    @Override
    public void doRun() {
        
        Object[] selections = getTree().getSelections();
        if ((selections == null) || selections.length == 0) {
            return;
        }        
        getTree().getTreeTableImpl().handleRemoveRows(selections);
    }
}
