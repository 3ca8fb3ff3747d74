// Stand-in for the host tool's API: a dialog with the details of an error log entry. Only members the plug-in calls.
package lorlara.tresos.launcher2.errorlog;

import lorlara.tresos.lib2.errorlog.entry.ErrorLogEntry;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPart;

/**
 * A modeless dialog showing an entry as the error log prints it (header line, message, stack trace)
 * in a read-only text; the header line is the dialog's title. The part and viewer the entry was
 * chosen in are not used by the stand-in.
 */
public class ErrorLogDetailsDialog extends Dialog
{
  private final ErrorLogEntry m_entry;

  public ErrorLogDetailsDialog(IWorkbenchPart part, Shell parent, ErrorLogEntry entry, ISelectionProvider provider)
  {
    super(parent);
    m_entry = entry;
    setShellStyle(SWT.DIALOG_TRIM | SWT.RESIZE | SWT.MODELESS);
    setBlockOnOpen(false);
  }

  @Override
  protected void configureShell(Shell shell)
  {
    super.configureShell(shell);
    shell.setText(m_entry.toString().lines().findFirst().orElse("")); //$NON-NLS-1$
  }

  @Override
  protected Control createDialogArea(Composite parent)
  {
    Composite area = (Composite) super.createDialogArea(parent);
    Text text = new Text(area, SWT.MULTI | SWT.READ_ONLY | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
    text.setText(m_entry.toString());
    GridDataFactory.fillDefaults().grab(true, true)
        .hint(convertWidthInCharsToPixels(100), convertHeightInCharsToPixels(20)).applyTo(text);
    return area;
  }

  @Override
  protected void createButtonsForButtonBar(Composite parent)
  {
    createButton(parent, IDialogConstants.CLOSE_ID, IDialogConstants.CLOSE_LABEL, true);
  }

  @Override
  protected void buttonPressed(int buttonId)
  {
    close();
  }
}
