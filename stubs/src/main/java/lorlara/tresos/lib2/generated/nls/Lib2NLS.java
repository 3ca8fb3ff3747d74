// Stand-in for the host tool's API: the host's own message accessors. Only members the plug-in calls.
package lorlara.tresos.lib2.generated.nls;

import lorlara.tresos.lib2.nls.NLS;

/**
 * Messages of the host library, read from the stand-in's Lib2 bundle.
 */
public class Lib2NLS extends NLS {

    private static final String BUNDLE = "lorlara.tresos.lib2.generated.resources.Lib2";

    public static final String MSG_REMEMBER_MY_DECISION() {
        return getLocalizedMessage(BUNDLE, Lib2NLS.class.getClassLoader(), "MSG_REMEMBER_MY_DECISION");
    }
}
