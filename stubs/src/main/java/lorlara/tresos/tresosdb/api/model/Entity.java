// Stand-in for the host tool's API: an element of the system model and its kinds. Only members the plug-in calls.
package lorlara.tresos.tresosdb.api.model;

import java.util.ArrayList;
import java.util.List;

import lorlara.tresos.tresosdb.api.model.v2.autosartoplevelstructure.IAUTOSAR;
import lorlara.tresos.tresosdb.api.model.v2.genericstructure.varianthandling.IPostBuildVariantCriterion;
import lorlara.tresos.tresosdb.api.model.v2.genericstructure.varianthandling.IPostBuildVariantCriterionValue;
import lorlara.tresos.tresosdb.api.model.v2.genericstructure.varianthandling.IPostBuildVariantCriterionValueSet;
import lorlara.tresos.tresosdb.api.model.v2.genericstructure.varianthandling.IPredefinedVariant;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.computationmethod.ICompuMethod;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * An element of a {@link TresosDB}; its tag gives its kind: <code>systemModel</code> (the root),
 * <code>criterion</code> (holds a <code>compuMethod</code> of <code>compuScale</code>s with <code>value</code> and
 * <code>text</code>), <code>variant</code> (holds <code>criterionValueSet</code>s of <code>criterionValue</code>s with
 * the <code>criterion</code>'s path and a <code>value</code>); any other tag (<code>package</code>,
 * <code>system</code>, <code>ecuInstance</code>, ...) is a plain element. Changes are written to the file at once.
 */
public class Entity implements IEntity
{
  private final TresosDB m_db;

  private final Element m_element;

  private Entity(TresosDB db, Element element)
  {
    m_db = db;
    m_element = element;
  }

  /** @return the entity of the element, of the kind its tag names */
  public static Entity of(TresosDB db, Element element)
  {
    switch (element.getTagName())
    {
      case "systemModel": //$NON-NLS-1$
        return new Root(db, element);
      case "criterion": //$NON-NLS-1$
        return new Criterion(db, element);
      case "compuMethod": //$NON-NLS-1$
        return new CompuMethod(db, element);
      case "variant": //$NON-NLS-1$
        return new Variant(db, element);
      case "criterionValueSet": //$NON-NLS-1$
        return new ValueSet(db, element);
      case "criterionValue": //$NON-NLS-1$
        return new Value(db, element);
      default:
        return new Entity(db, element);
    }
  }

  @Override
  public TresosDB dbGetTresosDB()
  {
    return m_db;
  }

  @SuppressWarnings("unchecked")
  @Override
  public Class<? extends IEntity> getClassType()
  {
    Class<?>[] types = getClass().getInterfaces();
    return types.length > 0 ? (Class<? extends IEntity>) types[0] : IEntity.class;
  }

  public Element getElement()
  {
    return m_element;
  }

  /** @return the AUTOSAR path: the names of the element and its named ancestors ("" for the root) */
  public String getPath()
  {
    StringBuilder path = new StringBuilder();
    for (Node n = m_element; n instanceof Element; n = n.getParentNode())
    {
      if (((Element) n).hasAttribute("name")) //$NON-NLS-1$
      {
        path.insert(0, "/" + ((Element) n).getAttribute("name")); //$NON-NLS-1$ //$NON-NLS-2$
      }
    }
    return path.toString();
  }

  /** @return the child element with this name, <code>null</code> if there is none */
  public Entity getChild(String name)
  {
    for (Node n = m_element.getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (n instanceof Element && name.equals(((Element) n).getAttribute("name"))) //$NON-NLS-1$
      {
        return of(m_db, (Element) n);
      }
    }
    return null;
  }

  /** @return the child elements with this tag */
  public List<Entity> getChildren(String tag)
  {
    List<Entity> children = new ArrayList<>();
    for (Node n = m_element.getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (n instanceof Element && ((Element) n).getTagName().equals(tag))
      {
        children.add(of(m_db, (Element) n));
      }
    }
    return children;
  }

  /** @return the attribute's value, "" if the element does not have it */
  public String get(String attribute)
  {
    return m_element.getAttribute(attribute);
  }

  /** Sets an attribute. */
  public void set(String attribute, String value)
  {
    m_element.setAttribute(attribute, value);
    m_db.save();
  }

  /**
   * Appends a new child element.
   *
   * @param attributes attribute names and values, alternating
   */
  public Entity create(String tag, String... attributes)
  {
    Element child = (Element) m_element.appendChild(m_element.getOwnerDocument().createElement(tag));
    for (int i = 0; i + 1 < attributes.length; i += 2)
    {
      child.setAttribute(attributes[i], attributes[i + 1]);
    }
    m_db.save();
    return of(m_db, child);
  }

  /** Takes the element out of the model. */
  public void remove()
  {
    m_element.getParentNode().removeChild(m_element);
    m_db.save();
  }

  private static final class Root extends Entity implements IAUTOSAR
  {
    Root(TresosDB db, Element element)
    {
      super(db, element);
    }
  }

  private static final class Criterion extends Entity implements IPostBuildVariantCriterion
  {
    Criterion(TresosDB db, Element element)
    {
      super(db, element);
    }

    @Override
    public ICompuMethod getCompuMethod()
    {
      List<Entity> methods = getChildren("compuMethod"); //$NON-NLS-1$
      return methods.isEmpty() ? null : (ICompuMethod) methods.get(0);
    }
  }

  private static final class CompuMethod extends Entity implements ICompuMethod
  {
    CompuMethod(TresosDB db, Element element)
    {
      super(db, element);
    }
  }

  private static final class Variant extends Entity implements IPredefinedVariant
  {
    Variant(TresosDB db, Element element)
    {
      super(db, element);
    }
  }

  private static final class ValueSet extends Entity implements IPostBuildVariantCriterionValueSet
  {
    ValueSet(TresosDB db, Element element)
    {
      super(db, element);
    }
  }

  private static final class Value extends Entity implements IPostBuildVariantCriterionValue
  {
    Value(TresosDB db, Element element)
    {
      super(db, element);
    }

    @Override
    public void setVariantCriterion(IPostBuildVariantCriterion criterion)
    {
      set("criterion", ((Entity) criterion).getPath()); //$NON-NLS-1$
    }

    @Override
    public void setValue(int value)
    {
      set("value", Integer.toString(value)); //$NON-NLS-1$
    }
  }
}
