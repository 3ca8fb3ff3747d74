/*
 * Shows an action description as a bordered label and, when the parent is a SashForm with two
 * children, gives the first part 80 and the second 20 as weights.
 */
package lorlara.tresos.guidedconfig.api.internal.autoconfig.multitask;

import lorlara.tresos.guidedconfig.api.gui.page.AbstractResultWidget;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * AbstractResultWidget for the MetaWizard
 * 
 *
 */
public class DummyResultWidget extends AbstractResultWidget {

    private String m_actionDescription = "";

    /**
     * Constructor
     * 
     * @param actionDescription
     *            to set
     */
    public DummyResultWidget(String actionDescription) {
        m_actionDescription = actionDescription;
    }

    @Override
    public void doCreateContent(Composite parent) {
        Label label = new Label(parent, SWT.BORDER);
        label.setText(m_actionDescription);

        if (parent instanceof SashForm) {
            int[] w = ((SashForm) parent).getWeights();
            // Any other number of sash children keeps its weights, since setWeights needs exactly
            // one weight per child.
            if (w.length != 2) {
                return;
            }

            ((SashForm) parent).setWeights(new int[] { 80, 20 });
        }
    }
}
