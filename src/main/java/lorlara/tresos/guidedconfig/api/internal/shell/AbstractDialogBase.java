package lorlara.tresos.guidedconfig.api.internal.shell;

import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.OperationStatusPrinter;
import lorlara.tresos.lib2.util.swt.IR;
import lorlara.tresos.lib2.util.swt.UI;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Abstract Base for all Dialogs.
 */
public abstract class AbstractDialogBase extends TitleAreaDialog {

    /**
     * ID when the dialog shall be finished.
     */
    public static final int DIALOG_ID_FINSH = 1;

    /**
     * ID when the dialog shall be canceled.
     */
    public static final int DIALOG_ID_CANCEL = 2;

    /**
     * ID when the dialog shall be reseted to its default values.
     */
    public static final int DIALOG_ID_DEFAULTS = 3;

    /**
     * {@link AbstractShell} which is assigned to this dialog.
     */
    private AbstractShell m_pageShell;

    /**
     * Creates AbstractDialogBase with assigned page shell.
     * @param pageShell the page shell displayed with this page
     * @param parent the parent of this page.
     */
    public AbstractDialogBase(AbstractShell pageShell, Shell parent) {
        // The help button is switched off in the constructor, before open creates the button bar.
        super(parent);
        m_pageShell = pageShell;
        setHelpAvailable(false);
    }

    /**
     * Returns the page shell assigned to this dialog.
     * @return page shell assigned to this dialog.
     */
    public AbstractShell getPageShell() {
        return m_pageShell; }

    /**
     * Displays given message as Error.
     * @param message the message to display.
     */
    public void displayErrorMessage(final String message) {
        // setMessage updates SWT widgets, which may only be touched on the display thread, so the
        // update is handed to UI.run.
        UI.run(new IR() {
            public void r() {
                // A null or empty message clears the message area and its icon instead of showing
                // an empty error.
                if (message != null && !"".equals(message)) { //$NON-NLS-1$
                    setMessage(message, IMessageProvider.ERROR);
                } else {
                    setMessage(null, IMessageProvider.NONE);
                }
            }
        });
    }

    /**
     * Displays given message.
     * @param status OperationStatus to display.
     */
    public void displayMessage(final APIOperationStatus status) {
        UI.run(new IR() {
            public void r() {
                // severities: 1 = info, 2 = warning, 4 = error
                switch (status.getMaxSeverity()) {
                // Any severity other than 1, 2 or 4 leaves the current message unchanged. Each
                // case takes the first entry of the matching collection, so that collection must
                // not be empty.
                case IStatus.INFO:
                    OperationStatus info = status.getInfos().iterator().next();
                    // Infos are shown with type NONE, so they get no icon.
                    setMessage(OperationStatusPrinter.formatMessage(info, 0), IMessageProvider.NONE);
                    break;
                case IStatus.WARNING:
                    OperationStatus warning = status.getWarnings().iterator().next();
                    setMessage(warning.getDetailedMessage(true), IMessageProvider.WARNING);
                    break;
                case IStatus.ERROR:
                    OperationStatus error = status.getErrors().iterator().next();
                    setMessage(error.getDetailedMessage(true), IMessageProvider.ERROR);
                    break;
            }
        }
      });
    }

    /**
     * Set whether finish should be available (e.g. finish button enabled).
     * @param canFinish can finish if true.
     */
    public void setCanFinish(final boolean canFinish) {
        // The subclass hook runs on the display thread, like the message updates.
        UI.run(new IR() {
            public void r() {
                doSetCanFinish(canFinish);
            }});
    }

    /**
     * Sets whether finish should be made available.
     * Needs to be implemented by classes extending this class.
     * @param canFinish can finish if true.
     */
    public abstract void doSetCanFinish(boolean canFinish);

    /**
     * Returns whether dialog settings for this dialog class are available.
     * @return true if a settings section named after this class exists.
     */
    protected boolean dialogBoundsAvailable() {
        // The section is named after the runtime class, so each subclass keeps its own bounds.
        IDialogSettings settings =
          lorlara.tresos.guidedconfig.api.plugin.PlugInGuidedConfig.getDefault().getDialogSettings()
          .getSection(this.getClass().getName());
        // Unlike getDialogBoundsSettings, this method only checks for the section and never
        // creates it.
        if (settings != null) {
          return true;
        }
        return false;
    }

    /**
     * Manages dialog bounds settings. The settings are stored in the
     * dialog settings of this plugin class. If the settings are not found a
     * new section with the classname is created.
     * @return IDialogSettings read from plugins configuration.
     */
    protected IDialogSettings getDialogBoundsSettings() {
        // A non-null return makes the JFace Dialog persist and restore size and location, so the
        // section is created on first use.
        IDialogSettings settings =
          lorlara.tresos.guidedconfig.api.plugin.PlugInGuidedConfig.getDefault().getDialogSettings()
          .getSection(this.getClass().getName());
        if (settings != null) {
          return settings;
        } else {
          return lorlara.tresos.guidedconfig.api.plugin.PlugInGuidedConfig.getDefault().getDialogSettings()
              .addNewSection(this.getClass().getName());
        }
    }
}
