// Stand-in for the host tool's API: the host's elements in the project explorer and their selection. Only members the plug-in calls.
package lorlara.tresos.launcher2.navigator.content;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import lorlara.tresos.launcher2.module.ModuleConfiguration;
import lorlara.tresos.launcher2.navigator.EditorNode;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.launcher2.project.TresosProject;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * Maps explorer elements to their project and passes the project explorer's selection changes on.
 */
public final class TresosContentRegistry
{
  /** The single instance. */
  public static final TresosContentRegistry INSTANCE = new TresosContentRegistry();

  private final List<ISelectionChangedListener> m_listeners = new CopyOnWriteArrayList<>();

  private boolean m_hooked;

  private TresosContentRegistry()
  {
  }

  /** Adds a listener for selection changes in the project explorer of the workbench windows. */
  public void addSelectionChangedListener(ISelectionChangedListener listener)
  {
    m_listeners.add(listener);
    synchronized (this)
    {
      if (m_hooked || !PlatformUI.isWorkbenchRunning())
      {
        return;
      }
      m_hooked = true;
    }
    PlatformUI.getWorkbench().getDisplay().asyncExec(() -> {
      for (IWorkbenchWindow window : PlatformUI.getWorkbench().getWorkbenchWindows())
      {
        window.getSelectionService().addSelectionListener(IPageLayout.ID_PROJECT_EXPLORER, this::forward);
      }
    });
  }

  private void forward(IWorkbenchPart part, ISelection selection)
  {
    if (part.getSite().getSelectionProvider() == null)
    {
      return;
    }
    SelectionChangedEvent event = new SelectionChangedEvent(part.getSite().getSelectionProvider(), selection);
    for (ISelectionChangedListener listener : m_listeners)
    {
      listener.selectionChanged(event);
    }
  }

  /** @return the project an explorer element (project, module configuration, editor node) belongs to */
  public TresosProject getTresosProject(Object element)
  {
    if (element instanceof EditorNode)
    {
      element = ((EditorNode) element).getModuleConfig();
    }
    if (element instanceof ModuleConfiguration)
    {
      return ((ModuleConfiguration) element).getProject();
    }
    if (element instanceof TresosProject)
    {
      return (TresosProject) element;
    }
    return element instanceof IProject ? ProjectManager.getTresosProject((IProject) element) : null;
  }
}
