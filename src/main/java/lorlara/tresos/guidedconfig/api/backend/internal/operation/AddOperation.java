package lorlara.tresos.guidedconfig.api.backend.internal.operation;

import lorlara.tresos.guidedconfig.api.internal.ErrorHandler;
import lorlara.tresos.guidedconfig.api.internal.generated.nls.GuidedConfigAPINLS;
import lorlara.tresos.guidedconfig.api.memento.AbstractMementoOperation;
import lorlara.tresos.guidedconfig.api.memento.Memento;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.lib2.api.log.APIOperationStatus;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Adds a memento: either every missing memento of a path, or a given child under a parent path.
 * Undo takes the added memento out again; redo puts the same instance back at its index.
 */
public class AddOperation extends AbstractMementoOperation {

	private String m_path;

	private Memento m_child;

	/** The memento actually attached by execute, null when nothing was added. */
	private Memento m_added;

	private Memento m_parent;

	private int m_index;

	/**
	 * Creates the memento at the given path together with its missing ancestors.
	 *
	 * @param rootMemento the root memento for resolving paths
	 * @param path the memento path
	 */
	public AddOperation(Memento rootMemento, String path) {
		this(rootMemento, path, null);
	}

	/**
	 * Adds the given child as last child of the memento at the given path.
	 *
	 * @param rootMemento the root memento for resolving paths
	 * @param path the path of the parent memento
	 * @param child the child to add; null to create the memento at path instead
	 */
	public AddOperation(Memento rootMemento, String path, Memento child) {
		super(rootMemento, GuidedConfigAPINLS.TXT_OPERATION_ADD());
		Assert.assertNotEmpty("path", path); //$NON-NLS-1$
		m_path = getAbsolutePath(path);
		m_child = child;
	}

	@Override
	public void doExecute(IProgressMonitor monitor, APIOperationStatus status) {
		m_added = null;
		if (m_child != null) {
			final Memento parent = getRootMemento().getMemento(m_path);
			if (parent == null) {
				ErrorHandler.error("Cannot add memento, no memento at " + m_path); //$NON-NLS-1$
				return;
			}
			parent.setMemento(m_child);
			// setMemento refuses a duplicate id with an error and leaves the child detached.
			m_added = m_child.getParent() == parent ? m_child : null;
		} else {
			String topPath = null;
			for (String p = m_path; !"/".equals(p) && getRootMemento().getMemento(p) == null; p = Memento.getParentPath(p)) { //$NON-NLS-1$
				topPath = p;
			}
			if (topPath != null) {
				getRootMemento().setMemento(m_path);
				m_added = getRootMemento().getMemento(topPath);
			}
		}
		if (m_added != null) {
			m_parent = m_added.getParent();
			m_index = m_added.getIndex();
		}
	}

	@Override
	public void doUndo(IProgressMonitor monitor, APIOperationStatus status) {
		if (m_added != null) {
			m_parent.unsetMemento(m_added);
		}
	}

	@Override
	public void doRedo(IProgressMonitor monitor, APIOperationStatus status) {
		if (m_added != null) {
			m_parent.setMemento(m_added, m_index);
		}
	}

	@Override
	public String[] getAffectedPaths() {
		return new String[] { m_path };
	}
}
