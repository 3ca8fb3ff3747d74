// Stand-in for the host tool's API: a model read from and written to a file. Only members the plug-in calls.
package lorlara.tresos.datamodel2.api.model;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import lorlara.tresos.lib2.generated.operationstatus.ErrorLogOperationStatus;
import lorlara.tresos.lib2.util.OperationStatus;

import org.eclipse.core.runtime.IProgressMonitor;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * An XML model file: {@link #load} reads it, {@link #save} writes it to the current location. The save option
 * <code>exportPaths</code> (comma separated) restricts the output to the elements at those paths; an element's
 * path is made of the <code>name</code> attributes of it and its ancestors, e.g. <code>/EB/PostBuildLoadable</code>.
 */
public class RCtxt
{
  private Location m_location;

  private Document m_document;

  private RCtxt(Location location)
  {
    m_location = location;
  }

  public static RCtxt create(Location location)
  {
    return new RCtxt(location);
  }

  public void setLocation(Location location)
  {
    m_location = location;
  }

  public void load(IProgressMonitor monitor, Map<String, String> options, OperationStatus status)
  {
    try
    {
      m_document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(m_location.getFile());
    }
    catch (Exception ex)
    {
      status.addStatus(ErrorLogOperationStatus.EXCEPTION_OCCURED(ex));
    }
  }

  public void save(IProgressMonitor monitor, Map<String, String> options, OperationStatus status)
  {
    if (m_document == null)
    {
      return;
    }
    try
    {
      Document out = m_document;
      String paths = options != null ? options.get("exportPaths") : null; //$NON-NLS-1$
      if (paths != null)
      {
        out = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element root = (Element) out.appendChild(out.importNode(m_document.getDocumentElement(), false));
        List<String> wanted = Arrays.asList(paths.replaceAll("/+(,|$)", "$1").split("\\s*,\\s*")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        NodeList all = m_document.getElementsByTagName("*"); //$NON-NLS-1$
        for (int i = 0; i < all.getLength(); i++)
        {
          if (wanted.contains(path(all.item(i))))
          {
            root.appendChild(out.importNode(all.item(i), true));
          }
        }
      }
      File file = m_location.getFile();
      file.getAbsoluteFile().getParentFile().mkdirs();
      Transformer transformer = TransformerFactory.newInstance().newTransformer();
      transformer.setOutputProperty(OutputKeys.INDENT, "yes"); //$NON-NLS-1$
      transformer.transform(new DOMSource(out), new StreamResult(file));
    }
    catch (Exception ex)
    {
      status.addStatus(ErrorLogOperationStatus.EXCEPTION_OCCURED(ex));
    }
  }

  private static String path(Node node)
  {
    StringBuilder path = new StringBuilder();
    for (Node n = node; n instanceof Element; n = n.getParentNode())
    {
      if (((Element) n).hasAttribute("name")) //$NON-NLS-1$
      {
        path.insert(0, "/" + ((Element) n).getAttribute("name")); //$NON-NLS-1$ //$NON-NLS-2$
      }
    }
    return path.toString();
  }
}
