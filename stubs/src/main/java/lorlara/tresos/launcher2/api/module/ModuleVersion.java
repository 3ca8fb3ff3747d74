// Stand-in for the host tool's API: a module version. Only members the plug-in calls.
package lorlara.tresos.launcher2.api.module;

import java.util.Objects;

/**
 * A version as written, e.g. <code>3.0.0</code>; equal when the texts are.
 */
public class ModuleVersion
{
  private final String m_version;

  public ModuleVersion(String version)
  {
    m_version = version;
  }

  @Override
  public boolean equals(Object obj)
  {
    return obj instanceof ModuleVersion && Objects.equals(((ModuleVersion) obj).m_version, m_version);
  }

  @Override
  public int hashCode()
  {
    return Objects.hashCode(m_version);
  }

  @Override
  public String toString()
  {
    return String.valueOf(m_version);
  }
}
