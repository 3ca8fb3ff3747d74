// Stand-in for the host tool's application: the workbench in GUI mode, a command-line action otherwise.
package lorlara.tresos.application;

import java.util.Arrays;

import lorlara.tresos.application.core.commandline.CommandlineManager;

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
  @Override
  public Object start(IApplicationContext context) throws Exception
  {
    String[] args = (String[]) context.getArguments().get(IApplicationContext.APPLICATION_ARGS);
    context.applicationRunning();
    if (args != null && args.length > 0)
    {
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
