package lorlara.tresos.guidedconfig.api.backend.internal.operation;

import lorlara.tresos.guidedconfig.api.gui.form.SWTColumnDescription;
import lorlara.tresos.guidedconfig.api.internal.ErrorHandler;
import lorlara.tresos.guidedconfig.api.internal.generated.nls.GuidedConfigAPINLS;
import lorlara.tresos.guidedconfig.api.memento.AbstractMementoOperation;
import lorlara.tresos.guidedconfig.api.memento.Memento;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.lib2.api.log.APIOperationStatus;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Appends a row without id to a table memento and fills each column's attribute with the
 * column's default value. Undo takes the row out; redo puts the same row back.
 */
public class AddEntryOperation extends AbstractMementoOperation {

	private String m_tablePath;

	private List<SWTColumnDescription> m_columns;

	private Memento m_table;

	private Memento m_row;

	private int m_index;

	/**
	 * @param rootMemento the root memento for resolving paths
	 * @param tablePath the path of the table memento
	 * @param columns the column descriptions giving the defaults of the new row; may be null
	 */
	public AddEntryOperation(Memento rootMemento, String tablePath, List<SWTColumnDescription> columns) {
		super(rootMemento, GuidedConfigAPINLS.TXT_OPERATION_ENTRY_ADD());
		Assert.assertNotEmpty("tablePath", tablePath); //$NON-NLS-1$
		m_tablePath = getAbsolutePath(tablePath);
		m_columns = columns;
	}

	@Override
	public void doExecute(IProgressMonitor monitor, APIOperationStatus status) {
		m_row = null;
		m_table = getRootMemento().getMemento(m_tablePath);
		if (m_table == null) {
			ErrorHandler.error("table at " + m_tablePath + " does not exist"); //$NON-NLS-1$ //$NON-NLS-2$
			return;
		}
		m_row = m_table.setMemento((String) null);
		if (m_row == null) {
			return;
		}
		m_index = m_row.getIndex();
		if (m_columns != null) {
			for (SWTColumnDescription column : m_columns) {
				if (column.getMementoId() != null) {
					m_row.getFactory().resetToDefault(m_row, column.getMementoId(), column.getDefaultValue());
				}
			}
		}
	}

	@Override
	public void doUndo(IProgressMonitor monitor, APIOperationStatus status) {
		if (m_row != null) {
			m_table.unsetMemento(m_row);
		}
	}

	@Override
	public void doRedo(IProgressMonitor monitor, APIOperationStatus status) {
		if (m_row != null) {
			m_table.setMemento(m_row, m_index);
		}
	}

	@Override
	public String[] getAffectedPaths() {
		return new String[] { m_tablePath };
	}
}
