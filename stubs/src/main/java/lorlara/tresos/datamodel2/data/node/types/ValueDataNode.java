// Stand-in for the host tool's API: a parameter or reference of the data tree. Only members the plug-in calls.
package lorlara.tresos.datamodel2.data.node.types;

import java.util.LinkedHashMap;
import java.util.Map;

import lorlara.tresos.datamodel2.data.node.IAttributeConstants;
import lorlara.tresos.datamodel2.data.node.IValueNode;
import lorlara.tresos.lib2.util.OperationStatus;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

/**
 * A parameter (typed: string, integer, boolean, float or enumeration) or a reference (its value is the data path
 * of the referenced node). Further attributes (e.g. "default", "origin") are kept as they are read.
 */
public class ValueDataNode extends AbstractDataNode implements IValueNode
{
  private final String m_type;

  private final Map<String, String> m_attributes = new LinkedHashMap<>();

  private String m_value;

  public ValueDataNode(String name, String defName, int kind, String type)
  {
    super(name, defName, kind);
    m_type = type;
  }

  /** @return "string", "integer", "boolean", "float", "enumeration" or "reference" */
  public String getType()
  {
    return m_type;
  }

  @Override
  public String getValue()
  {
    return isExisting() ? m_value : null;
  }

  @Override
  public String getRawValue()
  {
    return m_value;
  }

  @Override
  public void apply(String value, boolean enabled)
  {
    super.apply(value, enabled);
    m_value = value;
  }

  /** Sets the value (and creates the node if it did not exist). */
  public void setValue(String value)
  {
    if (getParent() != null)
    {
      getParent().setEnabled(true);
    }
    change(value, true);
  }

  /** @return the attribute's value, <code>null</code> if the node does not have it */
  public String getAttribute(String name)
  {
    return m_attributes.get(name);
  }

  @Override
  public boolean hasAttribute(String name)
  {
    return m_attributes.containsKey(name);
  }

  @Override
  public String getDefaultValue()
  {
    return m_attributes.get(IAttributeConstants.ATTR_DEFAULT);
  }

  @Override
  public boolean setDefaultValue(OperationStatus status)
  {
    if (!hasAttribute(IAttributeConstants.ATTR_DEFAULT))
    {
      return false;
    }
    setValue(getDefaultValue());
    return true;
  }

  static ValueDataNode read(Element element, String name, String defName)
  {
    boolean reference = element.getTagName().equals("reference"); //$NON-NLS-1$
    String type = reference ? "reference" : element.getAttribute("type"); //$NON-NLS-1$ //$NON-NLS-2$
    ValueDataNode node = new ValueDataNode(name, defName, reference ? KIND_REFERENCE : KIND_PARAMETER,
        type.isEmpty() ? "string" : type); //$NON-NLS-1$
    NamedNodeMap attributes = element.getAttributes();
    for (int i = 0; i < attributes.getLength(); i++)
    {
      String key = attributes.item(i).getNodeName();
      if (!key.equals("name") && !key.equals("type") && !key.equals("enabled") && !key.equals("value")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
      {
        node.m_attributes.put(key, attributes.item(i).getNodeValue());
      }
    }
    node.m_value = element.hasAttribute("value") ? element.getAttribute("value") : null; //$NON-NLS-1$ //$NON-NLS-2$
    return node;
  }

  @Override
  public Element write(Document document)
  {
    Element element = super.write(document);
    if (getKind() == KIND_PARAMETER)
    {
      element.setAttribute("type", m_type); //$NON-NLS-1$
    }
    if (m_value != null)
    {
      element.setAttribute("value", m_value); //$NON-NLS-1$
    }
    m_attributes.forEach(element::setAttribute);
    return element;
  }
}
