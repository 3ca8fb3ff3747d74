// Stand-in for the host tool's API: a message dialog that can be switched off. Only members the plug-in calls.
package lorlara.tresos.lib2.ui;

import lorlara.tresos.lib2.generated.nls.Lib2NLS;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * A message dialog with a check box below the message. The dialog is shown while the boolean
 * preference under its key is <code>true</code> (the default if it has none); choosing a button other than cancel with
 * the box checked sets the preference to <code>false</code>, so later calls answer without asking.
 */
public class DoNotShowAgainDialog extends MessageDialog {

    private final String m_toggleMessage;

    private final String m_preferenceLocation;

    private boolean m_toggleState;

    private DoNotShowAgainDialog(Shell parent, String title, Image image, String message, int kind,
            String[] buttonLabels, int defaultIndex, String toggleMessage, String preferenceLocation) {
        super(parent, title, image, message, kind, buttonLabels, defaultIndex);
        m_toggleMessage = toggleMessage;
        m_preferenceLocation = preferenceLocation;
    }

    /** Shows an OK dialog of the given kind unless it was switched off under key in store. */
    public static void showDialog(Shell parent, String title, Image image, String message, int kind,
            IPreferenceStore store, String key) {
        showCustomDialog(parent, title, image, message, Lib2NLS.MSG_REMEMBER_MY_DECISION(), kind, store, key, null,
                new String[] { IDialogConstants.OK_LABEL }, 0, -1);
    }

    /**
     * Asks with the given buttons unless switched off under key in store (the preference location is
     * the check box's tool tip).
     *
     * @return the label of the chosen button, that of the default button if the dialog is switched
     *         off, <code>null</code> if cancelled or closed
     */
    public static String showCustomDialog(Shell parent, String title, Image image, String message,
            String toggleMessage, int kind, IPreferenceStore store, String key, String preferenceLocation,
            String[] buttonLabels, int defaultIndex, int cancelIndex) {
        if (!store.contains(key)) {
            store.setDefault(key, true);
        }
        if (!store.getBoolean(key)) {
            return buttonLabels[defaultIndex];
        }
        DoNotShowAgainDialog dialog = new DoNotShowAgainDialog(parent, title, image, message, kind, buttonLabels,
                defaultIndex, toggleMessage, preferenceLocation);
        int index = dialog.open();
        if (index < 0 || index >= buttonLabels.length || index == cancelIndex) {
            return null;
        }
        if (dialog.m_toggleState) {
            store.setValue(key, false);
        }
        return buttonLabels[index];
    }

    @Override
    protected Control createCustomArea(Composite parent) {
        Button toggle = new Button(parent, SWT.CHECK);
        toggle.setText(m_toggleMessage);
        toggle.setToolTipText(m_preferenceLocation);
        toggle.addSelectionListener(SelectionListener.widgetSelectedAdapter(e -> m_toggleState = toggle.getSelection()));
        return toggle;
    }
}
