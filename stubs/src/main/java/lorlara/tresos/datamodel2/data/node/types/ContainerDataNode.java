// Stand-in for the host tool's API: a container, list or choice of the data tree. Only members the plug-in calls.
package lorlara.tresos.datamodel2.data.node.types;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A node with children: a container, a list (its elements take the list's name as definition name) or a choice
 * (it holds the chosen alternative only).
 */
public class ContainerDataNode extends AbstractDataNode
{
  private final List<AbstractDataNode> m_children = new ArrayList<>();

  public ContainerDataNode(String name, String defName, int kind)
  {
    super(name, defName, kind);
  }

  @Override
  public List<AbstractDataNode> getChilds()
  {
    return Collections.unmodifiableList(m_children);
  }

  @Override
  public AbstractDataNode getChild(String name)
  {
    for (AbstractDataNode child : m_children)
    {
      if (child.getName().equals(name))
      {
        return child;
      }
    }
    return null;
  }

  /** Appends a child (used while reading a model). */
  public void addChild(AbstractDataNode child)
  {
    m_children.add(child);
    child.setParent(this);
  }

  /** Takes all children out of the tree (used before a model is read again). */
  public void removeChildren()
  {
    for (AbstractDataNode child : m_children)
    {
      child.setParent(null);
    }
    m_children.clear();
  }

  /** Reads the child elements of <code>element</code> as children. */
  public void readChildren(Element element)
  {
    for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (n instanceof Element)
      {
        addChild(read((Element) n, getKind() == KIND_LIST ? getName() : null));
      }
    }
  }

  /** Writes the children into <code>element</code>. */
  public void writeChildren(Element element)
  {
    for (AbstractDataNode child : m_children)
    {
      element.appendChild(child.write(element.getOwnerDocument()));
    }
  }

  @Override
  public Element write(Document document)
  {
    Element element = super.write(document);
    writeChildren(element);
    return element;
  }
}
