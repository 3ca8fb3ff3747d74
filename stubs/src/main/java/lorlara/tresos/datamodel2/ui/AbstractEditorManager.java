// Stand-in for the host tool's API: the open data model editors. Only members the plug-in calls.
package lorlara.tresos.datamodel2.ui;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import lorlara.tresos.lib2.util.OperationStatus;

/**
 * Keeps a descriptor for each open editor, by its instance id, and shows editors.
 *
 * @param <C> the control type of the editors
 * @param <P> the parent type of the editors
 */
public abstract class AbstractEditorManager<C, P>
{
  /**
   * One open editor.
   *
   * @param <C> the control type of the editor
   * @param <P> the parent type of the editor
   */
  public static class EditorDescriptor<C, P>
  {
    private final AbstractEditor<C, P> m_editor;

    public EditorDescriptor(AbstractEditor<C, P> editor)
    {
      m_editor = editor;
    }

    public AbstractEditor<C, P> getEditor()
    {
      return m_editor;
    }

    @Override
    public boolean equals(Object obj)
    {
      return obj instanceof EditorDescriptor && ((EditorDescriptor<?, ?>) obj).m_editor == m_editor;
    }

    @Override
    public int hashCode()
    {
      return System.identityHashCode(m_editor);
    }
  }

  private final Map<String, EditorDescriptor<C, P>> m_descriptors = new ConcurrentHashMap<>();

  /** Registers an opened editor under its instance id. */
  public void addEditorDescriptor(EditorDescriptor<C, P> descriptor)
  {
    m_descriptors.put(descriptor.getEditor().getEditorId(), descriptor);
  }

  /** Unregisters a closed editor. */
  public void removeEditorDescriptor(AbstractEditor<C, P> editor)
  {
    EditorDescriptor<C, P> descriptor = getEditorDescriptor(editor);
    if (descriptor != null)
    {
      m_descriptors.remove(editor.getEditorId(), descriptor);
    }
  }

  /** @return the descriptor of the open editor with the instance id, <code>null</code> if there is none */
  public EditorDescriptor<C, P> getEditorDescriptor(String editorId)
  {
    return editorId == null ? null : m_descriptors.get(editorId);
  }

  /** @return the descriptor of the open editor, <code>null</code> if it is not open */
  public EditorDescriptor<C, P> getEditorDescriptor(AbstractEditor<C, P> editor)
  {
    EditorDescriptor<C, P> descriptor = getEditorDescriptor(editor.getEditorId());
    return descriptor != null && descriptor.getEditor() == editor ? descriptor : null;
  }

  /** Brings the editor to the front (and activates it if activate), adding problems to status. */
  public abstract void showEditor(EditorDescriptor<C, P> descriptor, boolean activate, OperationStatus status);
}
