// Stand-in for the host tool's API: a combo box entry of a form. Only members the plug-in calls.
package lorlara.tresos.lib2.form.swt;

import java.util.Arrays;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

/**
 * A read-only combo box offering a range of values (data form); choosing one commits it.
 */
public class SWTComboBoxEntry extends AbstractEntry {

    private final Combo m_combo;

    private String[] m_range = new String[0];

    /**
     * @param format the value type (see {@link SWTHelper#getTypeImage(int)})
     * @param limit the maximum text length (a read-only combo has no typed text: unused)
     * @param label a label in front of the combo, null for none
     * @param width the width hint of the combo, not positive for none
     */
    public SWTComboBoxEntry(Composite parent, TresosFormToolkit toolkit, int format, long limit, String label,
            StateSwitchItem[] stateItems, int width) {
        super(parent, toolkit, format, label, stateItems);
        m_combo = new Combo(this, SWT.READ_ONLY | SWT.DROP_DOWN);
        toolkit.adapt(m_combo, true, false);
        m_combo.addListener(SWT.Selection, e -> commit(m_combo.getText()));
        init(m_combo, width);
    }

    @Override
    public Combo getWidget() {
        return m_combo;
    }

    /** Sets the offered values (data form). */
    public void setRange(String[] range) {
        m_range = range != null ? range.clone() : new String[0];
        String[] items = new String[m_range.length];
        for (int i = 0; i < items.length; i++) {
            String view = getConverter() != null ? getConverter().convertToView(m_range[i]) : m_range[i];
            items[i] = view != null ? view : ""; //$NON-NLS-1$
        }
        m_showing = true;
        try {
            m_combo.setItems(items);
        } finally {
            m_showing = false;
        }
        refreshComponent();
    }

    public String[] getRange() {
        return m_range.clone();
    }

    @Override
    void show(String text) {
        int index = Arrays.asList(m_combo.getItems()).indexOf(text);
        if (index >= 0) {
            m_combo.select(index);
        } else {
            m_combo.deselectAll();
        }
    }
}
