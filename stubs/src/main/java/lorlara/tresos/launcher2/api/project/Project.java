// Stand-in for the host tool's API: public view of a configuration project. Only members the plug-in calls.
package lorlara.tresos.launcher2.api.project;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.datamodel2.api.model.internal.ContextHelper;
import lorlara.tresos.datamodel2.data.node.types.AbstractDataNode;
import lorlara.tresos.launcher2.generator.CodeGeneratorRegistry;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.lib2.util.OperationStatus;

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

  /** @return the generation modes of the project's generators (a new, modifiable set) */
  public Set<String> getGeneratorModes()
  {
    return CodeGeneratorRegistry.INSTANCE.getSupportedModes(m_project);
  }

  /** Runs code generation in that mode (see {@link CodeGeneratorRegistry}). */
  public void generate(String mode, Map<GenerateOption, String> options, OperationStatus status)
  {
    CodeGeneratorRegistry.INSTANCE.generate(m_project, mode, options, status);
  }
}
