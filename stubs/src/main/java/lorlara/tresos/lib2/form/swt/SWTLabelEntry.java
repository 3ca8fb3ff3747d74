// Stand-in for the host tool's API: a label entry of a form. Only members the plug-in calls.
package lorlara.tresos.lib2.form.swt;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * A composite holding one label.
 */
public class SWTLabelEntry extends Composite {

    private final Label m_label;

    public SWTLabelEntry(Composite parent, TresosFormToolkit toolkit, String text) {
        super(parent, SWT.NONE);
        toolkit.adapt(this);
        setLayout(new FillLayout());
        m_label = toolkit.createLabel(this, text != null ? text : "", SWT.WRAP); //$NON-NLS-1$
    }

    public String getText() {
        return m_label.getText();
    }

    @Override
    public void setToolTipText(String text) {
        super.setToolTipText(text);
        m_label.setToolTipText(text);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        m_label.setEnabled(enabled);
    }
}
