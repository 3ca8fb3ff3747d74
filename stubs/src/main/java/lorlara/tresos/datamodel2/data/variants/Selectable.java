// Stand-in for the host tool's API: a post-build selectable variant. Only members the plug-in calls.
package lorlara.tresos.datamodel2.data.variants;

/**
 * One post-build variant of a data model.
 */
public class Selectable
{
  private final String m_name;

  public Selectable(String name)
  {
    m_name = name;
  }

  public String getName()
  {
    return m_name;
  }
}
