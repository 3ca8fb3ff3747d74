// Stand-in for the host tool's API: a change of one data node. Only members the plug-in calls.
package lorlara.tresos.datamodel2.data.operations;

import lorlara.tresos.datamodel2.api.model.internal.AbstractOperation;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.data.node.types.AbstractDataNode;

/**
 * Sets the value and the existence (enabled state) of one node; undo restores the former ones.
 */
public class AbstractNodeOperation extends AbstractOperation
{
  private final AbstractDataNode m_node;

  private final String m_oldValue;

  private final String m_newValue;

  private final boolean m_oldEnabled;

  private final boolean m_newEnabled;

  public AbstractNodeOperation(AbstractDataNode node, String newValue, boolean newEnabled)
  {
    m_node = node;
    m_oldValue = node.getRawValue();
    m_oldEnabled = node.isEnabled();
    m_newValue = newValue;
    m_newEnabled = newEnabled;
  }

  @Override
  public INode getNode()
  {
    return m_node;
  }

  @Override
  protected void doExecute()
  {
    m_node.apply(m_newValue, m_newEnabled);
  }

  @Override
  protected void doUndo()
  {
    m_node.apply(m_oldValue, m_oldEnabled);
  }
}
