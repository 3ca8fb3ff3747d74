// Stand-in for the host tool's API: a project of the host tool. Only members the plug-in calls.
package lorlara.tresos.launcher2.project;

import java.io.File;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import lorlara.tresos.datamodel2.data.DataModel;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;

import org.eclipse.core.resources.IProject;
import org.w3c.dom.Element;

/**
 * A project: a folder of the workspace (an Eclipse project when the platform runs) with the stand-in's project
 * file, its data model and its launcher settings. {@link ProjectManager} loads and saves it.
 */
public abstract class TresosProject
{
  private final String m_name;

  private final IProject m_project;

  private final File m_location;

  private final DataModel m_dataModel = newDataModel();

  private final LauncherNaturePreferencesAccessor m_preferences = new LauncherNaturePreferencesAccessor();

  private final Set<String> m_modelExtenders = new LinkedHashSet<>();

  private boolean m_loaded;

  protected TresosProject(String name, IProject project, File location)
  {
    m_name = name;
    m_project = project;
    m_location = location;
  }

  private static DataModel newDataModel()
  {
    try
    {
      return new DataModel();
    }
    catch (InvalidOperationException ex)
    {
      throw new IllegalStateException(ex);
    }
  }

  public String getName()
  {
    return m_name;
  }

  /** @return the Eclipse project, <code>null</code> when the project was found without the platform running */
  public IProject getProject()
  {
    return m_project;
  }

  /** @return the project's folder */
  public File getLocation()
  {
    return m_location;
  }

  public boolean isLoaded()
  {
    return m_loaded;
  }

  public DataModel getDataModel()
  {
    return m_dataModel;
  }

  public LauncherNaturePreferencesAccessor getLauncherNaturePreferencesAccessor()
  {
    return m_preferences;
  }

  /** @return the file at <code>path</code> (relative to the project folder); its folder is created if missing */
  public File getPathInProject(String path, OperationStatus status)
  {
    File file = new File(m_location, path);
    file.getParentFile().mkdirs();
    return file;
  }

  /** @return whether the project file lists the model extender (e.g. "SystemModel2") */
  public boolean hasModelExtender(String name)
  {
    return m_modelExtenders.contains(name);
  }

  /** Writes the launcher settings into the project file. */
  public void updatePreferences(OperationStatus status)
  {
    ProjectManager.savePreferences(this, status);
  }

  /** @return the project's template, <code>null</code> for projects without one */
  public ConfigurationProjectTemplate getTemplate(OperationStatus status)
  {
    return null;
  }

  /** Reads the project from the root element of its project file. */
  protected void read(Element project)
  {
    m_preferences.read(project);
    m_modelExtenders.clear();
    m_modelExtenders.addAll(Arrays.asList(project.getAttribute("modelExtenders").split("[\\s,]+"))); //$NON-NLS-1$ //$NON-NLS-2$
    m_modelExtenders.remove(""); //$NON-NLS-1$
    m_loaded = true;
  }

  /** Writes the project into the (empty) root element of its project file. */
  protected void write(Element project)
  {
    if (!m_modelExtenders.isEmpty())
    {
      project.setAttribute("modelExtenders", String.join(" ", m_modelExtenders)); //$NON-NLS-1$ //$NON-NLS-2$
    }
    m_preferences.write(project);
  }
}
