// Stand-in for the host tool's API: a column edited in a combo box. Only members the plug-in calls.
package lorlara.tresos.lib2.ui.tree;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxViewerCellEditor;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * A column whose cells are chosen from the content provider's editor values (editor value: the
 * chosen String).
 */
public class ComboTreeColumnDefinition extends AbstractTreeColumnDefinition {

    public ComboTreeColumnDefinition(Object columnObject, String title) {
        super(columnObject, title);
    }

    @Override
    CellEditor createCellEditor(Object row, Composite parent, ITableContentProvider<Object> provider) {
        ComboBoxViewerCellEditor editor = new ComboBoxViewerCellEditor(parent, SWT.READ_ONLY);
        editor.setContentProvider(ArrayContentProvider.getInstance());
        editor.setLabelProvider(new LabelProvider());
        String[] values = provider.getEditorValues(row, this);
        editor.setInput(values != null ? values : new String[0]);
        return editor;
    }
}
