// Stand-in for the host tool's API: finds, loads and saves the workspace's projects. Only members the plug-in calls.
package lorlara.tresos.launcher2.project;

import java.io.File;
import java.io.Writer;
import java.net.URI;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import lorlara.tresos.lib2.generated.operationstatus.ErrorLogOperationStatus;
import lorlara.tresos.lib2.util.OperationStatus;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The projects of the workspace: every folder of the workspace location holding a project file
 * (<code>project.xml</code>) is a configuration project. When the platform runs, such folders become open Eclipse
 * projects; otherwise the workspace is the folder of <code>osgi.instance.area</code> (or the current directory).
 */
public final class ProjectManager
{
  /** Name of the stand-in's project file in a project folder. */
  public static final String PROJECT_FILE = "project.xml"; //$NON-NLS-1$

  private static final Map<String, TresosProject> s_projects = new LinkedHashMap<>();

  private static final List<IProjectChangeListener> s_listeners = new CopyOnWriteArrayList<>();

  private ProjectManager()
  {
  }

  /**
   * Finds the projects of the workspace (imports and opens their Eclipse projects) and loads them.
   *
   * @param projectNames the projects to take, <code>null</code> for all
   */
  public static void init(String[] projectNames, IProgressMonitor monitor, OperationStatus status)
  {
    File[] folders = workspaceLocation().listFiles(f -> new File(f, PROJECT_FILE).isFile());
    Arrays.sort(folders == null ? new File[0] : folders);
    for (File folder : folders == null ? new File[0] : folders)
    {
      String name = folder.getName();
      if (projectNames != null && !Arrays.asList(projectNames).contains(name))
      {
        continue;
      }
      ConfigurationProject project;
      synchronized (s_projects)
      {
        project = (ConfigurationProject) s_projects.get(name);
        if (project == null)
        {
          project = new ConfigurationProject(name, openProject(folder, monitor, status), folder);
          s_projects.put(name, project);
        }
      }
      if (!project.isLoaded())
      {
        loadProject(project, monitor, status);
      }
    }
  }

  /** Reads the project from its project file and tells the listeners ({@link ProjectChangeEvent#PROJECT_LOADED}). */
  public static void loadProject(ConfigurationProject project, IProgressMonitor monitor, OperationStatus status)
  {
    Document document = parse(new File(project.getLocation(), PROJECT_FILE), status);
    if (document != null)
    {
      project.read(document.getDocumentElement());
      fire(new ProjectChangeEvent(project, null, ProjectChangeEvent.PROJECT_LOADED));
    }
  }

  /** Writes the project (settings and data model) to its project file. */
  public static void saveProject(TresosProject project, IProgressMonitor monitor, OperationStatus status)
  {
    try
    {
      Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
      project.write((Element) document.appendChild(document.createElement("project"))); //$NON-NLS-1$
      write(document, project, status);
    }
    catch (Exception ex)
    {
      status.addStatus(ErrorLogOperationStatus.EXCEPTION_OCCURED(ex));
    }
  }

  /** Writes only the launcher settings into the project file, the rest of the file stays as it is. */
  static void savePreferences(TresosProject project, OperationStatus status)
  {
    Document document = parse(new File(project.getLocation(), PROJECT_FILE), status);
    if (document != null)
    {
      project.getLauncherNaturePreferencesAccessor().write(document.getDocumentElement());
      write(document, project, status);
    }
  }

  public static TresosProject getTresosProject(String name)
  {
    synchronized (s_projects)
    {
      return s_projects.get(name);
    }
  }

  /** @return the names of the known projects */
  public static List<String> getProjectNames()
  {
    synchronized (s_projects)
    {
      return new ArrayList<>(s_projects.keySet());
    }
  }

  public static TresosProject getTresosProject(IProject project)
  {
    return project == null ? null : getTresosProject(project.getName());
  }

  /** @return the project if it is a configuration project, otherwise <code>null</code> */
  public static ConfigurationProject getConfigurationProject(String name)
  {
    TresosProject project = getTresosProject(name);
    return project instanceof ConfigurationProject ? (ConfigurationProject) project : null;
  }

