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
 * Appends a clone of each row at the given indexes of a table memento, in index order. Undo takes
 * the clones out; redo appends the same clones again.
 */
public class DuplicateOperation extends AbstractMementoOperation {

	private String m_tablePath;

	private int[] m_indexes;

	private Memento m_table;

	private List<Memento> m_clones = new ArrayList<Memento>();

	/**
	 * @param rootMemento the root memento for resolving paths
	 * @param tablePath the path of the table memento
	 * @param indexes the indexes of the rows to duplicate
	 */
	public DuplicateOperation(Memento rootMemento, String tablePath, int[] indexes) {
		super(rootMemento, GuidedConfigAPINLS.TXT_OPERATION_ENTRY_DUPLICATE());
		Assert.assertNotEmpty("tablePath", tablePath); //$NON-NLS-1$
		Assert.assertNotNull("indexes", indexes); //$NON-NLS-1$
		m_tablePath = getAbsolutePath(tablePath);
		m_indexes = Arrays.stream(indexes).distinct().sorted().toArray();
	}

	@Override
	public void doExecute(IProgressMonitor monitor, APIOperationStatus status) {
		m_clones.clear();
		m_table = getRootMemento().getMemento(m_tablePath);
		if (m_table == null) {
			ErrorHandler.error("table at " + m_tablePath + " does not exist"); //$NON-NLS-1$ //$NON-NLS-2$
			return;
		}
		// All clones are taken before the first is appended.
		for (int index : m_indexes) {
			final Memento row = index >= 0 ? m_table.getMemento(index) : null;
			if (row != null) {
				m_clones.add(row.clone());
			}
		}
		doRedo(monitor, status);
	}

	@Override
	public void doUndo(IProgressMonitor monitor, APIOperationStatus status) {
		for (Memento clone : m_clones) {
			m_table.unsetMemento(clone);
		}
	}

	@Override
	public void doRedo(IProgressMonitor monitor, APIOperationStatus status) {
		for (Memento clone : m_clones) {
			m_table.setMemento(clone);
		}
	}

	@Override
	public String[] getAffectedPaths() {
		return new String[] { m_tablePath };
	}
}
