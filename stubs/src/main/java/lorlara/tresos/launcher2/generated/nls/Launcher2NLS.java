// Stand-in for the host tool's API: the launcher's message accessors. Only members the plug-in calls.
package lorlara.tresos.launcher2.generated.nls;

import lorlara.tresos.lib2.nls.NLS;

/**
 * Texts of the launcher, read from its Launcher2NLS bundle.
 */
public class Launcher2NLS extends NLS
{
  private static final String BUNDLE = "lorlara.tresos.launcher2.generated.resources.Launcher2NLS"; //$NON-NLS-1$

  public static final String ACTION_COPY()
  {
    return getLocalizedMessage(BUNDLE, Launcher2NLS.class.getClassLoader(), "ACTION_COPY"); //$NON-NLS-1$
  }

  public static final String ACTION_DELETE()
  {
    return getLocalizedMessage(BUNDLE, Launcher2NLS.class.getClassLoader(), "ACTION_DELETE"); //$NON-NLS-1$
  }

  public static final String ACTION_FILTER_ENTRIES()
  {
    return getLocalizedMessage(BUNDLE, Launcher2NLS.class.getClassLoader(), "ACTION_FILTER_ENTRIES"); //$NON-NLS-1$
  }

  public static final String TOOLTIP_FILTER_ENTRIES()
  {
    return getLocalizedMessage(BUNDLE, Launcher2NLS.class.getClassLoader(), "TOOLTIP_FILTER_ENTRIES"); //$NON-NLS-1$
  }

  public static final String CMD_SYSTEM_PROPERTIES()
  {
    return getLocalizedMessage(BUNDLE, Launcher2NLS.class.getClassLoader(), "CMD_SYSTEM_PROPERTIES"); //$NON-NLS-1$
  }

  public static final String CMD_UNKNOWN_COMMAND()
  {
    return getLocalizedMessage(BUNDLE, Launcher2NLS.class.getClassLoader(), "CMD_UNKNOWN_COMMAND"); //$NON-NLS-1$
  }

  public static final String EO_DIALOG_MESSAGE()
  {
    return getLocalizedMessage(BUNDLE, Launcher2NLS.class.getClassLoader(), "EO_DIALOG_MESSAGE"); //$NON-NLS-1$
  }

  public static final String LABEL_LOG_INFO()
  {
    return getLocalizedMessage(BUNDLE, Launcher2NLS.class.getClassLoader(), "LABEL_LOG_INFO"); //$NON-NLS-1$
  }

  public static final String LABEL_LOG_WARNING()
  {
    return getLocalizedMessage(BUNDLE, Launcher2NLS.class.getClassLoader(), "LABEL_LOG_WARNING"); //$NON-NLS-1$
  }

  public static final String LABEL_LOG_ERROR()
  {
    return getLocalizedMessage(BUNDLE, Launcher2NLS.class.getClassLoader(), "LABEL_LOG_ERROR"); //$NON-NLS-1$
  }

  public static final String TITLE_CHOOSE_NAME()
  {
    return getLocalizedMessage(BUNDLE, Launcher2NLS.class.getClassLoader(), "TITLE_CHOOSE_NAME"); //$NON-NLS-1$
  }
}
