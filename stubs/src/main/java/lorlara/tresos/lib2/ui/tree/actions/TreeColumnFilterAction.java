// Stand-in for the host tool's API: the "show/hide columns" action of an SWTTableImpl. Only members the plug-in calls.
package lorlara.tresos.lib2.ui.tree.actions;

import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

import lorlara.tresos.lib2.ui.tree.AbstractTreeColumnDefinition;
import lorlara.tresos.lib2.ui.tree.SWTTableImpl;

/**
 * Opens a menu of the table's columns (but the ignored ones) whose check marks show and hide them.
 *
 * @param <T> the row type
 */
public class TreeColumnFilterAction<T> extends Action implements ITableButtonbarAction<T> {

    private final SWTTableImpl<T> m_table;

    private List<AbstractTreeColumnDefinition> m_ignoreColumns;

    /** @param ignoreColumns columns not offered, null for none */
    public TreeColumnFilterAction(SWTTableImpl<T> table, AbstractTreeColumnDefinition[] ignoreColumns) {
        super("Columns"); //$NON-NLS-1$
        setToolTipText("Show or hide columns"); //$NON-NLS-1$
        m_table = table;
        setIgnoreColumns(ignoreColumns);
    }

    public void setIgnoreColumns(AbstractTreeColumnDefinition[] ignoreColumns) {
        m_ignoreColumns = ignoreColumns != null ? Arrays.asList(ignoreColumns) : Arrays.asList();
    }

    @Override
    public void run() {
        Control control = m_table.getWidget();
        Menu menu = new Menu(control);
        for (AbstractTreeColumnDefinition column : m_table.getColumns()) {
            if (!m_ignoreColumns.contains(column)) {
                MenuItem item = new MenuItem(menu, SWT.CHECK);
                item.setText(column.getTitle() != null ? column.getTitle() : ""); //$NON-NLS-1$
                item.setSelection(column.isVisible());
                item.addListener(SWT.Selection, e -> column.setVisible(item.getSelection()));
            }
        }
        menu.addListener(SWT.Hide, e -> control.getDisplay().asyncExec(menu::dispose));
        menu.setLocation(control.getDisplay().getCursorLocation());
        menu.setVisible(true);
    }

    @Override
    public void doUpdateActionState(List<T> selectedRows) {
        setEnabled(true);
    }
}
