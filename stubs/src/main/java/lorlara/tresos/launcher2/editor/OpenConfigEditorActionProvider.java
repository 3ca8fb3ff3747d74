// Stand-in for the host tool's API: opening module configurations from the project explorer. Only members the plug-in calls.
package lorlara.tresos.launcher2.editor;

import lorlara.tresos.launcher2.module.ModuleConfiguration;
import lorlara.tresos.launcher2.navigator.EditorNode;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.util.OperationStatus;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.navigator.CommonActionProvider;
import org.eclipse.ui.navigator.ICommonActionConstants;

/**
 * The project explorer's open action (double-click, Enter) for a module configuration (opens its
 * {@link ModuleConfigEditor}) and for an editor below it (opens it on that editor's tab).
 */
public class OpenConfigEditorActionProvider extends CommonActionProvider
{
  private final Action m_open = new Action()
  {
    @Override
    public void run()
    {
      Object element = ((IStructuredSelection) getContext().getSelection()).getFirstElement();
      OperationStatus status = OperationStatus.getOkStatus();
      if (element instanceof EditorNode)
      {
        ModuleConfigEditor.open(((EditorNode) element).getModuleConfig(), ((EditorNode) element).getEditorId(), status);
      }
      else if (element instanceof ModuleConfiguration)
      {
        ModuleConfigEditor.open((ModuleConfiguration) element, null, status);
      }
      if (!status.isOk())
      {
        ErrorLog.INSTANCE.log(status);
      }
    }
  };

  @Override
  public void fillActionBars(IActionBars actionBars)
  {
    actionBars.setGlobalActionHandler(ICommonActionConstants.OPEN, m_open);
  }
}
