// Stand-in for the host tool's API: runs a command-line action through its registered handler.
package lorlara.tresos.application.core.commandline;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import lorlara.tresos.lib2.util.OperationStatus;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;

/**
 * Finds the handler registered for an action at <code>lorlara.tresos.stubs.commandline</code>, runs it and prints
 * its status.
 */
public class CommandlineManager
{
  /** The host's command-line extension point. */
  public static final String EXTENSION_POINT = "lorlara.tresos.stubs.commandline"; //$NON-NLS-1$

  /** Exit code for an unknown action or wrong arguments. */
  public static final int EXIT_USAGE = 2;

  /** Prints which workspace the action runs on. */
  public void printWorkspaceInfo()
  {
    System.out.println("Workspace: " + Platform.getInstanceLocation().getURL().getFile()); //$NON-NLS-1$
  }

  /**
   * Runs the action with its arguments.
   * @return the exit code of the handler, {@link #EXIT_USAGE} for an unknown action
   */
  public int run(String action, List<String> args)
  {
    TreeSet<String> known = new TreeSet<>();
    for (IConfigurationElement element : Platform.getExtensionRegistry().getConfigurationElementsFor(EXTENSION_POINT))
    {
      known.add(element.getAttribute("action")); //$NON-NLS-1$
      if (!action.equals(element.getAttribute("action"))) //$NON-NLS-1$
      {
        continue;
      }
      AbstractCommandLineArgHandler handler;
      try
      {
        handler = (AbstractCommandLineArgHandler) element.createExecutableExtension("class"); //$NON-NLS-1$
      }
      catch (CoreException e)
      {
        System.err.println("Cannot create the handler of " + action + ": " + e.getMessage()); //$NON-NLS-1$ //$NON-NLS-2$
        return 1;
      }
      OperationStatus status = OperationStatus.getOkStatus();
      int rc = handler.process(action, new ArrayList<>(args), status);
      if (!status.isAbsolutelyOk())
      {
        System.out.println(status);
      }
      return rc;
    }
    System.err.println("Unknown action: " + action + ". Known actions: " + known); //$NON-NLS-1$ //$NON-NLS-2$
    return EXIT_USAGE;
  }
}
