// Stand-in for the host tool's API: a model file and its format. Only members the plug-in calls.
package lorlara.tresos.datamodel2.api.model;

import java.io.File;

/**
 * A file holding a model. The stand-in reads and writes plain XML whatever format is named.
 */
public class Location
{
  private final File m_file;

  public Location(File file)
  {
    m_file = file;
  }

  /** @param format the file format, e.g. <code>sysd:4.2.2</code> (not used by the stand-in) */
  public Location(File file, String format)
  {
    this(file);
  }

  public File getFile()
  {
    return m_file;
  }
}
