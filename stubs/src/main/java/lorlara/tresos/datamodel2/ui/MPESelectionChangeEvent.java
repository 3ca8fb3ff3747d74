// Stand-in for the host tool's API: a change of the selected model element in an editor. Only members the plug-in calls.
package lorlara.tresos.datamodel2.ui;

import lorlara.tresos.datamodel2.data.node.IDataNode;

/**
 * The selected data node of an editor changed from an old to a new node.
 *
 * @param <C> the control type of the editor
 * @param <P> the parent type of the editor
 */
public class MPESelectionChangeEvent<C, P> extends SelectionChangeEvent
{
  private static final long serialVersionUID = 1L;

  private final transient AbstractEditorManager.EditorDescriptor<C, P> m_newEditorElement;

  private final transient IDataNode m_oldNode;

  private final transient IDataNode m_newNode;

  public MPESelectionChangeEvent(AbstractEditorManager.EditorDescriptor<C, P> newEditorElement, IDataNode oldNode,
      IDataNode newNode)
  {
    super(newEditorElement.getEditor());
    m_newEditorElement = newEditorElement;
    m_oldNode = oldNode;
    m_newNode = newNode;
  }

  /** @return the descriptor of the editor that shows the new node */
  public AbstractEditorManager.EditorDescriptor<C, P> getNewEditorElement()
  {
    return m_newEditorElement;
  }

  public IDataNode getOldSelectedNode()
  {
    return m_oldNode;
  }

  public IDataNode getNewSelectedNode()
  {
    return m_newNode;
  }
}
