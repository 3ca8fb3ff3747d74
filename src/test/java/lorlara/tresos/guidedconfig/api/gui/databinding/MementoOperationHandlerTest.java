package lorlara.tresos.guidedconfig.api.gui.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import lorlara.tresos.guidedconfig.api.backend.internal.operation.AddEntryOperation;
import lorlara.tresos.guidedconfig.api.backend.internal.operation.AddOperation;
import lorlara.tresos.guidedconfig.api.backend.internal.operation.DeleteBulkOperation;
import lorlara.tresos.guidedconfig.api.backend.internal.operation.DeleteEntryBulkOperation;
import lorlara.tresos.guidedconfig.api.backend.internal.operation.DuplicateOperation;
import lorlara.tresos.guidedconfig.api.backend.internal.operation.MementoTransactionOperation;
import lorlara.tresos.guidedconfig.api.backend.internal.operation.MoveEntryOperation;
import lorlara.tresos.guidedconfig.api.backend.internal.operation.SetValueOperation;
import lorlara.tresos.guidedconfig.api.backend.internal.operation.UnsetAttributeOperation;
import lorlara.tresos.guidedconfig.api.gui.WidgetFactory.TextFormat;
import lorlara.tresos.guidedconfig.api.gui.form.SWTColumnDescription;
import lorlara.tresos.guidedconfig.api.memento.AbstractMementoOperation;
import lorlara.tresos.guidedconfig.api.memento.DefaultMementoFactory;
import lorlara.tresos.guidedconfig.api.memento.Memento;
import lorlara.tresos.lib2.api.log.APIOperationStatus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.commands.operations.AbstractOperation;
import org.eclipse.core.commands.operations.DefaultOperationHistory;
import org.eclipse.core.commands.operations.IOperationHistory;
import org.eclipse.core.commands.operations.IUndoContext;
import org.eclipse.core.commands.operations.UndoContext;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.junit.Before;
import org.junit.Test;

/**
 * Undo and redo of each memento operation kind the handler records. The handler itself needs the
 * started editors plug-in (its undo limit) and a backend runner, so the operations go here through
 * a real Eclipse operation history the way its wrapper puts them there.
 */
public class MementoOperationHandlerTest
{
	private IOperationHistory m_history;

	private IUndoContext m_context;

	private Memento m_root;

	private Memento m_table;

	@Before
	public void setUp()
	{
		m_history = new DefaultOperationHistory();
		m_context = new UndoContext();
		m_root = DefaultMementoFactory.INSTANCE.getRootMemento("root"); //$NON-NLS-1$
		m_table = m_root.setMemento("Table"); //$NON-NLS-1$
		for (String name : new String[] { "r0", "r1", "r2" }) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{
			m_table.setMemento((String) null).setString("Name", name); //$NON-NLS-1$
		}
	}

