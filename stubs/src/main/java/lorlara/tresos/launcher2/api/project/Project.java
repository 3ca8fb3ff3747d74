// Stand-in for the host tool's API: public view of a configuration project. Only members the plug-in calls.
package lorlara.tresos.launcher2.api.project;

import java.util.ArrayList;
import java.util.List;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.datamodel2.api.model.internal.ContextHelper;
import lorlara.tresos.datamodel2.data.node.types.AbstractDataNode;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.project.ProjectManager;

/**
 * The configuration project a data model belongs to.
 */
public class Project
{
  /** Options of a generator run. */
  public enum GenerateOption
  {
    GENERATE_CONFIGS, VERIFY, BACKEND_MODE
  }

  private final ConfigurationProject m_project;

  private Project(ConfigurationProject project)
  {
    m_project = project;
  }

  /** @return the project whose data model holds the context's node, <code>null</code> if none does */
  public static Project get(DCtxt context)
  {
    if (context == null)
    {
      return null;
    }
    Object model = ((AbstractDataNode) ContextHelper.getNode(context)).getDataModel();
    for (String name : ProjectManager.getProjectNames())
    {
      ConfigurationProject project = ProjectManager.getConfigurationProject(name);
      if (project != null && project.getDataModel() == model)
      {
        return new Project(project);
      }
    }
    return null;
  }

  public boolean isOpenAndLoaded()
  {
    return (m_project.getProject() == null || m_project.getProject().isOpen()) && m_project.isLoaded();
  }

  public List<ModuleConfiguration> getModuleConfigurations()
  {
    return new ArrayList<>(m_project.getModuleConfigurations());
  }
}
