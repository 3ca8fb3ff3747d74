// Stand-in for the host tool's API: the options of a COM import. Only members the plug-in calls.
package lorlara.tresos.comimporter.options;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Options of a COM import by name, e.g. <code>ecuInstance</code> (the path of the ECU instance to import) and
 * <code>config_&lt;module type&gt;</code> (the module configuration to import into).
 */
public abstract class AbstractComParserOptions
{
  private final Map<String, String> m_options;

  protected AbstractComParserOptions(Map<String, String> options)
  {
    m_options = new HashMap<>(options);
  }

  /** @return all options, unmodifiable */
  public Map<String, String> getOptions()
  {
    return Collections.unmodifiableMap(m_options);
  }

  public String getEcuInstancePath()
  {
    return m_options.get("ecuInstance"); //$NON-NLS-1$
  }

  /** @return whether both are <code>null</code> or equal */
  protected static boolean equals(Object first, Object second)
  {
    return Objects.equals(first, second);
  }
}
