// Stand-in for the host tool's API: what a command-line action accepts. Only members the plug-in calls.
package lorlara.tresos.lib2.util;

/**
 * Describes the arguments a command-line action accepts. The stand-in keeps none of it: the
 * action's handler checks its own arguments.
 */
public class CommandLineOptions {

    /**
     * @param additional the additional options given to the handler
     * @param options options without value (null = none)
     * @param valueOptions options with a value (null = none)
     * @param requiredOptions options that must be given (null = none)
     * @param minArgs least number of plain arguments
     * @param maxArgs greatest number of plain arguments, -1 for no limit
     * @param maxOptionArgs greatest number of values per option, -1 for no limit
     * @param allowUnknown whether unknown options are passed on instead of refused
     */
    public CommandLineOptions(String[] additional, String[] options, String[] valueOptions, String[] requiredOptions,
            int minArgs, int maxArgs, int maxOptionArgs, boolean allowUnknown) {
    }
}
