/*
 * Each test opens an xform wizard through whileOpen. whileOpen selects project Demo, builds a
 * DialogBackendRunner and requires its preconditions to pass. It then queues a Runnable on the
 * Display before runner.open() blocks in the dialog's event loop. The Runnable polls every 100 ms,
 * for up to 20 s, for a visible shell whose data is a SinglePageDialog. It runs the Check there
 * and then presses Cancel so open returns. A failure is captured and rethrown after dispose.
 * Checks find controls by their data, drive them with SWT events and call dispatch so that queued
 * viewer updates land before the asserts.
 */
package lorlara.tresos.guidedconfig.api.gui.xform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import lorlara.tresos.guidedconfig.api.backend.internal.DialogBackendRunner;
import lorlara.tresos.guidedconfig.api.context.ContextManager;
import lorlara.tresos.guidedconfig.api.context.ECUConfigContext;
import lorlara.tresos.guidedconfig.api.gui.form.AbstractWidgetController;
import lorlara.tresos.guidedconfig.api.gui.form.ISWTWidget;
import lorlara.tresos.guidedconfig.api.gui.form.SWTBrowser;
import lorlara.tresos.guidedconfig.api.gui.form.SWTBrowserController;
import lorlara.tresos.guidedconfig.api.gui.form.SWTButton;
import lorlara.tresos.guidedconfig.api.gui.form.SWTButtonController;
import lorlara.tresos.guidedconfig.api.gui.form.SWTCheckBox;
import lorlara.tresos.guidedconfig.api.gui.form.SWTCheckBoxController;
import lorlara.tresos.guidedconfig.api.gui.form.SWTComboBox;
import lorlara.tresos.guidedconfig.api.gui.form.SWTComboBoxController;
import lorlara.tresos.guidedconfig.api.gui.form.SWTGroup;
import lorlara.tresos.guidedconfig.api.gui.form.SWTGroupController;
import lorlara.tresos.guidedconfig.api.gui.form.SWTLabel;
import lorlara.tresos.guidedconfig.api.gui.form.SWTLabelController;
import lorlara.tresos.guidedconfig.api.gui.form.SWTTable;
import lorlara.tresos.guidedconfig.api.gui.form.SWTTableController;
import lorlara.tresos.guidedconfig.api.gui.form.SWTText;
import lorlara.tresos.guidedconfig.api.gui.form.SWTTextController;
import lorlara.tresos.guidedconfig.api.gui.form.SWTTreeTable;
import lorlara.tresos.guidedconfig.api.gui.form.SWTTreeTableController;
import lorlara.tresos.guidedconfig.api.gui.page.AbstractPage;
import lorlara.tresos.guidedconfig.api.internal.shell.AbstractDialogBase;
import lorlara.tresos.guidedconfig.api.internal.shell.dialog.MultiPageDialog;
import lorlara.tresos.guidedconfig.api.internal.shell.dialog.SinglePageDialog;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.project.ProjectManager;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;

/**
 * The test fragment's xform wizards opened in their dialog the way a dialog trigger opens them behind the licence
 * check: widgets of every kind built from the page description, a text edit and its undo, table rows, a multi page.
 */
public class XFormPagePluginTest
{
	/** Checks made while the wizard's dialog is open. */
	private interface Check
	{
		/**
		 * Runs on the UI thread while the dialog is open. Anything it throws is rethrown by
		 * whileOpen.
		 */
		void run(DialogBackendRunner runner, Shell shell) throws Exception;
	}

