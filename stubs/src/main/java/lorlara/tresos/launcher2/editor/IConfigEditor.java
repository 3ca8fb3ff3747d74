// Stand-in for the host tool's API: a tab of the module configuration editor. Only members the plug-in calls.
package lorlara.tresos.launcher2.editor;

import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.ui.AbstractEditor;
import lorlara.tresos.launcher2.module.ModuleConfiguration;
import lorlara.tresos.lib2.util.OperationStatus;

/**
 * A contribution to <code>lorlara.tresos.stubs.configeditor</code>: an editor tab for module configurations.
 *
 * @param <C> the control type of the editor
 * @param <P> the parent type of the editor
 */
public interface IConfigEditor<C, P>
{
  /** Called once after creation with the editor's registration. */
  void init(ConfigEditorRegistry registration, OperationStatus status);

  /** @return the node the editor shows for the configuration, <code>null</code> for its root */
  IDataNode getDataNode(ModuleConfiguration configuration, OperationStatus status);

  /** @return a new editor with the instance id for the configuration, <code>null</code> (and why in status) if none */
  AbstractEditor<C, P> createEditor(String editorId, ModuleConfiguration configuration, OperationStatus status);

  /** Called once after {@link #createEditor}. */
  void initEditor(AbstractEditor<C, P> editor, ModuleConfiguration configuration, OperationStatus status);
}
