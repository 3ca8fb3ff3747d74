/*
 * Adds a child row under a selected tree-table row. The action is enabled only when the tree is
 * enabled and exactly one row is selected whose own structure, not its parent's as in the plain
 * add action, is not read-only. Run forwards the first selection, or null when there is none, to
 * the implementation's add-child handler.
 */
package lorlara.tresos.guidedconfig.api.gui.form.internal.actions;

import lorlara.tresos.guidedconfig.api.gui.form.AbstractTreeTableAction;
import lorlara.tresos.guidedconfig.api.internal.generated.nls.GuidedConfigAPINLS;
import lorlara.tresos.lib2.platform.Images;

/**
 * Action that adds a new child row to the parent table.
 */
public class TreeTableRowAddChildAction extends AbstractTreeTableAction {

    /**
     * Constructor.
     */
    public TreeTableRowAddChildAction() {
        super(Images.getIconDescriptor("add_child.gif"),
              Images.getIconDescriptor("add_child_disabled.gif"),
                GuidedConfigAPINLS.TOOLTIP_TREE_TABLE_ADD_CHILD());
    }
        
    @Override
    public void doUpdateEnablement() {
        
        Object[] selections = getTree().getSelections();
        
        if (!getTree().isEnabled()) {
            setEnabled(false);
        } else if (selections.length == 1) {
            setEnabled(!getTree().isStructureReadonly(selections[0]));
        } else {
            setEnabled(false);
        }
    }

    @Override
    public void doRun() {
        Object[] selections = getTree().getSelections();
        // Only the first selection is passed on; enablement is false for zero or several
        // selections, but doRun still handles a null or empty array.
        getTree().getTreeTableImpl()
            .handleAddChildRow((selections != null) && selections.length > 0 ? selections[0]
                          : null);
    }
}
