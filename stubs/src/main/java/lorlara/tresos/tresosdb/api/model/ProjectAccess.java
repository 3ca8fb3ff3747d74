// Stand-in for the host tool's API: a project's system model and its settings. Only members the plug-in calls.
package lorlara.tresos.tresosdb.api.model;

import java.util.ArrayList;
import java.util.List;

import lorlara.tresos.launcher2.generated.operationstatus.ProjectOperationStatus;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.launcher2.project.TresosProject;
import lorlara.tresos.lib2.api.util.Pair;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.tresosdb.generated.operationstatus.SystemModelOperationStatus;

/**
 * Finds a project's system model ({@link TresosDB}), its systems and ECU instances.
 */
public final class ProjectAccess
{
  private ProjectAccess()
  {
  }

  /** @return the root of the project's system model if it is of that type, otherwise <code>null</code> */
  public static <T extends IEntity> T getRootEntity(String projectName, Class<T> type, OperationStatus status)
  {
    TresosProject project = ProjectManager.getTresosProject(projectName);
    if (project == null)
    {
      status.addStatus(ProjectOperationStatus.IPROJECT_HAS_NO_CONFIG_PROJECT(projectName));
      return null;
    }
    TresosDB db = TresosDB.get(project, status);
    return db != null && type.isInstance(db.getRoot()) ? type.cast(db.getRoot()) : null;
  }

  /**
   * @param mandatory whether a missing setting is an error in <code>status</code>
   * @return the system and ECU instance the project's system model names, <code>null</code> if it names none
   */
  public static Pair<IEntity, IEntity> getSystemAndEcuInstance(String projectName, Class<? extends IEntity> type,
      boolean mandatory, OperationStatus status)
  {
    Entity root = (Entity) getRootEntity(projectName, type, status);
    if (root == null)
    {
      return null;
    }
    Entity system = root.dbGetTresosDB().find(root.get("system")); //$NON-NLS-1$
    Entity ecuInstance = root.dbGetTresosDB().find(root.get("ecuInstance")); //$NON-NLS-1$
    if (system == null || ecuInstance == null || !ecuInstance.getPath().startsWith(system.getPath() + "/")) //$NON-NLS-1$
    {
      if (mandatory)
      {
        status.addStatus(SystemModelOperationStatus.NO_SYSTEM_SETTINGS(projectName));
      }
      return null;
    }
    return new Pair<IEntity, IEntity>(system, ecuInstance);
  }

  /** @return the paths of all systems of the model */
  public static List<String> getAvailableSystemPaths(IEntity root)
  {
    List<String> paths = new ArrayList<>();
    for (Entity system : root.dbGetTresosDB().findAll("system")) //$NON-NLS-1$
    {
      paths.add(system.getPath());
    }
    return paths;
  }

  /** @return the paths of the system's ECU instances (empty if there is no such system) */
  public static List<String> getAvailableEcuInstancePaths(IEntity root, String systemPath)
  {
    List<String> paths = new ArrayList<>();
    Entity system = root.dbGetTresosDB().find(systemPath);
    for (Entity ecuInstance : system == null ? new ArrayList<Entity>() : system.getChildren("ecuInstance")) //$NON-NLS-1$
    {
      paths.add(ecuInstance.getPath());
    }
    return paths;
  }
}
