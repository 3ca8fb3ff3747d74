// Stand-in for the host tool's API: the editor input of an open data model editor. Only members the plug-in calls.
package lorlara.tresos.datamodel2.ui.swt;

import lorlara.tresos.datamodel2.ui.AbstractEditor;
import lorlara.tresos.datamodel2.ui.AbstractEditorManager;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPersistableElement;

/**
 * Descriptor of an open editor and the workbench input naming it (by title and instance id).
 *
 * @param <C> the control type of the editor
 * @param <P> the parent type of the editor
 */
public class DataModelEditorInput<C, P> extends AbstractEditorManager.EditorDescriptor<C, P> implements IEditorInput
{
  public DataModelEditorInput(AbstractEditor<C, P> editor)
  {
    super(editor);
  }

  @Override
  public boolean exists()
  {
    return false;
  }

  @Override
  public ImageDescriptor getImageDescriptor()
  {
    return null;
  }

  @Override
  public String getName()
  {
    String title = getEditor().getTitle();
    return title != null ? title : getEditor().getEditorId();
  }

  @Override
  public IPersistableElement getPersistable()
  {
    return null;
  }

  @Override
  public String getToolTipText()
  {
    return getEditor().getEditorId();
  }

  @Override
  public <T> T getAdapter(Class<T> adapter)
  {
    return null;
  }
}
