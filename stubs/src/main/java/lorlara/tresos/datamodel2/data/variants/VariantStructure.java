// Stand-in for the host tool's API: the post-build variants of a data model. Only members the plug-in calls.
package lorlara.tresos.datamodel2.data.variants;

import java.util.ArrayList;
import java.util.List;

import lorlara.tresos.lib2.util.OperationStatus;

/**
 * The post-build variants of a data model and which one is active.
 */
public class VariantStructure
{
  private final List<Selectable> m_selectables = new ArrayList<>();

  private Selectable m_active;

  /**
   * @param names the variants' names
   * @param active the active variant's name, <code>null</code> for none
   */
  public VariantStructure(List<String> names, String active)
  {
    for (String name : names)
    {
      m_selectables.add(new Selectable(name));
    }
    m_active = getSelectable(active);
  }

  public List<Selectable> getSelectables(OperationStatus status)
  {
    return new ArrayList<>(m_selectables);
  }

  /** @return the variant of that name, <code>null</code> if there is none */
  public Selectable getSelectable(String name)
  {
    for (Selectable selectable : m_selectables)
    {
      if (selectable.getName().equals(name))
      {
        return selectable;
      }
    }
    return null;
  }

  /** @return the active variant, <code>null</code> if none is active */
  public Selectable getActiveSelectable()
  {
    return m_active;
  }

  /** Makes one of this structure's variants the active one. */
  public void setActiveSelectable(Selectable selectable, OperationStatus status)
  {
    if (!m_selectables.contains(selectable))
    {
      throw new IllegalArgumentException("Not a variant of this model: " + selectable); //$NON-NLS-1$
    }
    m_active = selectable;
  }
}
