// Stand-in for the host tool's API: the public-API base of classes created from extensions. Only members the plug-in calls.
package lorlara.tresos.lib2.api.util;

/**
 * Public-API name of {@link lorlara.tresos.lib2.platform.AbstractExecutableExtension}.
 */
public abstract class AbstractExecutableExtension extends lorlara.tresos.lib2.platform.AbstractExecutableExtension {
}
