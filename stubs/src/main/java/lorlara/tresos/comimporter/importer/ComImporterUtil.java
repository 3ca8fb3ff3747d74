// Stand-in for the host tool's API: what the COM importer can fill in a project. Only members the plug-in calls.
package lorlara.tresos.comimporter.importer;

import java.util.Set;
import java.util.TreeSet;

import lorlara.tresos.launcher2.module.ModuleConfiguration;
import lorlara.tresos.launcher2.project.ConfigurationProjectTemplate;

/**
 * Helpers of the COM importer.
 */
public final class ComImporterUtil
{
  private ComImporterUtil()
  {
  }

  /** @return the module types of the project's module configurations of category "communication", sorted */
  public static Set<String> getAvailableConfigTypes(ConfigurationProjectTemplate template)
  {
    Set<String> types = new TreeSet<>();
    for (ModuleConfiguration configuration : template.getProject().getModuleConfigurations())
    {
      if ("communication".equals(configuration.getModule().getCategory())) //$NON-NLS-1$
      {
        types.add(configuration.getModule().getType());
      }
    }
    return types;
  }
}
