// Stand-in for the host tool's API: one change recorded in a data model transaction. Only members the plug-in calls.
package lorlara.tresos.datamodel2.api.model;

import lorlara.tresos.datamodel2.api.model.internal.AbstractOperation;

/**
 * One operation executed inside a data model transaction.
 */
public class TransactionLog
{
  private final AbstractOperation m_operation;

  public TransactionLog(AbstractOperation operation)
  {
    m_operation = operation;
  }

  /** @return a context on the changed node */
  public DCtxt getChangedDCtxt()
  {
    return new DCtxt(m_operation.getNode());
  }
}
