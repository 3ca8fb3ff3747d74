// Stand-in for the host tool's API: the template (settings and module configurations) of a configuration project. Only members the plug-in calls.
package lorlara.tresos.launcher2.project;

/**
 * The template of a configuration project; the stand-in's template is the project itself.
 */
public class ConfigurationProjectTemplate
{
  private final ConfigurationProject m_project;

  public ConfigurationProjectTemplate(ConfigurationProject project)
  {
    m_project = project;
  }

  public ConfigurationProject getProject()
  {
    return m_project;
  }
}
