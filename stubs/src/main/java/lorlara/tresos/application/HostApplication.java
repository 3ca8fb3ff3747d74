// Stand-in for the host tool's application: the workbench in GUI mode, a command-line action otherwise.
package lorlara.tresos.application;

import java.util.Arrays;

import lorlara.tresos.application.core.commandline.CommandlineManager;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.launcher2.startup.IStartup;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.util.OperationStatus;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

/**
 * The host application. Without arguments it opens the workbench; with <code>&lt;action&gt; &lt;args...&gt;</code>
 * it runs the command-line handler registered for the action without a workbench and returns its exit code.
 */
public class HostApplication implements IApplication
{
  /** The host's start-up hook point: <code>&lt;startup class="IStartup"/&gt;</code>. */
  public static final String STARTUP_POINT = "lorlara.tresos.stubs.startup"; //$NON-NLS-1$

  @Override
  public Object start(IApplicationContext context) throws Exception
  {
    String[] args = (String[]) context.getArguments().get(IApplicationContext.APPLICATION_ARGS);
    context.applicationRunning();
    if (args != null && args.length > 0)
    {
      startWorkspace(false);
      return Integer.valueOf(new CommandlineManager().run(args[0], Arrays.asList(args).subList(1, args.length)));
    }
    Display display = PlatformUI.createDisplay();
    try
    {
      int rc = PlatformUI.createAndRunWorkbench(display, new HostWorkbenchAdvisor());
      return rc == PlatformUI.RETURN_RESTART ? IApplication.EXIT_RESTART : IApplication.EXIT_OK;
    }
    finally
    {
      display.dispose();
    }
  }

  /** Runs the start-up hooks of every bundle, then loads the workspace's projects (the hooks see them load). */
  static void startWorkspace(boolean isGUIAvailable)
  {
    OperationStatus status = OperationStatus.getOkStatus();
    for (IConfigurationElement element : Platform.getExtensionRegistry().getConfigurationElementsFor(STARTUP_POINT))
    {
      try
      {
        ((IStartup) element.createExecutableExtension("class")).run(isGUIAvailable); //$NON-NLS-1$
      }
      catch (CoreException | RuntimeException e)
      {
        System.err.println("Start-up hook of " + element.getContributor().getName() + " failed: " + e); //$NON-NLS-1$ //$NON-NLS-2$
      }
    }
    ProjectManager.init(null, null, status);
    if (!status.isAbsolutelyOk())
    {
      ErrorLog.INSTANCE.log(status);
    }
  }

  @Override
  public void stop()
  {
    if (PlatformUI.isWorkbenchRunning())
    {
      Display display = PlatformUI.getWorkbench().getDisplay();
      display.syncExec(() -> PlatformUI.getWorkbench().close());
    }
  }
}