	@Test
	public void setValue() throws Exception
	{
		m_root.setString("General/Name", "Can0"); //$NON-NLS-1$ //$NON-NLS-2$
		run(new SetValueOperation(m_root, "General/Name", "Can1")); //$NON-NLS-1$ //$NON-NLS-2$
		run(new SetValueOperation(m_root, "/Other/Flag", "true")); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals("Can1", m_root.getString("General/Name")); //$NON-NLS-1$ //$NON-NLS-2$
		undo();
		assertFalse(m_root.isMemento("Other")); //$NON-NLS-1$
		undo();
		assertEquals("Can0", m_root.getString("General/Name")); //$NON-NLS-1$ //$NON-NLS-2$
		redo();
		redo();
		assertEquals("Can1", m_root.getString("General/Name")); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals("true", m_root.getString("Other/Flag")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Test
	public void unsetAttribute() throws Exception
	{
		m_root.setString("General/Name", "Can0"); //$NON-NLS-1$ //$NON-NLS-2$
		run(new UnsetAttributeOperation(m_root, "General/Name")); //$NON-NLS-1$
		assertNull(m_root.getString("General/Name")); //$NON-NLS-1$
		undo();
		assertEquals("Can0", m_root.getString("General/Name")); //$NON-NLS-1$ //$NON-NLS-2$
		redo();
		assertNull(m_root.getString("General/Name")); //$NON-NLS-1$
	}

	@Test
	public void add() throws Exception
	{
		final Memento child = DefaultMementoFactory.INSTANCE.getMemento(null, "Child"); //$NON-NLS-1$
		run(new AddOperation(m_root, "/A/B")); //$NON-NLS-1$
		run(new AddOperation(m_root, "/Table", child)); //$NON-NLS-1$
		assertSame(child, m_table.getMemento(3));
		undo();
		undo();
		assertFalse(m_root.isMemento("A")); //$NON-NLS-1$
		assertEquals(3, m_table.getNumberOfChildren());
		redo();
		redo();
		assertTrue(m_root.isMemento("/A/B")); //$NON-NLS-1$
		assertSame(child, m_root.getMemento("/Table/Child")); //$NON-NLS-1$
	}

	@Test
	public void deleteBulk() throws Exception
	{
		final List<Memento> rows = new ArrayList<Memento>(m_table.getChildren());
		run(new DeleteBulkOperation(m_root, new String[] { "/Table/0", null, "/Table/2" })); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals(Arrays.asList("r1"), names()); //$NON-NLS-1$
		undo();
		assertEquals(rows, m_table.getChildren());
		redo();
		assertEquals(Arrays.asList("r1"), names()); //$NON-NLS-1$
	}

	@Test
	public void addEntry() throws Exception
	{
		final SWTColumnDescription column = new SWTColumnDescription("Name", "Name", TextFormat.TEXT, "new"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		run(new AddEntryOperation(m_root, "/Table", Arrays.asList(column))); //$NON-NLS-1$
		assertEquals(Arrays.asList("r0", "r1", "r2", "new"), names()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		assertNull(m_table.getMemento(3).getId());
		undo();
		assertEquals(Arrays.asList("r0", "r1", "r2"), names()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		redo();
		assertEquals(Arrays.asList("r0", "r1", "r2", "new"), names()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}

	@Test
	public void deleteEntries() throws Exception
	{
		final List<Memento> rows = new ArrayList<Memento>(m_table.getChildren());
		run(new DeleteEntryBulkOperation(m_root, "/Table", new int[] { 2, 0 })); //$NON-NLS-1$
		assertEquals(Arrays.asList("r1"), names()); //$NON-NLS-1$
		undo();
		assertEquals(rows, m_table.getChildren());
		redo();
		assertEquals(Arrays.asList("r1"), names()); //$NON-NLS-1$
	}

	@Test
	public void moveEntries() throws Exception
	{
		run(new MoveEntryOperation(m_root, "/Table", new int[] { 1, 2 }, -1)); //$NON-NLS-1$
		assertEquals(Arrays.asList("r1", "r2", "r0"), names()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		run(new MoveEntryOperation(m_root, "/Table", new int[] { 1, 2 }, 1)); //$NON-NLS-1$
		assertEquals(Arrays.asList("r1", "r2", "r0"), names()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		run(new MoveEntryOperation(m_root, "/Table", new int[] { 0 }, 1)); //$NON-NLS-1$
		assertEquals(Arrays.asList("r2", "r1", "r0"), names()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		undo();
		undo();
		undo();
		assertEquals(Arrays.asList("r0", "r1", "r2"), names()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		redo();
		assertEquals(Arrays.asList("r1", "r2", "r0"), names()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	@Test
	public void duplicate() throws Exception
	{
		run(new DuplicateOperation(m_root, "/Table", new int[] { 2, 0 })); //$NON-NLS-1$
		assertEquals(Arrays.asList("r0", "r1", "r2", "r0", "r2"), names()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		undo();
		assertEquals(Arrays.asList("r0", "r1", "r2"), names()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		redo();
		assertEquals(Arrays.asList("r0", "r1", "r2", "r0", "r2"), names()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
	}

	@Test
	public void transaction() throws Exception
	{
		MementoTransactionOperation rolledBack = MementoTransactionOperation.begin(m_root, "drop"); //$NON-NLS-1$
		assertTrue(rolledBack.add(new AddEntryOperation(m_root, "/Table", null))); //$NON-NLS-1$
		assertTrue(rolledBack.add(new SetValueOperation(m_root, "/Table/3/Name", "r3"))); //$NON-NLS-1$ //$NON-NLS-2$
		assertTrue(MementoTransactionOperation.rollback(rolledBack));
		assertFalse(rolledBack.hasOperations());
		assertEquals(Arrays.asList("r0", "r1", "r2"), names()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		// As commitTransaction does: the steps run on add, the committed whole is then executed once more.
		MementoTransactionOperation transaction = MementoTransactionOperation.begin(m_root, "add"); //$NON-NLS-1$
		transaction.add(new AddEntryOperation(m_root, "/Table", null)); //$NON-NLS-1$
		transaction.add(new SetValueOperation(m_root, "/Table/3/Name", "r3")); //$NON-NLS-1$ //$NON-NLS-2$
		assertTrue(MementoTransactionOperation.commit(transaction));
		run(transaction);
		assertEquals(Arrays.asList("r0", "r1", "r2", "r3"), names()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		undo();
		assertEquals(Arrays.asList("r0", "r1", "r2"), names()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		redo();
		assertEquals(Arrays.asList("r0", "r1", "r2", "r3"), names()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}

	private List<String> names()
	{
		final List<String> names = new ArrayList<String>();
		for (Memento row : m_table.getChildren())
		{
			names.add(row.getString("Name")); //$NON-NLS-1$
		}
		return names;
	}

	private void run(AbstractMementoOperation operation) throws Exception
	{
		final Step step = new Step(operation);
		step.addContext(m_context);
		assertTrue(m_history.execute(step, null, null).isOK());
	}

	private void undo() throws Exception
	{
		assertTrue(m_history.undo(m_context, null, null).isOK());
	}

	private void redo() throws Exception
	{
		assertTrue(m_history.redo(m_context, null, null).isOK());
	}

	/**
	 * Puts a memento operation into the history as the handler's wrapper does, without its GUI.
	 */
	private static final class Step extends AbstractOperation
	{
		private final AbstractMementoOperation m_operation;

		Step(AbstractMementoOperation operation)
		{
			super(operation.getLabel());
			m_operation = operation;
		}

		@Override
		public IStatus execute(IProgressMonitor monitor, IAdaptable info)
		{
			final APIOperationStatus status = APIOperationStatus.getOkStatus();
			m_operation.doExecute(monitor, status);
			return status.isOk() ? Status.OK_STATUS : Status.CANCEL_STATUS;
		}

		@Override
		public IStatus redo(IProgressMonitor monitor, IAdaptable info)
		{
			final APIOperationStatus status = APIOperationStatus.getOkStatus();
			m_operation.doRedo(monitor, status);
			return status.isOk() ? Status.OK_STATUS : Status.CANCEL_STATUS;
		}

		@Override
		public IStatus undo(IProgressMonitor monitor, IAdaptable info)
		{
			final APIOperationStatus status = APIOperationStatus.getOkStatus();
			m_operation.doUndo(monitor, status);
			return status.isOk() ? Status.OK_STATUS : Status.CANCEL_STATUS;
		}
	}
}
