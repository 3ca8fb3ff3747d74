// Stand-in for the host tool's API: the configuration data model of a project. Only members the plug-in calls.
package lorlara.tresos.datamodel2.data;

import java.util.ArrayList;
import java.util.List;

import lorlara.tresos.datamodel2.api.model.internal.AbstractOperation;
import lorlara.tresos.datamodel2.api.model.internal.OperationExecutionService;
import lorlara.tresos.datamodel2.data.node.types.ContainerDataNode;
import lorlara.tresos.datamodel2.data.variants.VariantStructure;
import lorlara.tresos.lib2.util.InvalidOperationException;

/**
 * The root of a project's data tree (named "AUTOSAR"); its children are the module configurations. It keeps the
 * running transaction: the operations executed since it started, undone again by a rollback.
 */
public class DataModel extends ContainerDataNode
{
  private VariantStructure m_variantStructure;

  private List<AbstractOperation> m_transaction;

  private int m_transactionDepth;

  /** @throws InvalidOperationException never in the stand-in; the plug-in handles it */
  public DataModel() throws InvalidOperationException
  {
    super("AUTOSAR", "AUTOSAR", KIND_CONTAINER); //$NON-NLS-1$ //$NON-NLS-2$
  }

  /** @return the post-build variants of the model, <code>null</code> if it has none */
  public VariantStructure getVariantStructure()
  {
    return m_variantStructure;
  }

  public void setVariantStructure(VariantStructure variantStructure)
  {
    m_variantStructure = variantStructure;
  }

  /** Starts a transaction; a nested start joins the running one. */
  public synchronized void startTransaction(String name)
  {
    if (m_transactionDepth++ == 0)
    {
      m_transaction = new ArrayList<>();
    }
  }

  /** Ends the (outermost) transaction and keeps its changes. */
  public synchronized void finishTransaction()
  {
    if (m_transactionDepth > 0 && --m_transactionDepth == 0)
    {
      m_transaction = null;
    }
  }

  /** Undoes every change made since the transaction started, newest first, and ends it. */
  public synchronized void rollbackTransaction()
  {
    List<AbstractOperation> operations = m_transaction;
    m_transaction = null;
    m_transactionDepth = 0;
    for (int i = operations == null ? -1 : operations.size() - 1; i >= 0; i--)
    {
      OperationExecutionService.INSTANCE.undo(operations.get(i));
    }
  }

  /** @return the operations executed in the running transaction (empty without one) */
  public synchronized List<AbstractOperation> getTransactionOperations()
  {
    return m_transaction == null ? new ArrayList<>() : new ArrayList<>(m_transaction);
  }

  /** Records an executed operation in the running transaction, if there is one. */
  public synchronized void record(AbstractOperation operation)
  {
    if (m_transaction != null)
    {
      m_transaction.add(operation);
    }
  }
}
