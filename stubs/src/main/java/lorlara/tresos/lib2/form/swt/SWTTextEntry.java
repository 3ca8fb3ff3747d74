// Stand-in for the host tool's API: a text entry of a form. Only members the plug-in calls.
package lorlara.tresos.lib2.form.swt;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * A single line text field. Typing is checked by the converter; Enter or leaving the field
 * commits, Escape drops the edit.
 */
public class SWTTextEntry extends AbstractEntry {

    private final Text m_text;

    /**
     * @param format the value type (see {@link SWTHelper#getTypeImage(int)})
     * @param limit the maximum text length, not positive for none
     * @param label a label in front of the field, null for none
     * @param width the width hint of the field, not positive for none
     */
    public SWTTextEntry(Composite parent, TresosFormToolkit toolkit, int format, long limit, String label,
            StateSwitchItem[] stateItems, int width) {
        super(parent, toolkit, format, label, stateItems);
        m_text = toolkit.createText(this, "", SWT.SINGLE); //$NON-NLS-1$
        if (limit > 0) {
            m_text.setTextLimit((int) Math.min(limit, Integer.MAX_VALUE));
        }
        m_text.addVerifyListener(e -> {
            if (!m_showing && getConverter() != null) {
                getConverter().verifyValue(m_text.getText(), e);
            }
        });
        m_text.addModifyListener(e -> startEdit());
        m_text.addListener(SWT.DefaultSelection, e -> commit(m_text.getText()));
        m_text.addListener(SWT.FocusOut, e -> commit(m_text.getText()));
        m_text.addListener(SWT.Traverse, e -> {
            if (e.detail == SWT.TRAVERSE_ESCAPE) {
                cancelEdit();
            }
        });
        init(m_text, width);
    }

    @Override
    public Text getWidget() {
        return m_text;
    }

    @Override
    void show(String text) {
        if (!text.equals(m_text.getText())) {
            m_text.setText(text);
        }
    }
}
