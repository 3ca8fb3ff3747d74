// Stand-in for the host tool's API: a tool bar action of an SWTTableImpl. Only members the plug-in calls.
package lorlara.tresos.lib2.ui.tree.actions;

import java.util.List;

/**
 * A table's tool bar action that updates its state to the selected rows.
 *
 * @param <T> the row type
 */
public interface ITableButtonbarAction<T> {

    void doUpdateActionState(List<T> selectedRows);
}
