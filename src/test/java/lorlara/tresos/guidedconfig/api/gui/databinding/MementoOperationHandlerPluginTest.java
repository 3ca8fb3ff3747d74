/*
 * setUp builds a backend runner in the activated Demo context and fills the handler's root memento
 * with a table of rows r0, r1 and r2. Each test changes the memento through the handler, then
 * steps back and forward through the shared operation history with the handler's undo context,
 * checking the memento after each step.
 */
package lorlara.tresos.guidedconfig.api.gui.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lorlara.tresos.guidedconfig.api.backend.internal.AbstractBackendRunner;
import lorlara.tresos.guidedconfig.api.context.ContextManager;
import lorlara.tresos.guidedconfig.api.context.ECUConfigContext;
import lorlara.tresos.guidedconfig.api.gui.WidgetFactory.TextFormat;
import lorlara.tresos.guidedconfig.api.gui.form.SWTColumnDescription;
import lorlara.tresos.guidedconfig.api.internal.autoconfig.AutoConfigHelper;
import lorlara.tresos.guidedconfig.api.memento.Memento;
import lorlara.tresos.launcher2.project.ProjectManager;

import org.eclipse.core.commands.operations.OperationHistoryFactory;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Undo and redo of each memento operation kind through the handler of a wizard's runner.
 */
public class MementoOperationHandlerPluginTest
{
	private AbstractBackendRunner m_runner;

	private MementoOperationHandler m_handler;

	private Memento m_root;

	private Memento m_table;

	@Before
	public void setUp()
	{
		ECUConfigContext.getInstance().updateContext(true, ProjectManager.getConfigurationProject("Demo")); //$NON-NLS-1$
		m_runner = AutoConfigHelper.createBackendRunner("HandleIds", "HandleIds_Undo", ContextManager.getInstance().cloneContext()); //$NON-NLS-1$ //$NON-NLS-2$
		m_handler = m_runner.getMementoOperationHandler();
		m_root = m_handler.getMemento();
		// The table and its rows are written straight into the mementos, so they are the starting
		// state that the tests' undo steps return to.
		m_table = m_root.setMemento("Table"); //$NON-NLS-1$
		for (String name : new String[] { "r0", "r1", "r2" }) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		{
			// A null name adds a new child row each time; names() later reads the rows' Name
			// values in child order.
			m_table.setMemento((String) null).setString("Name", name); //$NON-NLS-1$
		}
	}

	@After
	public void tearDown()
	{
		// The operation history is shared, so this handler's operations are cleared before its
		// runner is disposed.
		m_handler.resetOperationHistory();
		m_runner.dispose();
	}

	@Test
	public void setValue() throws Exception
	{
		// Setting a value by path creates the missing General memento, and undoing that step
		// removes General again.
		m_handler.setString("/General/Name", "Can1"); //$NON-NLS-1$ //$NON-NLS-2$
		m_handler.setBoolean(m_root, "Flag", true); //$NON-NLS-1$
		undo();
		assertNull(m_root.getString("Flag")); //$NON-NLS-1$
		undo();
		assertFalse(m_root.isMemento("General")); //$NON-NLS-1$
		redo();
		redo();
		assertEquals("Can1", m_root.getString("General/Name")); //$NON-NLS-1$ //$NON-NLS-2$
		assertTrue(m_root.getBoolean("Flag")); //$NON-NLS-1$
	}

	@Test
	public void unsetAttribute() throws Exception
	{
		// Set directly on the memento, so only the unset is an undoable operation.
		m_root.setString("Name", "Can0"); //$NON-NLS-1$ //$NON-NLS-2$
		m_handler.unsetAttribute(m_root, "Name"); //$NON-NLS-1$
		assertNull(m_root.getString("Name")); //$NON-NLS-1$
		undo();
		assertEquals("Can0", m_root.getString("Name")); //$NON-NLS-1$ //$NON-NLS-2$
		redo();
		assertNull(m_root.getString("Name")); //$NON-NLS-1$
	}

