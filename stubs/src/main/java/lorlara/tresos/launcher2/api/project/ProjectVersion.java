// Stand-in for the host tool's API: a project's release version. Only members the plug-in calls.
package lorlara.tresos.launcher2.api.project;

import java.util.Objects;

/**
 * The release version of a project, e.g. <code>3.0</code>; "-1" stands for modules of mixed releases.
 */
public class ProjectVersion
{
  private final String m_version;

  public ProjectVersion(String version)
  {
    m_version = version;
  }

  public boolean isMixedVersion()
  {
    return "-1".equals(m_version); //$NON-NLS-1$
  }

  @Override
  public boolean equals(Object obj)
  {
    return obj instanceof ProjectVersion && Objects.equals(((ProjectVersion) obj).m_version, m_version);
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
