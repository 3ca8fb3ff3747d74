// Stand-in for the host tool's API: a context (cursor) on a node of the data model. Only members the plug-in calls.
package lorlara.tresos.datamodel2.api.model;

import java.util.ArrayList;
import java.util.List;

import lorlara.tresos.datamodel2.api.model.internal.AbstractOperation;
import lorlara.tresos.datamodel2.data.DataModel;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.data.node.types.AbstractDataNode;
import lorlara.tresos.datamodel2.data.node.types.ValueDataNode;

/**
 * Points to one node of the data model and navigates from it. Paths: "A/B" (children), "..", or absolute data
 * paths such as <code>/AUTOSAR/Com/ComConfig</code>. The facets ({@link #opt}, {@link #any}, {@link #var},
 * {@link #ref}, {@link #ctr}, {@link #chc}, {@link #xpath}) view the node as what their name says. With option
 * "existing nodes only" (bit 0x4) navigation skips nodes that do not exist (are disabled). Two contexts are equal
 * when they point to the same node. Transactions are kept by the node's {@link DataModel}.
 */
public class DCtxt
{
  private static final int EXISTING_NODES_ONLY = 0x4;

  private static final String SCHEMA_PREFIX = "ASPathDataOfSchema:"; //$NON-NLS-1$

  public final Opt opt = new Opt();

  public final Any any = new Any();

  public final Var var = new Var();

  public final Ref ref = new Ref();

  public final Ctr ctr = new Ctr();

  public final Chc chc = new Chc();

  public final XPath xpath = new XPath();

  private final AbstractDataNode m_node;

  private int m_options;

  public DCtxt(INode node)
  {
    this(node, 0);
  }

  public DCtxt(INode node, int options)
  {
    if (!(node instanceof AbstractDataNode))
    {
      throw new IllegalArgumentException("Not a node of the data model: " + node); //$NON-NLS-1$
    }
    m_node = (AbstractDataNode) node;
    m_options = options;
  }

  /** @return the node the context points to */
  public INode getNode()
  {
    return m_node;
  }

  public String getName()
  {
    return m_node.getName();
  }

  /** @return 1 container, 2 choice, 3 list, 4 reference, 5 parameter */
  public int getKind()
  {
    return m_node.getKind();
  }

  /** @return the data path of the node */
  public String getPath()
  {
    return m_node.getPath();
  }

  /** @return the schema path of the node (the only format is the slash separated "XPath" one) */
  public String getSchemaPath(String format)
  {
    return m_node.getSchemaPath();
  }

  /** @return whether the node still belongs to a data model */
  public boolean isValid()
  {
    return m_node.getDataModel() != null;
  }

  /** @return whether the node and its ancestors exist (are enabled) */
  public boolean isExisting()
  {
    return m_node.isExisting();
  }

  /** @return whether the node at <code>path</code> exists */
  public boolean isExisting(String path)
  {
    AbstractDataNode node = m_node.resolve(path);
    return node != null && node.isExisting();
  }

  /** @return a context on the node at <code>path</code>, <code>null</code> if there is none */
  public DCtxt get(String path)
  {
    return wrap(m_node.resolve(path));
  }

  /** @return a context on the parent, <code>null</code> for the model root */
  public DCtxt getParent()
  {
    return wrap(m_node.getParent());
  }

  /** @return contexts on the children (list elements, container members, the chosen alternative) */
  public List<DCtxt> getChildren()
  {
    List<DCtxt> result = new ArrayList<>();
    for (AbstractDataNode child : m_node.getChilds())
    {
      DCtxt context = wrap(child);
      if (context != null)
      {
        result.add(context);
      }
    }
    return result;
  }

  /**
   * @param schemaPath an absolute schema path, e.g. <code>/Com/ComConfig/ComConfig/ComIPdu/</code> (a trailing
   *          '/' is ignored)
   * @return contexts on every node below this one with that schema path, <code>null</code> if the path is not
   *         absolute
   */
  public List<DCtxt> getFromSchema(String schemaPath)
  {
    if (schemaPath == null || !schemaPath.startsWith("/")) //$NON-NLS-1$
    {
      return null;
    }
    List<AbstractDataNode> nodes = new ArrayList<>();
    m_node.collectBySchema(schemaPath.replaceAll("/+$", ""), nodes); //$NON-NLS-1$ //$NON-NLS-2$
    List<DCtxt> result = new ArrayList<>();
    for (AbstractDataNode node : nodes)
    {
      DCtxt context = wrap(node);
      if (context != null)
      {
        result.add(context);
      }
    }
    return result;
  }

