// Stand-in for the host tool's API: a check box entry of a form. Only members the plug-in calls.
package lorlara.tresos.lib2.form.swt;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

import lorlara.tresos.lib2.util.converters.BooleanValues;

/**
 * A check box; its view text is "true" or "false", a click commits.
 */
public class SWTCheckboxEntry extends AbstractEntry {

    private final Button m_button;

    /**
     * @param label the check box's text, null for none
     * @param stateItems the state menu's items, null for none
     */
    public SWTCheckboxEntry(Composite parent, TresosFormToolkit toolkit, String label, StateSwitchItem[] stateItems) {
        super(parent, toolkit, 3, null, stateItems);
        m_button = toolkit.createButton(this, label != null ? label : "", SWT.CHECK); //$NON-NLS-1$
        m_button.addListener(SWT.Selection, e -> commit(Boolean.toString(m_button.getSelection())));
        init(m_button, -1);
    }

    @Override
    public Button getWidget() {
        return m_button;
    }

    @Override
    void show(String text) {
        m_button.setSelection(BooleanValues.toBoolean(text, false));
    }
}
