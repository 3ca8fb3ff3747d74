// Stand-in for the host tool's API: the system model database of a project. Only members the plug-in calls.
package lorlara.tresos.tresosdb.api.model;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import lorlara.tresos.datamodel2.data.DataModel;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.launcher2.project.TresosProject;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.generated.operationstatus.ErrorLogOperationStatus;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.tresosdb.api.model.v2.autosartoplevelstructure.IAUTOSAR;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The system model of a project with the model extender "SystemModel2": the plain XML file {@link #FILE} in the
 * project folder (an empty model if it is missing), read once and written back on every change. Elements with a
 * <code>name</code> make up the AUTOSAR paths, e.g. <code>/Systems/DemoSystem/DemoEcu</code>; the root
 * <code>systemModel</code> names the project's system and ECU instance (attributes <code>system</code>,
 * <code>ecuInstance</code>). {@link Entity} lists the kinds of elements.
 */
public final class TresosDB
{
  /** The model's file, relative to the project folder. */
  public static final String FILE = "systemmod/SystemModel.xml"; //$NON-NLS-1$

  private static final Map<File, TresosDB> s_databases = new HashMap<>();

  private final File m_file;

  private final Document m_document;

  private TresosDB(File file, Document document)
  {
    m_file = file;
    m_document = document;
  }

  /** @return the project's system model, <code>null</code> if the project has none (or it cannot be read) */
  public static TresosDB get(TresosProject project, OperationStatus status)
  {
    if (!project.hasModelExtender("SystemModel2")) //$NON-NLS-1$
    {
      return null;
    }
    File file = new File(project.getLocation(), FILE);
    synchronized (s_databases)
    {
      TresosDB db = s_databases.get(file);
      if (db == null)
      {
        try
        {
          DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
          Document document = file.isFile() ? builder.parse(file) : builder.newDocument();
          if (document.getDocumentElement() == null)
          {
            document.appendChild(document.createElement("systemModel")); //$NON-NLS-1$
          }
          stripWhitespace(document.getDocumentElement());
          db = new TresosDB(file, document);
          s_databases.put(file, db);
        }
        catch (Exception ex)
        {
          status.addStatus(ErrorLogOperationStatus.EXCEPTION_OCCURED(ex));
        }
      }
      return db;
    }
  }

  /** @return the system model of the project the data model belongs to, <code>null</code> if there is none */
  public static TresosDB get(DataModel model, OperationStatus status)
  {
    for (String name : ProjectManager.getProjectNames())
    {
      TresosProject project = ProjectManager.getTresosProject(name);
      if (project != null && project.getDataModel() == model)
      {
        return get(project, status);
      }
    }
    return null;
  }

  public File getDbFile()
  {
    return m_file;
  }

  public IAUTOSAR getRoot()
  {
    return (IAUTOSAR) Entity.of(this, m_document.getDocumentElement());
  }

  /** @return the element at the AUTOSAR path, <code>null</code> if there is none */
  public Entity find(String path)
  {
    for (Entity entity : findAll("*")) //$NON-NLS-1$
    {
      if (path != null && !path.isEmpty() && entity.getPath().equals(path))
      {
        return entity;
      }
    }
    return null;
  }

  /** @return the elements with this tag ("*" for all), in document order */
  public List<Entity> findAll(String tag)
  {
    List<Entity> result = new ArrayList<>();
    NodeList elements = m_document.getDocumentElement().getElementsByTagName(tag);
    for (int i = 0; i < elements.getLength(); i++)
    {
      result.add(Entity.of(this, (Element) elements.item(i)));
    }
    return result;
  }

  /** @return the element at the path, created if missing (with packages for missing steps before the last) */
  public Entity getOrCreate(String path, String tag)
  {
    Entity entity = (Entity) getRoot();
    String[] steps = path.replaceAll("^/+|/+$", "").split("/+"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    for (int i = 0; i < steps.length; i++)
    {
      Entity child = entity.getChild(steps[i]);
      entity = child != null ? child : entity.create(i == steps.length - 1 ? tag : "package", "name", steps[i]); //$NON-NLS-1$ //$NON-NLS-2$
    }
    return entity;
  }

  /** Writes the model to its file; a failure goes to the error log. */
  public void save()
  {
    try
    {
      m_file.getParentFile().mkdirs();
      Transformer transformer = TransformerFactory.newInstance().newTransformer();
      transformer.setOutputProperty(OutputKeys.INDENT, "yes"); //$NON-NLS-1$
      transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2"); //$NON-NLS-1$ //$NON-NLS-2$
      transformer.transform(new DOMSource(m_document), new StreamResult(m_file));
    }
    catch (Exception ex)
    {
      ErrorLog.INSTANCE.log(ex);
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
}