  public void startTransaction(String name)
  {
    model().startTransaction(name);
  }

  public void finishTransaction()
  {
    model().finishTransaction();
  }

  public void rollbackTransaction()
  {
    model().rollbackTransaction();
  }

  /** @return one log per change made in the running transaction */
  public List<TransactionLog> getTransactionLogs()
  {
    List<TransactionLog> logs = new ArrayList<>();
    for (AbstractOperation operation : model().getTransactionOperations())
    {
      logs.add(new TransactionLog(operation));
    }
    return logs;
  }

  private DataModel model()
  {
    DataModel model = m_node.getDataModel();
    if (model == null)
    {
      throw new IllegalStateException("Node is no longer part of a data model: " + m_node); //$NON-NLS-1$
    }
    return model;
  }

  private DCtxt wrap(AbstractDataNode node)
  {
    if (node == null || ((m_options & EXISTING_NODES_ONLY) != 0 && !node.isExisting()))
    {
      return null;
    }
    return new DCtxt(node, m_options);
  }

  private ValueDataNode valueNode(int kind)
  {
    return m_node.getKind() == kind ? (ValueDataNode) m_node : null;
  }

  @Override
  public boolean equals(Object obj)
  {
    return obj instanceof DCtxt && ((DCtxt) obj).m_node == m_node;
  }

  @Override
  public int hashCode()
  {
    return System.identityHashCode(m_node);
  }

  @Override
  public String toString()
  {
    return m_node.getPath();
  }

  /** The context's options. */
  public final class Opt
  {
    public void setOptions(int options)
    {
      m_options = options;
    }

    public boolean getExistingNodesOnly()
    {
      return (m_options & EXISTING_NODES_ONLY) != 0;
    }

    public void setExistingNodesOnly(boolean existingNodesOnly)
    {
      m_options = existingNodesOnly ? m_options | EXISTING_NODES_ONLY : m_options & ~EXISTING_NODES_ONLY;
    }
  }

  /** The node as a node of any kind. */
  public final class Any
  {
    public boolean isLst()
    {
      return m_node.getKind() == AbstractDataNode.KIND_LIST;
    }

    public boolean isEnabled()
    {
      return m_node.isExisting();
    }

    /** Creates (with its ancestors) or removes the node. */
    public void setEnable(boolean enable)
    {
      m_node.setEnabled(enable);
    }

    /**
     * @param path a path, or <code>ASPathDataOfSchema:</code> and a schema path for the first node of the model
     *          with that schema path
     */
    public DCtxt get(String path)
    {
      if (path != null && path.startsWith(SCHEMA_PREFIX))
      {
        List<AbstractDataNode> nodes = new ArrayList<>();
        DataModel model = m_node.getDataModel();
        if (model != null)
        {
          model.collectBySchema(path.substring(SCHEMA_PREFIX.length()).replaceAll("/+$", ""), nodes); //$NON-NLS-1$ //$NON-NLS-2$
        }
        return nodes.isEmpty() ? null : wrap(nodes.get(0));
      }
      return DCtxt.this.get(path);
    }
  }

  /** The node as a parameter. */
  public final class Var
  {
    /** @return a context on the parameter at <code>path</code>, <code>null</code> if there is none */
    public DCtxt get(String path)
    {
      DCtxt context = DCtxt.this.get(path);
      return context != null && context.getKind() == AbstractDataNode.KIND_PARAMETER ? context : null;
    }

    public boolean isEnabled()
    {
      return valueNode(AbstractDataNode.KIND_PARAMETER) != null && m_node.isExisting();
    }

    public boolean isInt()
    {
      ValueDataNode node = valueNode(AbstractDataNode.KIND_PARAMETER);
      return node != null && "integer".equals(node.getType()); //$NON-NLS-1$
    }