	@Test
	public void addAndDelete() throws Exception
	{
		m_handler.setMemento("/A/B"); //$NON-NLS-1$
		// Both rows go in one operation: a single undo restores r0 and r2.
		m_handler.unsetMementos(new String[] { "/Table/0", "/Table/2" }); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals(Arrays.asList("r1"), names()); //$NON-NLS-1$
		undo();
		assertEquals(Arrays.asList("r0", "r1", "r2"), names()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		undo();
		assertFalse(m_root.isMemento("A")); //$NON-NLS-1$
		redo();
		assertTrue(m_root.isMemento("/A/B")); //$NON-NLS-1$
	}

	@Test
	public void rows() throws Exception
	{
		m_handler.addRow(m_table, Arrays.asList(new SWTColumnDescription("Name", "Name", TextFormat.TEXT, "new"))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		assertEquals(Arrays.asList("r0", "r1", "r2", "new"), names()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		// Moving index 3 by -1 swaps "new" with r2, giving r0, r1, new, r2.
		m_handler.moveRows(m_table, new int[] { 3 }, -1);
		assertEquals(Arrays.asList("r0", "r1", "new", "r2"), names()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		// The copy of r0 is appended: r0, r1, new, r2, r0, and removing indices 1 and 2 leaves r0,
		// r2, r0.
		m_handler.duplicateRows(m_table, new int[] { 0 });
		m_handler.removeRows(m_table, new int[] { 1, 2 });
		assertEquals(Arrays.asList("r0", "r2", "r0"), names()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		// Each of the four row calls is one undo step; two undos go back to the state after the
		// move, and two more go back to the start.
		undo();
		undo();
		assertEquals(Arrays.asList("r0", "r1", "new", "r2"), names()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		undo();
		undo();
		assertEquals(Arrays.asList("r0", "r1", "r2"), names()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		redo();
		redo();
		assertEquals(Arrays.asList("r0", "r1", "new", "r2"), names()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}

	@Test
	public void transaction() throws Exception
	{
		// The handler returns true here, and a rollback then discards the row added within the
		// transaction.
		assertTrue(m_handler.beginTransaction("drop")); //$NON-NLS-1$
		m_handler.addRow("/Table"); //$NON-NLS-1$
		assertTrue(m_handler.rollbackTransaction());
		assertEquals(3, m_table.getNumberOfChildren());

		assertTrue(m_handler.beginTransaction("add")); //$NON-NLS-1$
		m_handler.addRow("/Table"); //$NON-NLS-1$
		// Index 3 is the row that addRow just appended after r0, r1 and r2.
		m_handler.setString("/Table/3/Name", "r3"); //$NON-NLS-1$ //$NON-NLS-2$
		assertTrue(m_handler.commitTransaction());
		assertEquals(Arrays.asList("r0", "r1", "r2", "r3"), names()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		// The committed transaction is a single undo step covering both the added row and its
		// name.
		undo();
		assertEquals(Arrays.asList("r0", "r1", "r2"), names()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		redo();
		assertEquals(Arrays.asList("r0", "r1", "r2", "r3"), names()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}

	private List<String> names()
	{
		List<String> names = new ArrayList<String>();
		for (Memento row : m_table.getChildren())
		{
			names.add(row.getString("Name")); //$NON-NLS-1$
		}
		return names;
	}

	private void undo() throws Exception
	{
		// Undoes the latest operation of this handler's undo context in the shared history, and
		// fails the test unless the returned status is OK.
		assertTrue(OperationHistoryFactory.getOperationHistory().undo(m_handler.getUndoContext(), null, null).isOK());
	}

	private void redo() throws Exception
	{
		assertTrue(OperationHistoryFactory.getOperationHistory().redo(m_handler.getUndoContext(), null, null).isOK());
	}
}
