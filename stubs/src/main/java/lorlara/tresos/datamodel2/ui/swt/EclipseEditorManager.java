// Stand-in for the host tool's API: the open data model editors of the workbench. Only members the plug-in calls.
package lorlara.tresos.datamodel2.ui.swt;

import lorlara.tresos.datamodel2.ui.AbstractEditorManager;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.swt.IR;
import lorlara.tresos.lib2.util.swt.UI;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.IShowInTarget;
import org.eclipse.ui.part.ShowInContext;

/**
 * The SWT editors open in the workbench. They live in editor parts that show one of them when asked
 * with the editor as {@link ShowInContext} input (the host's module configuration editor does).
 */
public final class EclipseEditorManager extends AbstractEditorManager<Control, Composite>
{
  /** The single instance. */
  public static final EclipseEditorManager INSTANCE = new EclipseEditorManager();

  private EclipseEditorManager()
  {
  }

  /** Lets the part holding the editor show it and activates (or only brings to the front) that part. */
  @Override
  public void showEditor(EditorDescriptor<Control, Composite> descriptor, boolean activate, OperationStatus status)
  {
    UI.run(new IR()
    {
      @Override
      public void r()
      {
        for (IWorkbenchWindow window : PlatformUI.getWorkbench().getWorkbenchWindows())
        {
          for (IWorkbenchPage page : window.getPages())
          {
            for (IEditorReference reference : page.getEditorReferences())
            {
              IEditorPart part = reference.getEditor(false);
              if (part instanceof IShowInTarget
                  && ((IShowInTarget) part).show(new ShowInContext(descriptor.getEditor(), null)))
              {
                if (activate)
                {
                  page.activate(part);
                }
                else
                {
                  page.bringToTop(part);
                }
                return;
              }
            }
          }
        }
      }
    });
  }
}