    /** @return the value, <code>null</code> if the node is no parameter, has no value or does not exist */
    public String getValue()
    {
      ValueDataNode node = valueNode(AbstractDataNode.KIND_PARAMETER);
      return node != null ? node.getValue() : null;
    }

    /** @return the value of the parameter at <code>path</code> */
    public String getValue(String path)
    {
      DCtxt context = get(path);
      return context != null ? context.var.getValue() : null;
    }

    public String getString()
    {
      return getValue();
    }

    /** @return the value as integer (decimal or 0x hex), 0 if it is none */
    public long getInt()
    {
      String value = getValue();
      try
      {
        return value == null ? 0 : Long.decode(value.trim()).longValue();
      }
      catch (NumberFormatException ex)
      {
        return 0;
      }
    }

    public boolean getBool()
    {
      String value = getValue();
      return value != null && (value.trim().equalsIgnoreCase("true") || value.trim().equals("1")); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /** Sets the value (creating the parameter if it does not exist). */
    public boolean setInt(long value)
    {
      ValueDataNode node = valueNode(AbstractDataNode.KIND_PARAMETER);
      if (node == null)
      {
        return false;
      }
      node.setValue(Long.toString(value));
      return true;
    }
  }

  /** The node as a reference. */
  public final class Ref
  {
    public boolean isEnabled()
    {
      return valueNode(AbstractDataNode.KIND_REFERENCE) != null && m_node.isExisting();
    }

    /** @return whether the node is a reference or a list of references */
    public boolean isRef()
    {
      return valueNode(AbstractDataNode.KIND_REFERENCE) != null || isLst();
    }

    /** @return whether the node is a list of references */
    public boolean isLst()
    {
      return m_node.getKind() == AbstractDataNode.KIND_LIST && !m_node.getChilds().isEmpty()
          && m_node.getChilds().get(0).getKind() == AbstractDataNode.KIND_REFERENCE;
    }

    /** @return the reference's value: the data path of the referenced node */
    public String getValue()
    {
      ValueDataNode node = valueNode(AbstractDataNode.KIND_REFERENCE);
      return node != null ? node.getValue() : null;
    }

    public boolean isValidRef()
    {
      ValueDataNode node = valueNode(AbstractDataNode.KIND_REFERENCE);
      return node != null && node.getValue() != null && node.resolve(node.getValue()) != null;
    }

    public boolean isValidRef(String path)
    {
      DCtxt context = DCtxt.this.get(path);
      return context != null && context.ref.isValidRef();
    }

    /** @return a context on the referenced node, <code>null</code> if the reference is not valid */
    public DCtxt getRef()
    {
      return isValidRef() ? wrap(m_node.resolve(getValue())) : null;
    }

    /** @return a context on the node referenced by the reference at <code>path</code> */
    public DCtxt getRef(String path)
    {
      DCtxt context = DCtxt.this.get(path);
      return context != null ? context.ref.getRef() : null;
    }
  }

  /** The node as a container. */
  public final class Ctr
  {
    public String getName()
    {
      return m_node.getName();
    }

    public boolean isEnabled()
    {
      return m_node.getKind() <= AbstractDataNode.KIND_LIST && m_node.isExisting();
    }

    /** @return contexts on the elements of the list at <code>path</code>, <code>null</code> if there is none */
    public List<DCtxt> getEntries(String path)
    {
      DCtxt list = DCtxt.this.get(path);
      return list != null && list.any.isLst() ? list.getChildren() : null;
    }
  }

  /** The node as a choice. */
  public final class Chc
  {
    /** @return a context on the chosen alternative of the choice at <code>path</code> */
    public DCtxt get(String path)
    {
      AbstractDataNode choice = m_node.resolve(path);
      if (choice == null || choice.getKind() != AbstractDataNode.KIND_CHOICE || choice.getChilds().isEmpty())
      {
        return null;
      }
      return wrap(choice.getChilds().get(0));
    }
  }

  /** Navigation by path. */
  public final class XPath
  {
    public DCtxt get(String path)
    {
      return DCtxt.this.get(path);
    }
  }
}
