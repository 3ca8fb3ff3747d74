// Stand-in for the host tool's API: dialog choosing the shown columns of a table. Only members the plug-in calls.
package lorlara.tresos.datamodel2.ui.swt;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TreeColumn;

/**
 * Lists the columns (tree or table columns) with a check box each, checked if the column is
 * shown (wider than 0).
 */
public class TableColumnFilterDialog extends Dialog {

    private final Item[] m_columns;

    private final boolean[] m_visibilities;

    private Button[] m_buttons;

    public TableColumnFilterDialog(Shell parent, Item[] columns) {
        super(parent);
        m_columns = columns;
        m_visibilities = new boolean[columns.length];
        for (int i = 0; i < columns.length; i++) {
            int width = columns[i] instanceof TreeColumn ? ((TreeColumn) columns[i]).getWidth() : ((TableColumn) columns[i]).getWidth();
            m_visibilities[i] = width > 0;
        }
    }

    @Override
    protected Control createDialogArea(Composite parent) {
        Composite area = (Composite) super.createDialogArea(parent);
        m_buttons = new Button[m_columns.length];
        for (int i = 0; i < m_columns.length; i++) {
            m_buttons[i] = new Button(area, SWT.CHECK);
            m_buttons[i].setText(m_columns[i].getText());
            m_buttons[i].setSelection(m_visibilities[i]);
        }
        return area;
    }

    @Override
    protected void okPressed() {
        for (int i = 0; i < m_buttons.length; i++) {
            m_visibilities[i] = m_buttons[i].getSelection();
        }
        super.okPressed();
    }

    /** @return per column (in the given order) whether it is to be shown */
    public boolean[] getColumnVisibilities() {
        return m_visibilities.clone();
    }
}
