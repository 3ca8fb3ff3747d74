// Stand-in for the host tool's API: a combo box cell editor whose values come with its value. Only members the plug-in calls.
package lorlara.tresos.datamodel2.ui.swt;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * A combo box cell editor; its value is a {@link DynamicComboBoxCellEditorData} carrying the
 * offered values. Choosing a value, Enter or leaving the combo applies it, Escape cancels.
 */
public class DynamicComboBoxCellEditor extends CellEditor {

    private Combo m_combo;

    private DynamicComboBoxCellEditorData m_data = new DynamicComboBoxCellEditorData(null, null, false);

    /** @param style the combo's style, e.g. SWT.READ_ONLY */
    public DynamicComboBoxCellEditor(Composite parent, int style) {
        super(parent, style);
    }

    @Override
    protected Control createControl(Composite parent) {
        m_combo = new Combo(parent, getStyle());
        m_combo.setFont(parent.getFont());
        m_combo.addListener(SWT.Selection, e -> apply());
        m_combo.addListener(SWT.DefaultSelection, e -> apply());
        m_combo.addListener(SWT.FocusOut, e -> focusLost());
        m_combo.addListener(SWT.KeyDown, e -> {
            if (e.character == SWT.ESC) {
                fireCancelEditor();
            }
        });
        m_combo.addListener(SWT.Traverse, e -> {
            if (e.detail == SWT.TRAVERSE_ESCAPE || e.detail == SWT.TRAVERSE_RETURN) {
                e.doit = false;
            }
        });
        return m_combo;
    }

    private void apply() {
        markDirty();
        fireApplyEditorValue();
        deactivate();
    }

    @Override
    protected Object doGetValue() {
        return new DynamicComboBoxCellEditorData(m_data.getRange(), m_combo.getText(), m_data.isOfferValue());
    }

    @Override
    protected void doSetFocus() {
        m_combo.setFocus();
    }

    @Override
    protected void doSetValue(Object value) {
        m_data = (DynamicComboBoxCellEditorData) value;
        m_combo.setItems(m_data.getItems());
        m_combo.setText(m_data.getValue() != null ? m_data.getValue() : ""); //$NON-NLS-1$
    }
}
