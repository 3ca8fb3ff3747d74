// Stand-in for the host tool's API: common part of the data tree's nodes. Only members the plug-in calls.
package lorlara.tresos.datamodel2.data.node.types;

import java.util.Collections;
import java.util.List;

import lorlara.tresos.datamodel2.api.model.internal.OperationExecutionService;
import lorlara.tresos.datamodel2.data.DataModel;
import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.data.operations.AbstractNodeOperation;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A node of the data tree: a name, a definition name (the last step of its schema path), a kind, a parent and
 * whether it exists (a disabled node is an optional node that is not configured).
 */
public abstract class AbstractDataNode implements IDataNode
{
  public static final int KIND_CONTAINER = 1;

  public static final int KIND_CHOICE = 2;

  public static final int KIND_LIST = 3;

  public static final int KIND_REFERENCE = 4;

  public static final int KIND_PARAMETER = 5;

  private final String m_name;

  private final String m_defName;

  private final int m_kind;

  private ContainerDataNode m_parent;

  private boolean m_enabled = true;

  protected AbstractDataNode(String name, String defName, int kind)
  {
    m_name = name;
    m_defName = defName;
    m_kind = kind;
  }

  @Override
  public String getName()
  {
    return m_name;
  }

  public int getKind()
  {
    return m_kind;
  }

  public ContainerDataNode getParent()
  {
    return m_parent;
  }

  void setParent(ContainerDataNode parent)
  {
    m_parent = parent;
  }

  public boolean isEnabled()
  {
    return m_enabled;
  }

  /** @return whether this node and all its ancestors are enabled */
  public boolean isExisting()
  {
    return m_enabled && (m_parent == null || m_parent.isExisting());
  }

  /** @return the model the node belongs to, <code>null</code> once it was taken out of it */
  public DataModel getDataModel()
  {
    AbstractDataNode node = this;
    while (node.m_parent != null)
    {
      node = node.m_parent;
    }
    return node instanceof DataModel ? (DataModel) node : null;
  }

  @Override
  public List<? extends AbstractDataNode> getChilds()
  {
    return Collections.emptyList();
  }

  /** @return the child with this name, <code>null</code> if there is none */
  public AbstractDataNode getChild(String name)
  {
    return null;
  }

  @Override
  public String getValue()
  {
    return null;
  }

  /** @return the stored value (also of a disabled node) */
  public String getRawValue()
  {
    return null;
  }

  /** Sets value and existence without recording an operation; used by {@link AbstractNodeOperation}. */
  public void apply(String value, boolean enabled)
  {
    m_enabled = enabled;
  }

  /** @return the data path, e.g. <code>/AUTOSAR/Com/ComConfig/ComConfig_0</code> */
  public String getPath()
  {
    return m_parent == null ? "/" + m_name : m_parent.getPath() + "/" + m_name; //$NON-NLS-1$ //$NON-NLS-2$
  }

  /** @return the schema path, e.g. <code>/Com/ComConfig/ComConfig</code> ("" for the model root) */
  public String getSchemaPath()
  {
    return m_parent == null ? "" : m_parent.getSchemaPath() + "/" + m_defName; //$NON-NLS-1$ //$NON-NLS-2$
  }

  @Override
  public String getPathOfNode(String format)
  {
    return getPath();
  }

  @Override
  public INode getSchemaNode()
  {
    return new INode()
    {
      @Override
      public String getName()
      {
        return m_defName;
      }

      @Override
      public List<? extends INode> getChilds()
      {
        return Collections.emptyList();
      }

      @Override
      public String getValue()
      {
        return null;
      }

      @Override
      public String getPathOfNode(String format)
      {
        return getSchemaPath();
      }
    };
  }

