/*
 * Opens the wizard of the ShellTest_Editor trigger through a StandaloneEditorBackendRunner and
 * checks three things: the active workbench editor is a StandaloneEditor showing the runner's
 * page, the Demo project is locked while that editor is open, and it is unlocked again once the
 * editor is closed.
 */
package lorlara.tresos.guidedconfig.api.internal.shell.editor.standalone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import lorlara.tresos.guidedconfig.api.backend.internal.StandaloneEditorBackendRunner;
import lorlara.tresos.guidedconfig.api.context.IContext;
import lorlara.tresos.guidedconfig.api.internal.shell.ShellTests;
import lorlara.tresos.guidedconfig.api.trigger.AbstractTrigger;
import lorlara.tresos.guidedconfig.api.trigger.TriggerRegistry;
import lorlara.tresos.launcher2.project.locking.LockManager;

import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;

/**
 * A trigger of wizard type editor opens its wizard in the standalone editor (behind the licence, as
 * AbstractTrigger.run does), which locks the project until it closes.
 */
public class StandaloneEditorPluginTest
{
	@Test
	public void editorOpensForEditorTrigger()
	{
		AbstractTrigger trigger = TriggerRegistry.getInstance().getTrigger("ShellTest_Editor"); //$NON-NLS-1$
		assertEquals(AbstractTrigger.WIZARD_TYPE_EDITOR, trigger.getWizardType());
		Map<String, IContext> contexts = ShellTests.demoContexts();
		StandaloneEditorBackendRunner runner = new StandaloneEditorBackendRunner(trigger, ShellTests.project(contexts), contexts);
		assertTrue(runner.checkPreconditions().isOk());
		runner.registerCallback(trigger);
		// The callback is registered before open, and the test relies on open leaving the new
		// editor as the active editor of the active page, because the editor is found there below
		// and not through the runner.
		runner.open();

		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		IEditorPart editor = page.getActiveEditor();
		try
		{
			assertTrue(editor instanceof StandaloneEditor);
			assertSame(runner.getPage(), ((StandaloneEditor) editor).getPage());
			assertTrue(LockManager.isLocked("Demo")); //$NON-NLS-1$
		}
		finally
		{
			page.closeEditor(editor, false);
		}
		// This check sits after the finally block, so it only runs when the checks inside passed;
		// closing the editor without saving is what must release the lock.
		assertFalse(LockManager.isLocked("Demo")); //$NON-NLS-1$
	}
}
