// Stand-in for the host tool's API: a column edited by a check box. Only members the plug-in calls.
package lorlara.tresos.lib2.ui.tree;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.CheckboxCellEditor;
import org.eclipse.swt.widgets.Composite;

/**
 * A column whose cells are toggled (editor value: Boolean).
 */
public class BooleanTreeColumnDefinition extends AbstractTreeColumnDefinition {

    public BooleanTreeColumnDefinition(Object columnObject, String title) {
        super(columnObject, title);
    }

    @Override
    CellEditor createCellEditor(Object row, Composite parent, ITableContentProvider<Object> provider) {
        return new CheckboxCellEditor(parent);
    }
}
