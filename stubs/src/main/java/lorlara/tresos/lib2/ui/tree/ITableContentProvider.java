// Stand-in for the host tool's API: content of an SWTTableImpl's cells. Only members the plug-in calls.
package lorlara.tresos.lib2.ui.tree;

import java.util.List;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;

/**
 * Gives the text, look and editor value of each cell (row, column) of a table, and takes edited
 * values back.
 *
 * @param <T> the row type
 */
public interface ITableContentProvider<T> {

    /** @return the cell's content; shown through toString, null shows nothing */
    Object getValue(T row, AbstractTreeColumnDefinition column);

    Image getIcon(T row, AbstractTreeColumnDefinition column);

    /** @return the cell's background, null for the table's */
    Color getBackground(T row, AbstractTreeColumnDefinition column);

    /** @return the cell's foreground, null for the table's */
    Color getForeground(T row, AbstractTreeColumnDefinition column);

    /** @return the cell's font, null for the table's */
    Font getFont(T row, AbstractTreeColumnDefinition column);

    boolean isEditable(T row, AbstractTreeColumnDefinition column);

    /** @return the value the cell editor starts with */
    Object getEditorValue(T row, AbstractTreeColumnDefinition column);

    /** Takes the value the cell editor ended with. */
    void setEditorValue(T row, AbstractTreeColumnDefinition column, Object value);

    /** @return the values a combo column's editor offers */
    String[] getEditorValues(T row, ComboTreeColumnDefinition column);

    /** Adds entries for the selected rows and the clicked column (null if none) to contextMenu. */
    void getContextMenu(List<T> selectedRows, AbstractTreeColumnDefinition column, IMenuManager contextMenu);
}
