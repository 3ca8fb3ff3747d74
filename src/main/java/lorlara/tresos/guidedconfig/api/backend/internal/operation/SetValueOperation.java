package lorlara.tresos.guidedconfig.api.backend.internal.operation;

import lorlara.tresos.guidedconfig.api.internal.generated.nls.GuidedConfigAPINLS;
import lorlara.tresos.guidedconfig.api.memento.AbstractMementoOperation;
import lorlara.tresos.guidedconfig.api.memento.Memento;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.lib2.api.log.APIOperationStatus;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Sets one attribute of the memento tree. Undo puts the old value back, or unsets the attribute
 * (and removes the mementos the set had to create) when there was none.
 */
public class SetValueOperation extends AbstractMementoOperation {

	private String m_path;

	private String m_newValue;

	private String m_oldValue;

	/** Path of the topmost memento created implicitly for the attribute, or null. */
	private String m_createdPath;

	/**
	 * @param rootMemento the root memento for resolving paths
	 * @param path the attribute path
	 * @param newValue the value to set
	 */
	public SetValueOperation(Memento rootMemento, String path, String newValue) {
		super(rootMemento, GuidedConfigAPINLS.TXT_OPERATION_SET_VALUE());
		Assert.assertNotEmpty("path", path); //$NON-NLS-1$
		m_path = getAbsolutePath(path);
		m_newValue = newValue;
	}

	@Override
	public void doExecute(IProgressMonitor monitor, APIOperationStatus status) {
		m_oldValue = getRootMemento().getString(m_path);
		m_createdPath = null;
		String parentPath = Memento.getParentPath(m_path);
		while (!"/".equals(parentPath) && getRootMemento().getMemento(parentPath) == null) { //$NON-NLS-1$
			m_createdPath = parentPath;
			parentPath = Memento.getParentPath(parentPath);
		}
		getRootMemento().setString(m_path, m_newValue);
	}

	@Override
	public void doUndo(IProgressMonitor monitor, APIOperationStatus status) {
		if (m_createdPath != null) {
			getRootMemento().unsetMemento(m_createdPath);
		} else if (m_oldValue == null) {
			getRootMemento().unsetAttribute(m_path);
		} else {
			getRootMemento().setString(m_path, m_oldValue);
		}
	}

	@Override
	public void doRedo(IProgressMonitor monitor, APIOperationStatus status) {
		doExecute(monitor, status);
	}

	@Override
	public String[] getAffectedPaths() {
		return new String[] { m_path };
	}
}
