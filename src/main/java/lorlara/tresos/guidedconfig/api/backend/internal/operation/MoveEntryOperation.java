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
 * Moves the rows at the given indexes of a table memento one step up (direction &lt; 0) or down
 * (direction &gt; 0). Rows blocked by the table's end or by a blocked selected neighbour stay. Undo
 * restores the former row order.
 */
public class MoveEntryOperation extends AbstractMementoOperation {

	private String m_tablePath;

	private int[] m_indexes;

	private int m_direction;

	private Memento m_table;

	/** The rows in their order before execute. */
	private List<Memento> m_oldOrder;

	/**
	 * @param rootMemento the root memento for resolving paths
	 * @param tablePath the path of the table memento
	 * @param indexes the indexes of the rows to move
	 * @param direction the direction: negative moves up, positive moves down
	 */
	public MoveEntryOperation(Memento rootMemento, String tablePath, int[] indexes, int direction) {
		super(rootMemento, GuidedConfigAPINLS.TXT_OPERATION_ENTRY_MOVE());
		Assert.assertNotEmpty("tablePath", tablePath); //$NON-NLS-1$
		Assert.assertNotNull("indexes", indexes); //$NON-NLS-1$
		m_tablePath = getAbsolutePath(tablePath);
		m_indexes = Arrays.stream(indexes).distinct().sorted().toArray();
		m_direction = direction;
	}

	@Override
	public void doExecute(IProgressMonitor monitor, APIOperationStatus status) {
		m_oldOrder = null;
		m_table = getRootMemento().getMemento(m_tablePath);
		if (m_table == null) {
			ErrorHandler.error("table at " + m_tablePath + " does not exist"); //$NON-NLS-1$ //$NON-NLS-2$
			return;
		}
		m_oldOrder = new ArrayList<Memento>(m_table.getChildren());
		final int size = m_oldOrder.size();
		final int step = m_direction < 0 ? -1 : 1;
		// Rows are moved starting at the side they move to; limit is the nearest free position.
		int limit = step < 0 ? 0 : size - 1;
		for (int i = 0; i < m_indexes.length; i++) {
			final int index = m_indexes[step < 0 ? i : m_indexes.length - 1 - i];
			if (index < 0 || index >= size) {
				continue;
			}
			final int target = step < 0 ? Math.max(index - 1, limit) : Math.min(index + 1, limit);
			if (target != index) {
				m_table.move(m_oldOrder.get(index), target);
			}
			limit = target - step;
		}
	}

	@Override
	public void doUndo(IProgressMonitor monitor, APIOperationStatus status) {
		if (m_oldOrder != null) {
			for (int i = 0; i < m_oldOrder.size(); i++) {
				m_table.move(m_oldOrder.get(i), i);
			}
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
