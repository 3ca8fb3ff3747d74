// Stand-in for the host tool's API: checked exception of the platform layer. Only members the plug-in calls.
package lorlara.tresos.lib2.platform;

/**
 * Checked exception of the platform layer: a setting or resource could not be read.
 */
public class FrameworkException extends Exception {

    private static final long serialVersionUID = 1L;

    public FrameworkException(String message) {
        super(message);
    }
}
