// Stand-in for the host tool's API: the editors of module configurations and their ids. Only members the plug-in calls.
package lorlara.tresos.launcher2.editor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import lorlara.tresos.launcher2.module.ModuleConfiguration;

/**
 * Keeps the editor listeners and builds editor instance ids: <code>&lt;project&gt;:&lt;configuration&gt;:&lt;editor
 * id&gt;</code>.
 */
public final class ConfigEditorManager
{
  /** The single instance. */
  public static final ConfigEditorManager INSTANCE = new ConfigEditorManager();

  private final List<IConfigEditorListener> m_listeners = new CopyOnWriteArrayList<>();

  private ConfigEditorManager()
  {
  }

  public void addEditorListener(IConfigEditorListener listener)
  {
    m_listeners.add(listener);
  }

  /** @return the instance id of the editor <code>editorId</code> on the configuration */
  public String getEditorInstanceId(ModuleConfiguration configuration, String editorId)
  {
    return configuration.getProject().getName() + ':' + configuration.getName() + ':' + editorId;
  }

  /** @return the editor id part of an instance id */
  public String getEditorId(String instanceId)
  {
    return extractEditorId(instanceId);
  }

  public String extractProjectName(String instanceId)
  {
    return part(instanceId, 0);
  }

  public String extractConfigName(String instanceId)
  {
    return part(instanceId, 1);
  }

  public String extractEditorId(String instanceId)
  {
    return part(instanceId, 2);
  }

  private static String part(String instanceId, int index)
  {
    String[] parts = instanceId == null ? new String[0] : instanceId.split(":", 3); //$NON-NLS-1$
    return index < parts.length ? parts[index] : null;
  }
}
