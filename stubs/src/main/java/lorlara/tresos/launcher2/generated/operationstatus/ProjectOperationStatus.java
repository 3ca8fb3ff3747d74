// Stand-in for the host tool's API: statuses of the project management. Only members the plug-in calls.
package lorlara.tresos.launcher2.generated.operationstatus;

import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.lib2.util.ResourceHandler;
import lorlara.tresos.lib2.util.eclipse.OperationStatusRegistry;

/**
 * Statuses of the project management; texts in the launcher's OperationStatus bundle.
 */
public class ProjectOperationStatus extends APIOperationStatus
{
  static
  {
    ResourceHandler.registerResourceBundle("ProjectOperationStatus", //$NON-NLS-1$
        "lorlara.tresos.launcher2.generated.resources.OperationStatus", ProjectOperationStatus.class.getClassLoader()); //$NON-NLS-1$
  }

  public static final String CODE_IPROJECT_HAS_NO_CONFIG_PROJECT = OperationStatusRegistry.register(
      ProjectOperationStatus.class, "IPROJECT_HAS_NO_CONFIG_PROJECT", "PROJECT_1", ERROR); //$NON-NLS-1$ //$NON-NLS-2$

  public static final String CODE_GENERATION_MODE_NOT_SUPPORTED = OperationStatusRegistry.register(
      ProjectOperationStatus.class, "GENERATION_MODE_NOT_SUPPORTED", "PROJECT_2", ERROR); //$NON-NLS-1$ //$NON-NLS-2$

  public static final String CODE_UNRESOLVED_REFERENCE = OperationStatusRegistry.register(
      ProjectOperationStatus.class, "UNRESOLVED_REFERENCE", "PROJECT_3", ERROR); //$NON-NLS-1$ //$NON-NLS-2$

  public static final String CODE_GENERATED_FILE = OperationStatusRegistry.register(
      ProjectOperationStatus.class, "GENERATED_FILE", "PROJECT_4", INFO); //$NON-NLS-1$ //$NON-NLS-2$

  protected ProjectOperationStatus(String code, int severity, Object[] params)
  {
    super(code, severity, params, false);
  }

  @Override
  public String getResourceBundleName()
  {
    return "ProjectOperationStatus"; //$NON-NLS-1$
  }

  /** The Eclipse project holds no (loadable) configuration project. */
  public static final ProjectOperationStatus IPROJECT_HAS_NO_CONFIG_PROJECT(String projectName)
  {
    return new ProjectOperationStatus(CODE_IPROJECT_HAS_NO_CONFIG_PROJECT, ERROR, new Object[] { projectName });
  }

  public static final ProjectOperationStatus GENERATION_MODE_NOT_SUPPORTED(String mode)
  {
    return new ProjectOperationStatus(CODE_GENERATION_MODE_NOT_SUPPORTED, ERROR, new Object[] { mode });
  }

  /** Verification: a reference whose target does not exist. */
  public static final ProjectOperationStatus UNRESOLVED_REFERENCE(String path, String target)
  {
    return new ProjectOperationStatus(CODE_UNRESOLVED_REFERENCE, ERROR, new Object[] { path, target });
  }

  public static final ProjectOperationStatus GENERATED_FILE(String configuration, String file)
  {
    return new ProjectOperationStatus(CODE_GENERATED_FILE, INFO, new Object[] { configuration, file });
  }
}
