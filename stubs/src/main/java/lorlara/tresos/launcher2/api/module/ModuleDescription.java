// Stand-in for the host tool's API: description of a registered module. Only members the plug-in calls.
package lorlara.tresos.launcher2.api.module;

import java.util.Collections;
import java.util.List;

import lorlara.tresos.launcher2.module.ModuleRegistry;

/**
 * Describes a registered module; equal when the module ids are.
 */
public class ModuleDescription
{
  private final ModuleRegistry m_module;

  public ModuleDescription(ModuleRegistry module)
  {
    m_module = module;
  }

  public String getId()
  {
    return m_module.getId();
  }

  public String getType()
  {
    return m_module.getType();
  }

  /** @return the schema path of the module's configurations: <code>/&lt;type&gt;</code> */
  public List<String> getSchemaPaths()
  {
    return Collections.singletonList("/" + m_module.getType()); //$NON-NLS-1$
  }

  @Override
  public boolean equals(Object obj)
  {
    return obj instanceof ModuleDescription && ((ModuleDescription) obj).getId().equals(getId());
  }

  @Override
  public int hashCode()
  {
    return getId().hashCode();
  }
}
