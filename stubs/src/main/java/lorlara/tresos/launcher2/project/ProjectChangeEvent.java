// Stand-in for the host tool's API: a change of a project. Only members the plug-in calls.
package lorlara.tresos.launcher2.project;

import lorlara.tresos.launcher2.module.ModuleConfiguration;

/**
 * A project change; its type is one bit.
 */
public class ProjectChangeEvent
{
  /** The project was loaded (or loaded again). */
  public static final int PROJECT_LOADED = 0x8;

  private final TresosProject m_project;

  private final ModuleConfiguration m_configuration;

  private final int m_type;

  public ProjectChangeEvent(TresosProject project, ModuleConfiguration configuration, int type)
  {
    m_project = project;
    m_configuration = configuration;
    m_type = type;
  }

  public TresosProject getProject()
  {
    return m_project;
  }

  /** @return the module configuration concerned, <code>null</code> for changes of the whole project */
  public ModuleConfiguration getConfiguration()
  {
    return m_configuration;
  }

  public int getType()
  {
    return m_type;
  }
}
