// Stand-in for the host tool's API: marker for members that are not public API. Only members the plug-in calls.
package lorlara.tresos.lib2.api.internal;

import java.lang.annotation.Documented;

/**
 * Marks a type or member as internal: not part of the public API.
 */
@Documented
public @interface Internal {
}
