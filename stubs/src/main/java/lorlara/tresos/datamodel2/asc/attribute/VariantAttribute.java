// Stand-in for the host tool's API: the kinds of post-build variants. Only members the plug-in calls.
package lorlara.tresos.datamodel2.asc.attribute;

/**
 * Holder of {@link VariantType}.
 */
public final class VariantAttribute
{
  private VariantAttribute()
  {
  }

  /** Post-build loadable or post-build selectable variants. */
  public enum VariantType
  {
    LOADABLE("Loadable"), SELECTABLE("Selectable"); //$NON-NLS-1$ //$NON-NLS-2$

    private final String m_stringValue;

    VariantType(String stringValue)
    {
      m_stringValue = stringValue;
    }

    /** @return the type's name as shown, e.g. "Loadable" */
    public String getStringValue()
    {
      return m_stringValue;
    }

    /** @return the type whose string value matches <code>value</code> (case ignored), <code>null</code> if none does */
    public static VariantType fromStringValue(String value)
    {
      for (VariantType type : values())
      {
        if (type.m_stringValue.equalsIgnoreCase(value))
        {
          return type;
        }
      }
      return null;
    }
  }
}
