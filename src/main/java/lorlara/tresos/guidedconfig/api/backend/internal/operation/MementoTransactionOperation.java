package lorlara.tresos.guidedconfig.api.backend.internal.operation;

import lorlara.tresos.guidedconfig.api.memento.AbstractMementoOperation;
import lorlara.tresos.guidedconfig.api.memento.Memento;
import lorlara.tresos.lib2.api.log.APIOperationStatus;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Several memento operations run as one step. {@link #add(AbstractMementoOperation)} runs each
 * operation at once; {@link #rollback(MementoTransactionOperation)} undoes them in reverse order.
 * A committed transaction is one undoable operation whose first execute applies nothing again,
 * because its operations have already run.
 */
public class MementoTransactionOperation extends AbstractMementoOperation {

	private List<AbstractMementoOperation> m_operations = new ArrayList<AbstractMementoOperation>();

	/** True while the changes of the operations are in the memento tree. */
	private boolean m_applied = true;

	private MementoTransactionOperation(Memento rootMemento, String label) {
		super(rootMemento, label);
	}

	/**
	 * Begins a transaction.
	 *
	 * @param rootMemento the root memento for resolving paths
	 * @param label the label of the transaction (used by the GUI)
	 * @return the new transaction
	 */
	public static MementoTransactionOperation begin(Memento rootMemento, String label) {
		return new MementoTransactionOperation(rootMemento, label);
	}

	/**
	 * Commits a transaction: its operations stay applied.
	 *
	 * @param transaction the transaction
	 * @return true if the operations of the transaction are applied
	 */
	public static boolean commit(MementoTransactionOperation transaction) {
		return transaction.m_applied;
	}

	/**
	 * Rolls a transaction back: its operations are undone in reverse order and forgotten.
	 *
	 * @param transaction the transaction
	 * @return true if every undo succeeded
	 */
	public static boolean rollback(MementoTransactionOperation transaction) {
		final APIOperationStatus status = APIOperationStatus.getOkStatus();
		transaction.doUndo(null, status);
		transaction.m_operations.clear();
		return status.isOk();
	}

	/**
	 * Executes an operation at once and makes it part of this transaction.
	 *
	 * @param operation the operation
	 * @return true if the operation succeeded
	 */
	public boolean add(AbstractMementoOperation operation) {
		final APIOperationStatus status = APIOperationStatus.getOkStatus();
		operation.doExecute(null, status);
		m_operations.add(operation);
		return status.isOk();
	}

	/**
	 * @return true if operations were added to this transaction
	 */
	public boolean hasOperations() {
		return !m_operations.isEmpty();
	}

	@Override
	public void doExecute(IProgressMonitor monitor, APIOperationStatus status) {
		if (!m_applied) {
			doRedo(monitor, status);
		}
	}

	@Override
	public void doUndo(IProgressMonitor monitor, APIOperationStatus status) {
		for (int i = m_operations.size() - 1; i >= 0; i--) {
			m_operations.get(i).doUndo(monitor, status);
		}
		m_applied = false;
	}

	@Override
	public void doRedo(IProgressMonitor monitor, APIOperationStatus status) {
		for (AbstractMementoOperation operation : m_operations) {
			operation.doRedo(monitor, status);
		}
		m_applied = true;
	}

	@Override
	public String[] getAffectedPaths() {
		final Set<String> paths = new LinkedHashSet<String>();
		for (AbstractMementoOperation operation : m_operations) {
			for (String path : operation.getAffectedPaths()) {
				paths.add(path);
			}
		}
		return paths.toArray(new String[paths.size()]);
	}
}
