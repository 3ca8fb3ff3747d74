// Stand-in for the host tool's API: an editor of a module configuration shown in the project explorer. Only members the plug-in calls.
package lorlara.tresos.launcher2.navigator;

import java.util.Objects;

import lorlara.tresos.launcher2.module.ModuleConfiguration;

/**
 * One registered editor (see {@link lorlara.tresos.launcher2.editor.ConfigEditorRegistry}) of a module
 * configuration, as element of the project explorer.
 */
public class EditorNode
{
  private final ModuleConfiguration m_configuration;

  private final String m_editorId;

  public EditorNode(ModuleConfiguration configuration, String editorId)
  {
    m_configuration = configuration;
    m_editorId = editorId;
  }

  public ModuleConfiguration getModuleConfig()
  {
    return m_configuration;
  }

  public String getEditorId()
  {
    return m_editorId;
  }

  @Override
  public boolean equals(Object obj)
  {
    return obj instanceof EditorNode && ((EditorNode) obj).m_configuration == m_configuration
        && Objects.equals(((EditorNode) obj).m_editorId, m_editorId);
  }

  @Override
  public int hashCode()
  {
    return System.identityHashCode(m_configuration) * 31 + Objects.hashCode(m_editorId);
  }
}
