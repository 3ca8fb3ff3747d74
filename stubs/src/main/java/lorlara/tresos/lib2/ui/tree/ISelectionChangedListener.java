// Stand-in for the host tool's API: listener of an SWTTableImpl's selection. Only members the plug-in calls.
package lorlara.tresos.lib2.ui.tree;

import java.util.List;

import org.eclipse.jface.viewers.SelectionChangedEvent;

/**
 * Told the selected rows whenever the selection of a table changes.
 *
 * @param <T> the row type
 */
public interface ISelectionChangedListener<T> {

    void selectionChanged(List<T> selectedRows, SelectionChangedEvent event);
}
