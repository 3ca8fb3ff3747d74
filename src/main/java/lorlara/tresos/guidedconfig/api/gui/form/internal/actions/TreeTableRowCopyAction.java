/*
 * Duplicates the selected tree-table rows. It is enabled only when the tree is enabled, at least
 * one row is selected, all selected rows share the same parent and none of their parent structures
 * is read-only. Run hands the whole selection array to the implementation's copy handler and does
 * nothing on an empty selection.
 */
package lorlara.tresos.guidedconfig.api.gui.form.internal.actions;

import lorlara.tresos.guidedconfig.api.gui.form.AbstractTreeTableAction;
import lorlara.tresos.guidedconfig.api.internal.generated.nls.GuidedConfigAPINLS;
import lorlara.tresos.lib2.platform.Images;

/**
 * Duplicates the selected rows.
 */
public class TreeTableRowCopyAction extends AbstractTreeTableAction {

    /**
     * Constructor.
     */
    public TreeTableRowCopyAction() {
        super(Images.getIconDescriptor("copy.gif"),
              Images.getIconDescriptor("copy_disabled.gif"),
                GuidedConfigAPINLS.TOOLTIP_TREE_TABLE_DUPLICATE());
    }    
        
    @Override
    public void doUpdateEnablement() {
        
        Object[] selections = getTree().getSelections();
        
        if (!getTree().isEnabled()) {
            setEnabled(false);
        } else if ((selections != null) && (selections.length != 0)) {
            // The scan stops at the first selected row whose parent structure is read-only; one
            // such row disables the action for the whole selection.
            boolean structureReadonly = false;
            if (selections != null) {
                for (Object rowObject : selections) {
                    if (getTree().isParentStructureReadonly(rowObject)) {
                        structureReadonly = true;
                        break;
                    }
                }
            }
            setEnabled(getTree().hasSameSelectionParent() && !structureReadonly);
        } else {
            setEnabled(false);
        }
    }

    @Override
    public void doRun() {
        
        Object[] selections = getTree().getSelections();
        // Returns early on a null or empty selection, so the implementation never receives one.
        if ((selections == null) || selections.length == 0) {
            return;
        }        
        getTree().getTreeTableImpl().handleCopyRows(selections);
    }
}
