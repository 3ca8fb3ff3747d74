// Stand-in for the host tool's API: process exit codes. Only members the plug-in calls.
package lorlara.tresos.lib2.platform;

/**
 * Exit codes of command-line actions.
 */
public interface IExitCode {

    /** The action succeeded. */
    int OK = 0;
}