	@Test
	public void everyWidgetKindBuiltWithItsController() throws Throwable
	{
		whileOpen("XFormTest_AllWidgets", (runner, shell) -> { //$NON-NLS-1$
			assertFalse(runner.hasGuiErrors());
			// Each row holds a widget id, the expected widget class and the expected class of that
			// id's first controller.
			Object[][] kinds = { { "General", SWTGroup.class, SWTGroupController.class }, //$NON-NLS-1$
				{ "NameLabel", SWTLabel.class, SWTLabelController.class }, { "Name", SWTText.class, SWTTextController.class }, //$NON-NLS-1$ //$NON-NLS-2$
				{ "Mode", SWTComboBox.class, SWTComboBoxController.class }, { "Enabled", SWTCheckBox.class, SWTCheckBoxController.class }, //$NON-NLS-1$ //$NON-NLS-2$
				{ "Reset", SWTButton.class, SWTButtonController.class }, { "Info", SWTBrowser.class, SWTBrowserController.class }, //$NON-NLS-1$ //$NON-NLS-2$
				{ "Rows", SWTTable.class, SWTTableController.class }, { "Tree", SWTTreeTable.class, SWTTreeTableController.class } }; //$NON-NLS-1$ //$NON-NLS-2$
			AbstractPage page = runner.getPage();
			for (Object[] kind : kinds)
			{
				ISWTWidget widget = page.getWidget((String) kind[0]);
				assertTrue(kind[0] + ": " + widget, ((Class<?>) kind[1]).isInstance(widget)); //$NON-NLS-1$
				// Only the first controller registered for the id is checked.
				List<AbstractWidgetController> controllers = runner.getWidgetFactory().getControllersByWidgetId((String) kind[0]);
				assertTrue(kind[0] + ": " + controllers, ((Class<?>) kind[2]).isInstance(controllers.get(0))); //$NON-NLS-1$
			}
			// nested in the group as described; the feature "expert" is set, "debug" is not
			assertTrue(page.getWidget("Name").getParent() == page.getWidget("General")); //$NON-NLS-1$ //$NON-NLS-2$
			assertTrue(page.getWidget("Expert").getParent() == page.getWidget("General")); //$NON-NLS-1$ //$NON-NLS-2$
			assertNull(page.getWidget("Trace")); //$NON-NLS-1$
			// text_Name is the "name" data of the Name field's Text control.
			assertTrue(named(shell, "text_Name").isVisible()); //$NON-NLS-1$
		});
	}

	@Test
	public void textEditReachesMementoAndUndoes() throws Throwable
	{
		whileOpen("XFormTest_AllWidgets", (runner, shell) -> { //$NON-NLS-1$
			String before = runner.getMemento().getString("Name"); //$NON-NLS-1$
			// The nanoTime suffix makes the value differ from whatever was stored before, so a
			// match proves that this edit arrived.
			String value = "Can" + System.nanoTime(); //$NON-NLS-1$
			Text text = (Text) named(shell, "text_Name"); //$NON-NLS-1$
			text.setText(value);
			// The edit is committed with a DefaultSelection event, the event a Text sends on
			// Enter.
			text.notifyListeners(SWT.DefaultSelection, new Event());
			assertEquals(value, runner.getMemento().getString("Name")); //$NON-NLS-1$

			press(named(shell, "Undo")); //$NON-NLS-1$
			// Undo's view refresh is queued, so it is dispatched before the field's text is
			// compared.
			dispatch();
			assertEquals(before, runner.getMemento().getString("Name")); //$NON-NLS-1$
			// A null memento value is expected to show as an empty field.
			assertEquals(before == null ? "" : before, text.getText()); //$NON-NLS-1$
		});
	}

