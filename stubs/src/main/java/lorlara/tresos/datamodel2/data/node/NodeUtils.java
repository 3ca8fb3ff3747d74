// Stand-in for the host tool's API: helpers for data node names. Only members the plug-in calls.
package lorlara.tresos.datamodel2.data.node;

import java.util.regex.Pattern;

/**
 * Helpers for node names.
 */
public final class NodeUtils
{
  private static final Pattern SHORT_NAME = Pattern.compile("[A-Za-z][A-Za-z0-9_]*"); //$NON-NLS-1$

  private NodeUtils()
  {
  }

  /**
   * @param name the name to check
   * @param strict <code>true</code>: a short name (a letter, then letters, digits or '_'); <code>false</code>: any
   *          text without '/'
   * @param maxLength the longest allowed name, -1 for no limit
   * @return whether the name is a valid node name
   */
  public static boolean checkNodeName(String name, boolean strict, int maxLength)
  {
    if (name == null || name.isEmpty() || (maxLength >= 0 && name.length() > maxLength))
    {
      return false;
    }
    return strict ? SHORT_NAME.matcher(name).matches() : name.indexOf('/') < 0;
  }
}
