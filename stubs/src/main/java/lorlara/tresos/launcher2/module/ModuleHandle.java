// Stand-in for the host tool's API: the module a configuration belongs to. Only members the plug-in calls.
package lorlara.tresos.launcher2.module;

/**
 * A module: its id (e.g. <code>Com_1_0</code>), type (e.g. <code>Com</code>), category, layer and versions.
 */
public class ModuleHandle
{
  private final String m_id;

  private final String m_type;

  private final String m_category;

  private final String m_layer;

  private final String m_specVersion;

  private final String m_softwareVersion;

  private final String m_releaseVersion;

  public ModuleHandle(String id, String type, String category, String layer, String specVersion,
      String softwareVersion, String releaseVersion)
  {
    m_id = id;
    m_type = type;
    m_category = category;
    m_layer = layer;
    m_specVersion = specVersion;
    m_softwareVersion = softwareVersion;
    m_releaseVersion = releaseVersion;
  }

  public String getId()
  {
    return m_id;
  }

  public String getType()
  {
    return m_type;
  }

  public String getCategory()
  {
    return m_category;
  }

  public String getLayer()
  {
    return m_layer;
  }

  public String getSpecVersion()
  {
    return m_specVersion;
  }

  public String getSoftwareVersion()
  {
    return m_softwareVersion;
  }

  public String getReleaseVersion()
  {
    return m_releaseVersion;
  }
}
