// Stand-in for the host tool's API: the module configurations the COM importer can fill. Only members the plug-in calls.
package lorlara.tresos.comimporter.importer;

import java.util.ArrayList;
import java.util.List;

import lorlara.tresos.launcher2.module.ModuleConfiguration;
import lorlara.tresos.launcher2.project.ConfigurationProjectTemplate;
import lorlara.tresos.lib2.util.OperationStatus;

/**
 * Lists, per module type, the project's module configurations an import can go into.
 */
public class ComModuleConfigAccessor
{
  private final ConfigurationProjectTemplate m_template;

  public ComModuleConfigAccessor(ConfigurationProjectTemplate template)
  {
    m_template = template;
  }

  /**
   * @return "Do not import this module", then a label "&lt;configuration name&gt; (&lt;module id&gt;)" for each
   *         module configuration of that type
   */
  public List<String> getAvailableLabels(String moduleType, OperationStatus status)
  {
    List<String> labels = new ArrayList<>();
    labels.add("Do not import this module"); //$NON-NLS-1$
    for (ModuleConfiguration configuration : m_template.getProject().getModuleConfigurations())
    {
      if (configuration.getModule().getType().equals(moduleType))
      {
        labels.add(configuration.getName() + " (" + configuration.getId() + ")"); //$NON-NLS-1$ //$NON-NLS-2$
      }
    }
    return labels;
  }
}
