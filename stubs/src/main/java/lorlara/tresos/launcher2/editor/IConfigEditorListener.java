// Stand-in for the host tool's API: listener for the module configuration editors. Only members the plug-in calls.
package lorlara.tresos.launcher2.editor;

import lorlara.tresos.launcher2.module.ModuleConfiguration;

/**
 * Told by {@link ConfigEditorManager} when an editor tab of a module configuration is activated, deactivated or
 * closed.
 */
public interface IConfigEditorListener
{
  /** @return <code>false</code> to keep the editor open */
  boolean editorAboutToClose(ModuleConfiguration configuration, String editorId);

  void editorActivated(ModuleConfiguration configuration, String editorId);

  void editorDeactivated(ModuleConfiguration configuration, String editorId);

  void editorClosed(ModuleConfiguration configuration, String editorId);
}
