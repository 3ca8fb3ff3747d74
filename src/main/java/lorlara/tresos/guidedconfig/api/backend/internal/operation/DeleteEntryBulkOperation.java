package lorlara.tresos.guidedconfig.api.backend.internal.operation;

import lorlara.tresos.guidedconfig.api.internal.ErrorHandler;
import lorlara.tresos.guidedconfig.api.internal.generated.nls.GuidedConfigAPINLS;
import lorlara.tresos.guidedconfig.api.memento.AbstractMementoOperation;
import lorlara.tresos.guidedconfig.api.memento.Memento;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.lib2.api.log.APIOperationStatus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Removes the rows at the given indexes of a table memento. Undo puts each row back at its index.
 */
public class DeleteEntryBulkOperation extends AbstractMementoOperation {

	private String m_tablePath;

	private int[] m_indexes;

	private Memento m_table;

	/** The removed rows, in ascending index order. */
	private List<Memento> m_rows = new ArrayList<Memento>();

	private List<Integer> m_rowIndexes = new ArrayList<Integer>();

	/**
	 * @param rootMemento the root memento for resolving paths
	 * @param tablePath the path of the table memento
	 * @param indexes the indexes of the rows to remove
	 */
	public DeleteEntryBulkOperation(Memento rootMemento, String tablePath, int[] indexes) {
		super(rootMemento, GuidedConfigAPINLS.TXT_OPERATION_ENTRY_DELETE());
		Assert.assertNotEmpty("tablePath", tablePath); //$NON-NLS-1$
		Assert.assertNotNull("indexes", indexes); //$NON-NLS-1$
		m_tablePath = getAbsolutePath(tablePath);
		m_indexes = indexes.clone();
		Arrays.sort(m_indexes);
	}

	@Override
	public void doExecute(IProgressMonitor monitor, APIOperationStatus status) {
		m_rows.clear();
		m_rowIndexes.clear();
		m_table = getRootMemento().getMemento(m_tablePath);
		if (m_table == null) {
			ErrorHandler.error("table at " + m_tablePath + " does not exist"); //$NON-NLS-1$ //$NON-NLS-2$
			return;
		}
		for (int index : m_indexes) {
			final Memento row = index >= 0 ? m_table.getMemento(index) : null;
			if (row != null && !m_rows.contains(row)) {
				m_rows.add(row);
				m_rowIndexes.add(index);
			}
		}
		for (Memento row : m_rows) {
			m_table.unsetMemento(row);
		}
	}

	@Override
	public void doUndo(IProgressMonitor monitor, APIOperationStatus status) {
		// Ascending order makes every row land on its former index.
		for (int i = 0; i < m_rows.size(); i++) {
			m_table.setMemento(m_rows.get(i), m_rowIndexes.get(i));
		}
	}

	@Override
	public void doRedo(IProgressMonitor monitor, APIOperationStatus status) {
		doExecute(monitor, status);
	}

	@Override
	public String[] getAffectedPaths() {
		return new String[] { m_tablePath };
	}
}
