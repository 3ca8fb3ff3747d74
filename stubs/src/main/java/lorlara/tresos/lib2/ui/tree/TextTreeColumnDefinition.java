// Stand-in for the host tool's API: a column edited in a text field. Only members the plug-in calls.
package lorlara.tresos.lib2.ui.tree;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.widgets.Composite;

/**
 * A column whose cells are edited as text.
 */
public class TextTreeColumnDefinition extends AbstractTreeColumnDefinition {

    public TextTreeColumnDefinition(String title) {
        this(null, title);
    }

    public TextTreeColumnDefinition(Object columnObject, String title) {
        super(columnObject, title);
    }

    @Override
    CellEditor createCellEditor(Object row, Composite parent, ITableContentProvider<Object> provider) {
        return new TextCellEditor(parent);
    }
}
