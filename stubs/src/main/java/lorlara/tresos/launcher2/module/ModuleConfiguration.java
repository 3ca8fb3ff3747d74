// Stand-in for the host tool's API: a module configuration of a configuration project. Only members the plug-in calls.
package lorlara.tresos.launcher2.module;

import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.data.node.types.ContainerDataNode;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.lib2.util.OperationStatus;

/**
 * A module configuration: a name, the configured module, whether it is enabled, and its node in the project's data
 * model (<code>/AUTOSAR/&lt;name&gt;</code>, schema path <code>/&lt;module type&gt;</code>).
 */
public class ModuleConfiguration implements lorlara.tresos.launcher2.api.project.ModuleConfiguration
{
  private final ConfigurationProject m_project;

  private final ModuleHandle m_module;

  private final ContainerDataNode m_node;

  private final boolean m_enabled;

  public ModuleConfiguration(ConfigurationProject project, ModuleHandle module, ContainerDataNode node,
      boolean enabled)
  {
    m_project = project;
    m_module = module;
    m_node = node;
    m_enabled = enabled;
  }

  @Override
  public String getName()
  {
    return m_node.getName();
  }

  @Override
  public String getId()
  {
    return m_module.getId();
  }

  @Override
  public boolean isEnabled()
  {
    return m_enabled;
  }

  public ModuleHandle getModule()
  {
    return m_module;
  }

  public ConfigurationProject getProject()
  {
    return m_project;
  }

  /** @return the configuration's root node (one) */
  public IDataNode[] getConfigurationNodes(OperationStatus status)
  {
    return new IDataNode[] { m_node };
  }

  /** @return the configuration's root node */
  public ContainerDataNode getNode()
  {
    return m_node;
  }
}