	@Test
	public void tableRowsAddedMovedRemoved() throws Throwable
	{
		whileOpen("XFormTest_AllWidgets", (runner, shell) -> { //$NON-NLS-1$
			SWTTableController rows = (SWTTableController) runner.getWidgetFactory().getControllersByWidgetId("Rows").get(0); //$NON-NLS-1$
			// n is the row count before adding, so the new rows land at n and n+1. With 2 rows,
			// "a" goes to 2 and "b" to 3. Moving row 3 up gives b, a, and removing row 2 leaves 3
			// rows with "a" at index 2.
			int n = rows.doGetNumberOfRows();
			rows.doAddRow();
			rows.doAddRow();
			rows.doSetCellValue(n, 0, "a"); //$NON-NLS-1$
			rows.doSetCellValue(n + 1, 0, "b"); //$NON-NLS-1$
			rows.doMoveRows(new int[] { n + 1 }, SWTTableController.DIRECTION_UP);
			assertEquals(Arrays.asList("b", "a"), Arrays.asList(rows.doGetCellText(n, 0), rows.doGetCellText(n + 1, 0))); //$NON-NLS-1$ //$NON-NLS-2$
			rows.doRemoveRows(new int[] { n });
			assertEquals(n + 1, rows.doGetNumberOfRows());
			assertEquals("a", rows.doGetCellText(n, 0)); //$NON-NLS-1$
			// Controller changes reach the Table only after the queued updates run. Controller
			// column 0 is asserted in table column 1.
			dispatch();
			Table table = ((SWTTable) runner.getPage().getWidget("Rows")).getTable(); //$NON-NLS-1$
			assertEquals(n + 1, table.getItemCount());
			assertEquals("a", table.getItem(n).getText(1)); //$NON-NLS-1$
		});
	}

	@Test
	public void cellEditOpenWhenDataIsUpdatedReachesMemento() throws Throwable
	{
		whileOpen("XFormTest_AllWidgets", (runner, shell) -> { //$NON-NLS-1$
			SWTTableController rows = (SWTTableController) runner.getWidgetFactory().getControllersByWidgetId("Rows").get(0); //$NON-NLS-1$
			int n = rows.doGetNumberOfRows();
			rows.doAddRow();
			dispatch();
			TableViewer viewer = ((SWTTable) runner.getPage().getWidget("Rows")).getTableImpl().getViewer(); //$NON-NLS-1$
			// Opens the cell editor on column 1 and types into its Text without committing.
			// updateData must then pick up the still-open editor's value.
			viewer.editElement(viewer.getElementAt(n), 1);
			((Text) find(viewer.getTable(), c -> c instanceof Text)).setText("typed"); //$NON-NLS-1$
			runner.getBackend().updateData();
			assertEquals("typed", rows.doGetCellText(n, 0)); //$NON-NLS-1$

			SWTTreeTableController tree = (SWTTreeTableController) runner.getWidgetFactory().getControllersByWidgetId("Tree").get(0); //$NON-NLS-1$
			// A null parent adds a top-level row, which is then fetched as the last of the
			// top-level rows.
			tree.doAddRow(null);
			dispatch();
			TreeViewer treeViewer = ((SWTTreeTable) runner.getPage().getWidget("Tree")).getTreeTableImpl().getViewer(); //$NON-NLS-1$
			Object node = tree.doGetRowObject(null, tree.doGetNumberOfRows(null) - 1);
			treeViewer.editElement(node, 1);
			((Text) find(treeViewer.getTree(), c -> c instanceof Text)).setText("typed"); //$NON-NLS-1$
			runner.getBackend().updateData();
			assertEquals("typed", tree.doGetCellText(node, 1)); //$NON-NLS-1$
		});
	}

	@Test
	public void multiPageShowsSubPagesInOrder() throws Throwable
	{
		whileOpen("XFormTest_MultiPage", (runner, shell) -> { //$NON-NLS-1$
			XFormMultiPage multiPage = (XFormMultiPage) runner.getPage();
			List<String> shown = new ArrayList<String>();
			// Records the current page before each of three Next presses, so the third press goes
			// past the last page.
			for (int i = 0; i < 3; i++)
			{
				shown.add(multiPage.getCurrentPage().doGetId());
				press(button(shell, MultiPageDialog.DIALOG_ID_NEXT));
			}
			assertEquals(Arrays.asList("First", "Second", "Third"), shown); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			// past the last page nothing changes; going back shows the second page's widgets again
			assertEquals("Third", multiPage.getCurrentPage().doGetId()); //$NON-NLS-1$
			// The Previous press must return from the last page to the second one.
			press(button(shell, MultiPageDialog.DIALOG_ID_PREVIOUS));
			assertEquals("Second", multiPage.getCurrentPage().doGetId()); //$NON-NLS-1$
			// Visibility shows the second page's controls are in front again and the first page's
			// are not.
			assertTrue(named(shell, "text_StepB").isVisible()); //$NON-NLS-1$
			assertFalse(named(shell, "text_StepA").isVisible()); //$NON-NLS-1$
		});
	}