  /**
   * Follows a path: "A/B" (children by name), ".." (parent), "." or "" (stay), or an absolute path starting with
   * "/" and the root's name, e.g. <code>/AUTOSAR/Com/ComGeneral</code>.
   *
   * @return the node, <code>null</code> if the path leads nowhere
   */
  public AbstractDataNode resolve(String path)
  {
    if (path == null)
    {
      return null;
    }
    String[] steps = path.split("/", -1); //$NON-NLS-1$
    AbstractDataNode node = this;
    int i = 0;
    if (path.startsWith("/")) //$NON-NLS-1$
    {
      while (node.m_parent != null)
      {
        node = node.m_parent;
      }
      if (steps.length < 2 || !steps[1].equals(node.m_name))
      {
        return null;
      }
      i = 2;
    }
    for (; i < steps.length && node != null; i++)
    {
      String step = steps[i].trim();
      if (step.equals("..")) //$NON-NLS-1$
      {
        node = node.m_parent;
      }
      else if (!step.isEmpty() && !step.equals(".")) //$NON-NLS-1$
      {
        node = node.getChild(step);
      }
    }
    return node;
  }

  /** Adds every node of this subtree whose schema path is <code>schemaPath</code>, in document order. */
  public void collectBySchema(String schemaPath, List<AbstractDataNode> result)
  {
    String own = getSchemaPath();
    if (own.equals(schemaPath))
    {
      result.add(this);
    }
    else if (own.isEmpty() || schemaPath.startsWith(own + "/")) //$NON-NLS-1$
    {
      for (AbstractDataNode child : getChilds())
      {
        child.collectBySchema(schemaPath, result);
      }
    }
  }

  /** Enables (creates) or disables (removes) the node; enabling also enables its ancestors. */
  public void setEnabled(boolean enabled)
  {
    if (enabled && m_parent != null)
    {
      m_parent.setEnabled(true);
    }
    change(getRawValue(), enabled);
  }

  /** Changes value and existence through an operation that a running transaction records. */
  protected void change(String value, boolean enabled)
  {
    String old = getRawValue();
    if (enabled == m_enabled && (old == null ? value == null : old.equals(value)))
    {
      return;
    }
    AbstractNodeOperation operation = new AbstractNodeOperation(this, value, enabled);
    DataModel model = getDataModel();
    OperationExecutionService.INSTANCE.execute(operation);
    if (model != null)
    {
      model.record(operation);
    }
  }

  /** Reads a node and its subtree from its XML element (see the stand-in's project file format). */
  public static AbstractDataNode read(Element element, String defName)
  {
    String name = element.getAttribute("name"); //$NON-NLS-1$
    String def = defName != null ? defName : name;
    AbstractDataNode node;
    switch (element.getTagName())
    {
      case "parameter": //$NON-NLS-1$
      case "reference": //$NON-NLS-1$
        node = ValueDataNode.read(element, name, def);
        break;
      case "list": //$NON-NLS-1$
        node = new ContainerDataNode(name, def, KIND_LIST);
        break;
      case "choice": //$NON-NLS-1$
        node = new ContainerDataNode(name, def, KIND_CHOICE);
        break;
      default:
        node = new ContainerDataNode(name, def, KIND_CONTAINER);
    }
    node.m_enabled = !"false".equals(element.getAttribute("enabled")); //$NON-NLS-1$ //$NON-NLS-2$
    if (node instanceof ContainerDataNode)
    {
      ((ContainerDataNode) node).readChildren(element);
    }
    return node;
  }

  /** @return the node and its subtree as an XML element of <code>document</code> */
  public Element write(Document document)
  {
    String[] tags = { "", "container", "choice", "list", "reference", "parameter" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
    Element element = document.createElement(tags[m_kind]);
    element.setAttribute("name", m_name); //$NON-NLS-1$
    if (!m_enabled)
    {
      element.setAttribute("enabled", "false"); //$NON-NLS-1$ //$NON-NLS-2$
    }
    return element;
  }

  @Override
  public String toString()
  {
    return getPath();
  }
}
