// Stand-in for the host tool's API: the registered modules. Only members the plug-in calls.
package lorlara.tresos.launcher2.module;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A registered module. The stand-in registers the modules named by the module configurations of the projects it
 * loads.
 */
public class ModuleRegistry extends ModuleHandle
{
  private static final Map<String, ModuleRegistry> s_modules = new LinkedHashMap<>();

  private ModuleRegistry(ModuleHandle module)
  {
    super(module.getId(), module.getType(), module.getCategory(), module.getLayer(), module.getSpecVersion(),
        module.getSoftwareVersion(), module.getReleaseVersion());
  }

  /** Registers the module (unless its id is known) and returns its registration. */
  public static synchronized ModuleRegistry register(ModuleHandle module)
  {
    return s_modules.computeIfAbsent(module.getId(), id -> new ModuleRegistry(module));
  }

  public static synchronized List<ModuleRegistry> getModuleRegistrations()
  {
    return new ArrayList<>(s_modules.values());
  }

  /** @return the module with this id, <code>null</code> if none is registered */
  public static synchronized ModuleRegistry getModuleRegistration(String id)
  {
    return s_modules.get(id);
  }
}