	/**
	 * Opens the wizard's dialog as a dialog trigger does after the licence check, runs check once it is shown and
	 * then presses Cancel; rethrows what the check threw.
	 */
	private static void whileOpen(String wizardId, Check check) throws Throwable
	{
		ConfigurationProject demo = ProjectManager.getConfigurationProject("Demo"); //$NON-NLS-1$
		// Demo is selected in the ECU context before the contexts are cloned for the runner.
		ECUConfigContext.getInstance().updateContext(true, demo);
		DialogBackendRunner runner = new DialogBackendRunner(wizardId, demo, ContextManager.getInstance().cloneContext(), true, 900, 800);
		// The dialog is opened only after the preconditions pass.
		assertTrue(runner.checkPreconditions().isOk());
		Display display = Display.getCurrent();
		// A one-element array lets the anonymous Runnable hand a failure back to this method.
		Throwable[] failure = new Throwable[1];
		long end = System.currentTimeMillis() + 20000;
		// asyncExec runs only once runner.open() spins the event loop, so the check has to be
		// queued before open blocks.
		display.asyncExec(new Runnable()
		{
			@Override
			public void run()
			{
				Shell shell = null;
				for (Shell s : display.getShells())
				{
					// Keeps the last visible shell whose data is a SinglePageDialog.
					shell = s.getData() instanceof SinglePageDialog && s.isVisible() ? s : shell;
				}
				if (shell == null && System.currentTimeMillis() < end)
				{
					// Re-queues this same Runnable after 100 ms until a shell appears or the 20 s
					// deadline passes.
					display.timerExec(100, this);
					return;
				}
				try
				{
					assertNotNull("no wizard dialog", shell); //$NON-NLS-1$
					check.run(runner, shell);
				}
				catch (Throwable t)
				{
					failure[0] = t;
				}
				finally
				{
					if (shell != null)
					{
						// Pressing Cancel ends the dialog so runner.open() returns even when the
						// check failed.
						press(button(shell, AbstractDialogBase.DIALOG_ID_CANCEL));
					}
				}
			}
		});
		try
		{
			runner.open();
		}
		finally
		{
			// The runner is disposed in finally, whether open returned normally or threw.
			runner.dispose();
		}
		if (failure[0] != null)
		{
			// The check's failure is rethrown on the test's own call path, after cleanup.
			throw failure[0];
		}
	}

	/** The control below parent whose data "name" is name, or null. */
	private static Control named(Control parent, String name)
	{
		// Matches the control's "name" data key, not its text.
		return find(parent, c -> name.equals(c.getData("name"))); //$NON-NLS-1$
	}

	/** The dialog button of that id (JFace keeps the id as the button's data), or null. */
	private static Control button(Control parent, int id)
	{
		return find(parent, c -> Integer.valueOf(id).equals(c.getData()));
	}

	/**
	 * Pre-order search: the parent itself is tested first, then each child subtree in order.
	 * Non-composites have no children to search.
	 */
	private static Control find(Control parent, Predicate<Control> match)
	{
		if (match.test(parent))
		{
			return parent;
		}
		for (Control child : parent instanceof Composite ? ((Composite) parent).getChildren() : new Control[0])
		{
			Control found = find(child, match);
			if (found != null)
			{
				return found;
			}
		}
		return null;
	}

	private static void press(Control button)
	{
		// Sends an untyped Selection event straight to the listeners instead of a real click.
		button.notifyListeners(SWT.Selection, new Event());
	}

	/** Runs what is queued for the UI thread (view updates). */
	private static void dispatch()
	{
		// readAndDispatch returns false once nothing is queued, which ends the loop.
		while (Display.getCurrent().readAndDispatch())
		{
			// next
		}
	}
}
