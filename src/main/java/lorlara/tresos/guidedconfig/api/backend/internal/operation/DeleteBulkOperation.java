package lorlara.tresos.guidedconfig.api.backend.internal.operation;

import lorlara.tresos.guidedconfig.api.internal.generated.nls.GuidedConfigAPINLS;
import lorlara.tresos.guidedconfig.api.memento.AbstractMementoOperation;
import lorlara.tresos.guidedconfig.api.memento.Memento;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.lib2.api.log.APIOperationStatus;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Removes several mementos given by path. Undo puts each back at its former parent and index.
 */
public class DeleteBulkOperation extends AbstractMementoOperation {

	private String[] m_paths;

	/** The removed mementos, in removal order. */
	private List<Memento> m_removed = new ArrayList<Memento>();

	private List<Memento> m_parents = new ArrayList<Memento>();

	private List<Integer> m_indexes = new ArrayList<Integer>();

	/**
	 * @param rootMemento the root memento for resolving paths
	 * @param paths the paths of the mementos to remove; null entries are skipped
	 */
	public DeleteBulkOperation(Memento rootMemento, String[] paths) {
		super(rootMemento, GuidedConfigAPINLS.TXT_OPERATION_DELETE());
		Assert.assertNotNull("paths", paths); //$NON-NLS-1$
		m_paths = getAbsolutePaths(paths);
	}

	@Override
	public void doExecute(IProgressMonitor monitor, APIOperationStatus status) {
		m_removed.clear();
		m_parents.clear();
		m_indexes.clear();
		// All mementos are looked up before the first removal, because index paths shift.
		final List<Memento> found = new ArrayList<Memento>();
		for (String path : m_paths) {
			final Memento memento = getRootMemento().getMemento(path);
			if (memento != null) {
				found.add(memento);
			}
		}
		for (Memento memento : found) {
			final Memento parent = memento.getParent();
			if (parent != null) {
				m_parents.add(parent);
				m_indexes.add(memento.getIndex());
				m_removed.add(memento);
				parent.unsetMemento(memento);
			}
		}
	}

	@Override
	public void doUndo(IProgressMonitor monitor, APIOperationStatus status) {
		for (int i = m_removed.size() - 1; i >= 0; i--) {
			m_parents.get(i).setMemento(m_removed.get(i), m_indexes.get(i));
		}
	}

	@Override
	public void doRedo(IProgressMonitor monitor, APIOperationStatus status) {
		doExecute(monitor, status);
	}

	@Override
	public String[] getAffectedPaths() {
		return m_paths;
	}
}
