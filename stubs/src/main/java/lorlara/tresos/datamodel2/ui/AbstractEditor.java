// Stand-in for the host tool's API: an editor of a project's data model. Only members the plug-in calls.
package lorlara.tresos.datamodel2.ui;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import lorlara.tresos.datamodel2.data.DataModel;
import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.lib2.job.WorkerThread;
import lorlara.tresos.lib2.job.operations.IOperationExecutor;
import lorlara.tresos.lib2.util.OperationStatus;

/**
 * An editor of a data model with a title and a selected node. The host initialises it once, shows it for a node
 * (if {@link #canShow} agrees; the node {@link #doShow} returns becomes the selection) and disposes it.
 *
 * @param <C> the control type of the editor
 * @param <P> the parent type of the editor (the type of its component)
 */
public abstract class AbstractEditor<C, P>
{
  private final String m_editorId;

  private final List<ISelectionChangeListener> m_listeners = new CopyOnWriteArrayList<>();

  private String m_title;

  private IDataNode m_selectedNode;

  /**
   * @param editorId the editor's instance id
   * @param dataModel the model edited (the stand-in does not keep it)
   * @param thread the reader thread of the editor (the stand-in does not keep it)
   */
  protected AbstractEditor(String editorId, DataModel dataModel, WorkerThread.THREAD thread)
  {
    m_editorId = editorId;
  }

  public String getEditorId()
  {
    return m_editorId;
  }

  public String getTitle()
  {
    return m_title;
  }

  protected void setTitle(String title)
  {
    m_title = title;
  }

  public IDataNode getSelectedNode()
  {
    return m_selectedNode;
  }

  /** @return what executes the editor's operations with undo (the host binds its undo and redo to it), or <code>null</code> */
  public IOperationExecutor getOperationExecutor()
  {
    return null;
  }

  public void addSelectionChangeListener(ISelectionChangeListener listener)
  {
    m_listeners.add(listener);
  }

  public void removeSelectionChangeListener(ISelectionChangeListener listener)
  {
    m_listeners.remove(listener);
  }

  public void init(OperationStatus status)
  {
    doInit(status);
  }

  /** Shows node (<code>null</code>: the editor's start) if the editor can; returns whether it does. */
  public boolean show(IDataNode node, OperationStatus status)
  {
    if (!canShow(node, status))
    {
      return false;
    }
    IDataNode shown = doShow(node, status);
    IDataNode old = m_selectedNode;
    if (shown != null && shown != old)
    {
      m_selectedNode = shown;
      SelectionChangeEvent event = new MPESelectionChangeEvent<>(new AbstractEditorManager.EditorDescriptor<>(this),
          old, shown);
      for (ISelectionChangeListener listener : m_listeners)
      {
        listener.selectionChanged(event);
      }
    }
    return true;
  }

  public void hide(OperationStatus status)
  {
    doHide(status);
  }

  public void dispose()
  {
    m_listeners.clear();
  }

  public abstract boolean canShow(IDataNode node, OperationStatus status);

  public abstract P getComponent();

  public abstract void scrollToView(C component);

  protected abstract void doInit(OperationStatus status);

  /** @return the node now shown and selected, <code>null</code> to keep the selection */
  protected abstract IDataNode doShow(IDataNode node, OperationStatus status);

  protected abstract void doHide(OperationStatus status);
}
