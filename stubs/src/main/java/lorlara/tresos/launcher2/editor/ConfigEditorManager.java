// Stand-in for the host tool's API: the editors of module configurations and their ids. Only members the plug-in calls.
package lorlara.tresos.launcher2.editor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.ui.AbstractEditor;
import lorlara.tresos.launcher2.module.ModuleConfiguration;
import lorlara.tresos.lib2.util.OperationStatus;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Keeps the editor listeners and builds editor instance ids: <code>&lt;project&gt;:&lt;configuration&gt;:&lt;editor
 * id&gt;</code>.
 */
public final class ConfigEditorManager
{
  /** The single instance. */
  public static final ConfigEditorManager INSTANCE = new ConfigEditorManager();

  /**
   * An open editor of a module configuration.
   *
   * @param <C> the control type of the editor
   * @param <P> the parent type of the editor
   */
  public static final class EditorValue<C, P>
  {
    private final ModuleConfiguration m_configuration;

    private final String m_editorId;

    private final AbstractEditor<C, P> m_editor;

    public EditorValue(ModuleConfiguration configuration, String editorId, AbstractEditor<C, P> editor)
    {
      m_configuration = configuration;
      m_editorId = editorId;
      m_editor = editor;
    }

    public ModuleConfiguration getConfiguration()
    {
      return m_configuration;
    }

    public String getEditorId()
    {
      return m_editorId;
    }

    public AbstractEditor<C, P> getEditor()
    {
      return m_editor;
    }
  }

  private final List<IConfigEditorListener> m_listeners = new CopyOnWriteArrayList<>();

  private final List<EditorValue<Control, Composite>> m_values = new CopyOnWriteArrayList<>();

  private ConfigEditorManager()
  {
  }

  public void addEditorListener(IConfigEditorListener listener)
  {
    m_listeners.add(listener);
  }

  /** @return the open editors */
  public Iterable<EditorValue<Control, Composite>> getEditorValues()
  {
    return m_values;
  }

  /** Registers an editor that {@link ModuleConfigEditor} opened. */
  public void editorOpened(EditorValue<Control, Composite> value)
  {
    m_values.add(value);
  }

  /** Unregisters an editor that {@link ModuleConfigEditor} disposed and tells the listeners. */
  public void editorClosed(EditorValue<Control, Composite> value)
  {
    m_values.remove(value);
    for (IConfigEditorListener listener : m_listeners)
    {
      listener.editorClosed(value.getConfiguration(), value.getEditorId());
    }
  }

  /** @return <code>false</code> if a listener keeps the editor open */
  public boolean fireEditorAboutToClose(ModuleConfiguration configuration, String editorId)
  {
    boolean close = true;
    for (IConfigEditorListener listener : m_listeners)
    {
      close &= listener.editorAboutToClose(configuration, editorId);
    }
    return close;
  }

  public void fireEditorActivated(ModuleConfiguration configuration, String editorId)
  {
    for (IConfigEditorListener listener : m_listeners)
    {
      listener.editorActivated(configuration, editorId);
    }
  }

  public void fireEditorDeactivated(ModuleConfiguration configuration, String editorId)
  {
    for (IConfigEditorListener listener : m_listeners)
    {
      listener.editorDeactivated(configuration, editorId);
    }
  }

  /** Opens the editor of the node's module configuration (see {@link ModuleConfigEditor#open(IDataNode, OperationStatus)}). */
  public void openEditor(IDataNode node, OperationStatus status)
  {
    ModuleConfigEditor.open(node, status);
  }

  /** Closes the editor editorId of the configuration if it is open and the listeners agree. */
  public void destroyEditor(ModuleConfiguration configuration, String editorId, OperationStatus status)
  {
    ModuleConfigEditor.destroy(configuration, editorId, status);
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
