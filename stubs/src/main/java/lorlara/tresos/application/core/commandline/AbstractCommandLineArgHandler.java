// Stand-in for the host tool's API: base of a command-line action handler. Only members the plug-in calls.
package lorlara.tresos.application.core.commandline;

import java.io.PrintStream;
import java.util.List;

import lorlara.tresos.lib2.util.CommandLineOptions;
import lorlara.tresos.lib2.util.OperationStatus;

/**
 * A handler for one or more command-line actions, contributed to the point
 * <code>lorlara.tresos.stubs.commandline</code> with <code>&lt;handler action="..." class="..."/&gt;</code>.
 */
public abstract class AbstractCommandLineArgHandler
{
  /**
   * Runs the action.
   * @param action the action name as given on the command line
   * @param rawArgs the arguments after the action
   * @param status collects what went wrong
   * @return the process exit code
   */
  public abstract int process(String action, List<String> rawArgs, OperationStatus status);

  /** @return the arguments the action accepts, or <code>null</code> when any are */
  public abstract CommandLineOptions getCommandLineOptions(String action, String[] additional);

  public abstract String getDetailedHelp(String action, String[] additional);

  public abstract String getShortDescription(String action);

  public abstract String getDetailedHelpForSubMode(String commandSubMode, String handlersSubMode);

  public abstract String getShortDescriptionForSubMode(String commandSubMode, String handlersSubMode);

  public abstract List<String> getSubModes(String commandSubMode);

  protected PrintStream getInfoOutputStream()
  {
    return System.out;
  }

  protected void doInfoOutput(String message, boolean newLine)
  {
    System.out.print(message);
    if (newLine)
    {
      System.out.println();
    }
  }

  protected void doWarningOutput(String message)
  {
    System.out.println("WARNING: " + message); //$NON-NLS-1$
  }

  protected void doErrorOutput(String message)
  {
    System.err.println("ERROR: " + message); //$NON-NLS-1$
  }
}
