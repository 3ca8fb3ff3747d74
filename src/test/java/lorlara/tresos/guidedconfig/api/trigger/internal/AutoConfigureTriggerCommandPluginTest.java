/*
 * Sets one handle id of the Demo project to a wrong value, then runs the
 * AutoConfigureTriggerCommand for the HandleIds_Auto trigger through the workbench handler
 * service. It checks that the run rewrote the id and opened a Results tab named by the trigger's
 * label.
 */
package lorlara.tresos.guidedconfig.api.trigger.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.Map;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.guidedconfig.api.context.ECUConfigContext;
import lorlara.tresos.guidedconfig.api.internal.shell.ShellTests;
import lorlara.tresos.guidedconfig.api.trigger.TriggerRegistry;

import org.eclipse.core.commands.ParameterizedCommand;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.commands.ICommandService;
import org.eclipse.ui.handlers.IHandlerService;
import org.junit.Test;

/**
 * The command AutoConfigureTriggerCommand, executed through the workbench's handler service for one autoconfigure
 * trigger, runs it (its path has no licence check) and shows the run in the Results view.
 */
public class AutoConfigureTriggerCommandPluginTest
{
	private static final String TX2_ID = "/AUTOSAR/Com/ComConfig/ComConfig_0/ComIPdu/ComIPdu_Tx2/ComIPduHandleId"; //$NON-NLS-1$

	@Test
	public void commandRunsAutoconfigureTrigger() throws Exception
	{
		// The returned contexts are discarded; the call only prepares the demo set-up that the
		// ECUConfigContext lookup below reads.
		ShellTests.demoContexts();
		DCtxt handleId = ECUConfigContext.getInstance().getDCtxt().get(TX2_ID);
		// Setting 7 first, a value the run does not produce, means the later check for 1 proves
		// that the run wrote the id.
		handleId.var.setInt(7);
		IWorkbench workbench = PlatformUI.getWorkbench();
		// The trigger is passed as the command parameter PARAM_TRIGGER_ID, so one command id
		// serves any autoconfigure trigger.
		ParameterizedCommand command = ParameterizedCommand.generateCommand(
			workbench.getService(ICommandService.class).getCommand(AutoConfigureTriggerCommand.COMMAND_ID),
			Map.of(AbstractGuidedConfigCommandHandler.PARAM_TRIGGER_ID, "HandleIds_Auto")); //$NON-NLS-1$

		workbench.getService(IHandlerService.class).executeCommand(command, null);
		assertEquals(1, handleId.var.getInt());
		assertNotNull(ShellTests.tab(TriggerRegistry.getInstance().getTrigger("HandleIds_Auto").getLabel())); //$NON-NLS-1$
	}
}
