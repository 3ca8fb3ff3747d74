// Stand-in for the host tool's API: public view of a module configuration. Only members the plug-in calls.
package lorlara.tresos.launcher2.api.project;

/**
 * A module configuration of a project.
 */
public interface ModuleConfiguration
{
  String getName();

  /** @return the id of the configured module */
  String getId();

  boolean isEnabled();
}
