// Stand-in for the host tool's API: a column with cell editors of a factory. Only members the plug-in calls.
package lorlara.tresos.lib2.ui.tree;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.widgets.Composite;

/**
 * A column whose cell editors come from a factory; a factory that is also an
 * {@link IRowCellEditorFactory} makes them per row.
 */
public class CustomEditorTreeColumnDefinition extends AbstractTreeColumnDefinition {

    private ICellEditorFactory m_factory;

    public CustomEditorTreeColumnDefinition(Object columnObject, String title, ICellEditorFactory factory) {
        super(columnObject, title);
        m_factory = factory;
    }

    public ICellEditorFactory getCellEditorFactory() {
        return m_factory;
    }

    public void setCellEditorFactory(ICellEditorFactory factory) {
        m_factory = factory;
    }

    @Override
    @SuppressWarnings("unchecked")
    CellEditor createCellEditor(Object row, Composite parent, ITableContentProvider<Object> provider) {
        if (m_factory instanceof IRowCellEditorFactory) {
            return ((IRowCellEditorFactory<Object>) m_factory).doCreateCellEditor(row, parent);
        }
        return m_factory != null ? m_factory.doCreateCellEditor(parent) : null;
    }
}