  public static ConfigurationProject getConfigurationProject(IProject project)
  {
    return project == null ? null : getConfigurationProject(project.getName());
  }

  public static void addProjectChangedListener(IProjectChangeListener listener)
  {
    s_listeners.add(listener);
  }

  public static void removeProjectChangedListener(IProjectChangeListener listener)
  {
    s_listeners.remove(listener);
  }

  /** Tells every listener whose mask matches, higher priority first. */
  private static void fire(ProjectChangeEvent event)
  {
    IProjectChangeListener[] listeners = s_listeners.toArray(new IProjectChangeListener[0]);
    Arrays.sort(listeners, Comparator.comparingInt(IProjectChangeListener::getPriority).reversed());
    for (IProjectChangeListener listener : listeners)
    {
      if ((listener.getMask() & event.getType()) != 0)
      {
        listener.noteProjectChange(event);
      }
    }
  }

  private static boolean isPlatformRunning()
  {
    try
    {
      return ResourcesPlugin.getPlugin() != null;
    }
    catch (LinkageError ex)
    {
      return false;
    }
  }

  private static File workspaceLocation()
  {
    if (isPlatformRunning())
    {
      return ResourcesPlugin.getWorkspace().getRoot().getLocation().toFile();
    }
    String area = System.getProperty("osgi.instance.area", System.getProperty("user.dir")); //$NON-NLS-1$ //$NON-NLS-2$
    return area.startsWith("file:") ? new File(URI.create(area)) : new File(area); //$NON-NLS-1$
  }

  /** @return the folder's Eclipse project, imported and opened, <code>null</code> without the platform */
  private static IProject openProject(File folder, IProgressMonitor monitor, OperationStatus status)
  {
    if (!isPlatformRunning())
    {
      return null;
    }
    IWorkspace workspace = ResourcesPlugin.getWorkspace();
    IProject project = workspace.getRoot().getProject(folder.getName());
    try
    {
      if (!project.exists())
      {
        File dotProject = new File(folder, ".project"); //$NON-NLS-1$
        IProjectDescription description = dotProject.isFile()
            ? workspace.loadProjectDescription(new Path(dotProject.getAbsolutePath()))
            : workspace.newProjectDescription(folder.getName());
        description.setName(folder.getName());
        description.setLocation(null);
        project.create(description, monitor);
      }
      if (!project.isOpen())
      {
        project.open(monitor);
      }
    }
    catch (CoreException ex)
    {
      status.addStatus(ErrorLogOperationStatus.EXCEPTION_OCCURED(ex));
    }
    return project;
  }

  private static Document parse(File file, OperationStatus status)
  {
    try
    {
      Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
      stripWhitespace(document.getDocumentElement());
      return document;
    }
    catch (Exception ex)
    {
      status.addStatus(ErrorLogOperationStatus.EXCEPTION_OCCURED(ex));
      return null;
    }
  }

  private static void stripWhitespace(Node node)
  {
    for (Node n = node.getFirstChild(); n != null;)
    {
      Node next = n.getNextSibling();
      if (n.getNodeType() == Node.TEXT_NODE && n.getNodeValue().trim().isEmpty())
      {
        node.removeChild(n);
      }
      stripWhitespace(n);
      n = next;
    }
  }

  private static void write(Document document, TresosProject project, OperationStatus status)
  {
    try
    {
      Transformer transformer = TransformerFactory.newInstance().newTransformer();
      transformer.setOutputProperty(OutputKeys.INDENT, "yes"); //$NON-NLS-1$
      transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes"); //$NON-NLS-1$
      transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2"); //$NON-NLS-1$ //$NON-NLS-2$
      try (Writer out = Files.newBufferedWriter(new File(project.getLocation(), PROJECT_FILE).toPath()))
      {
        out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + System.lineSeparator()); //$NON-NLS-1$
        transformer.transform(new DOMSource(document), new StreamResult(out));
      }
      if (project.getProject() != null)
      {
        project.getProject().refreshLocal(IResource.DEPTH_ONE, null);
      }
    }
    catch (Exception ex)
    {
      status.addStatus(ErrorLogOperationStatus.EXCEPTION_OCCURED(ex));
    }
  }
}
