// Stand-in for the host tool's workbench set-up: one window on the host perspective, the workspace as input.
package lorlara.tresos.application;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.swt.graphics.Point;
import org.eclipse.ui.application.IWorkbenchConfigurer;
import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;
import org.eclipse.ui.ide.IDE;

/**
 * Opens the host perspective with the workspace root as page input (for the project explorer).
 */
public class HostWorkbenchAdvisor extends WorkbenchAdvisor
{
  @Override
  public void initialize(IWorkbenchConfigurer configurer)
  {
    IDE.registerAdapters();
    configurer.setSaveAndRestore(false);
  }

  @Override
  public void postStartup()
  {
    HostApplication.startWorkspace(true);
  }

  @Override
  public String getInitialWindowPerspectiveId()
  {
    return HostPerspective.ID;
  }

  @Override
  public IAdaptable getDefaultPageInput()
  {
    return ResourcesPlugin.getWorkspace().getRoot();
  }

  @Override
  public WorkbenchWindowAdvisor createWorkbenchWindowAdvisor(IWorkbenchWindowConfigurer configurer)
  {
    return new WorkbenchWindowAdvisor(configurer)
    {
      @Override
      public void preWindowOpen()
      {
        getWindowConfigurer().setInitialSize(new Point(1200, 800));
        getWindowConfigurer().setShowCoolBar(true);
        getWindowConfigurer().setShowMenuBar(true);
        getWindowConfigurer().setTitle("Configuration tool"); //$NON-NLS-1$
      }
    };
  }
}
