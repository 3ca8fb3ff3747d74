// Stand-in for the host tool's API: an importer/exporter set up in a project. Only members the plug-in calls.
package lorlara.tresos.launcher2.importexport.template;

/**
 * An importer or exporter of a project.
 */
public interface ImporterExporterTemplate
{
  String getName();

  /** @param mode 1 for export, 2 for import */
  boolean isModeSelected(int mode);
}
