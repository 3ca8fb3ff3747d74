// Stand-in for the host tool's API: the "add row" action of an SWTTableImpl. Only members the plug-in calls.
package lorlara.tresos.lib2.ui.tree.actions;

import java.util.List;

import org.eclipse.jface.action.Action;

import lorlara.tresos.lib2.ui.tree.SWTTableImpl;

/**
 * Adds a row (run: the subclass's); always enabled.
 *
 * @param <T> the row type
 */
public abstract class AbstractAddAction<T> extends Action implements ITableButtonbarAction<T> {

    /** @param table the table rows are added to (by run) @param enabled the initial state */
    protected AbstractAddAction(SWTTableImpl<T> table, boolean enabled) {
        super("Add"); //$NON-NLS-1$
        setToolTipText("Add a row"); //$NON-NLS-1$
        setEnabled(enabled);
    }

    @Override
    public void doUpdateActionState(List<T> selectedRows) {
        setEnabled(true);
    }
}
