// Stand-in for the host tool's API: maker of a column's cell editors per row. Only members the plug-in calls.
package lorlara.tresos.lib2.ui.tree;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.widgets.Composite;

/**
 * Makes the cell editor of a column for one row.
 *
 * @param <T> the row type
 */
public interface IRowCellEditorFactory<T> {

    CellEditor doCreateCellEditor(T row, Composite parent);
}
