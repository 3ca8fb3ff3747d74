package lorlara.tresos.guidedconfig.api.internal.shell.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import lorlara.tresos.guidedconfig.api.backend.internal.DialogBackendRunner;
import lorlara.tresos.guidedconfig.api.context.IContext;
import lorlara.tresos.guidedconfig.api.internal.shell.ShellTests;
import lorlara.tresos.guidedconfig.api.trigger.AbstractTrigger;
import lorlara.tresos.guidedconfig.api.trigger.TriggerRegistry;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.window.Window;
import org.junit.Test;

/**
 * The wizard dialogs opened behind the licence as AbstractTrigger.run opens them: Finish runs the backend and shows
 * the run in the Results view, Cancel runs nothing, in the single- and in the multi-page dialog.
 */
public class DialogPluginTest
{
	@Test
	public void singlePageFinishRunsCancelDoesNot()
	{
		assertEquals(Window.OK, open("ShellTest_Dialog", 1, IDialogConstants.FINISH_LABEL)); //$NON-NLS-1$
		assertEquals(Window.CANCEL, open("ShellTest_Dialog", 0, IDialogConstants.CANCEL_LABEL)); //$NON-NLS-1$
	}

	@Test
	public void multiPageFinishRunsCancelDoesNot()
	{
		assertEquals(Window.OK, open("ShellTest_MultiDialog", 1, IDialogConstants.NEXT_LABEL, IDialogConstants.FINISH_LABEL)); //$NON-NLS-1$
		assertEquals(Window.CANCEL, open("ShellTest_MultiDialog", 0, IDialogConstants.CANCEL_LABEL)); //$NON-NLS-1$
	}

	/** Opens the trigger's dialog, presses the buttons and checks the backend's runs; returns the dialog's code. */
	private static int open(String triggerId, int runs, String... buttons)
	{
		AbstractTrigger trigger = TriggerRegistry.getInstance().getTrigger(triggerId);
		Map<String, IContext> contexts = ShellTests.demoContexts();
		DialogBackendRunner runner = new DialogBackendRunner(trigger.getWizardId(), ShellTests.project(contexts), contexts, true, -1, -1);
		assertTrue(runner.checkPreconditions().isOk());
		runner.registerCallback(trigger);
		long before = ShellTests.counter();
		AtomicReference<Window> dialog = ShellTests.pressLater(buttons);
		runner.open();
		assertEquals(before + runs, ShellTests.counter());
		if (runs > 0)
		{
			assertNotNull(ShellTests.tab(trigger.getLabel()));
		}
		return dialog.get().getReturnCode();
	}
}
