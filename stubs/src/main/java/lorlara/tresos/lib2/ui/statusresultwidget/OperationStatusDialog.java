// Stand-in for the host tool's API: a dialog showing the tree of an operation status. Only members the plug-in calls.
package lorlara.tresos.lib2.ui.statusresultwidget;

import java.util.ArrayList;
import java.util.List;

import lorlara.tresos.lib2.util.OperationStatus;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IconAndMessageDialog;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * A modal dialog with an icon, a message and a tree: below a root node named after the subject of the
 * status come the statuses with a message (a status without one is replaced by its children), each
 * with the icon of its highest severity.
 */
public class OperationStatusDialog extends IconAndMessageDialog {

    private final String m_title;

    private final String m_rootName;

    private final OperationStatus m_status;

    public OperationStatusDialog(Shell parent, String title, String message, String rootName,
            OperationStatus status) {
        super(parent);
        m_title = title;
        this.message = message;
        m_rootName = rootName;
        m_status = status;
        setShellStyle(getShellStyle() | SWT.RESIZE);
    }

    /** Opens the dialog with the error icon and waits until it is closed; returns its return code. */
    public static int openError(Shell parent, String title, String message, String rootName,
            OperationStatus status) {
        return new OperationStatusDialog(parent, title, message, rootName, status).open();
    }

    @Override
    protected void configureShell(Shell shell) {
        super.configureShell(shell);
        shell.setText(m_title);
    }

    @Override
    protected Image getImage() {
        return getErrorImage();
    }

    @Override
    protected Control createDialogArea(Composite parent) {
        createMessageArea(parent);
        TreeViewer viewer = new TreeViewer(parent, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
        GridDataFactory.fillDefaults().grab(true, true).span(2, 1).hint(convertWidthInCharsToPixels(80),
                convertHeightInCharsToPixels(12)).applyTo(viewer.getControl());
        viewer.setContentProvider(new StatusContentProvider());
        viewer.setLabelProvider(new StatusLabelProvider());
        viewer.setInput(m_status);
        viewer.expandAll();
        return viewer.getControl();
    }

    @Override
    protected void createButtonsForButtonBar(Composite parent) {
        createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
    }

    /** @return the statuses with a message among statuses, a status without one replaced by its children */
    private static List<OperationStatus> shown(List<OperationStatus> statuses) {
        List<OperationStatus> result = new ArrayList<>();
        for (OperationStatus status : statuses) {
            if (status.getMessage(true).isEmpty()) {
                result.addAll(shown(status.getChilds()));
            } else {
                result.add(status);
            }
        }
        return result;
    }

    private class StatusContentProvider implements ITreeContentProvider {

        @Override
        public Object[] getElements(Object input) {
            return m_rootName != null ? new Object[] { m_rootName } : shown(List.of(m_status)).toArray();
        }

        @Override
        public Object[] getChildren(Object parent) {
            if (parent instanceof String) {
                return shown(List.of(m_status)).toArray();
            }
            return shown(((OperationStatus) parent).getChilds()).toArray();
        }

        @Override
        public Object getParent(Object element) {
            return null;
        }

        @Override
        public boolean hasChildren(Object element) {
            return getChildren(element).length > 0;
        }
    }

    private static class StatusLabelProvider extends LabelProvider {

        @Override
        public String getText(Object element) {
            return element instanceof OperationStatus ? ((OperationStatus) element).getMessage(true)
                    : String.valueOf(element);
        }

        @Override
        public Image getImage(Object element) {
            if (!(element instanceof OperationStatus)) {
                return null;
            }
            switch (((OperationStatus) element).getMaxSeverity()) {
            case OperationStatus.ERROR:
                return JFaceResources.getImage(Dialog.DLG_IMG_MESSAGE_ERROR);
            case OperationStatus.WARNING:
                return JFaceResources.getImage(Dialog.DLG_IMG_MESSAGE_WARNING);
            case OperationStatus.INFO:
                return JFaceResources.getImage(Dialog.DLG_IMG_MESSAGE_INFO);
            default:
                return null;
            }
        }
    }
}
