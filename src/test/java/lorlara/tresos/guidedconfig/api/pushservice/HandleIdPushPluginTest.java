package lorlara.tresos.guidedconfig.api.pushservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Map;
import java.util.TreeMap;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.datamodel2.api.model.TransactionLog;
import lorlara.tresos.guidedconfig.api.context.ECUConfigContext;
import lorlara.tresos.guidedconfig.api.pushservice.operations.handleid.HandleIdEvent;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.lib2.api.log.APIOperationStatus;

import org.junit.Test;

/**
 * The handle-id operations contributed in plugin.xml number the example project's entries through the push service.
 */
public class HandleIdPushPluginTest
{
	@Test
	public void handleIdsNumbered()
	{
		ECUConfigContext context = ECUConfigContext.getInstance();
		context.updateContext(true, ProjectManager.getConfigurationProject("Demo")); //$NON-NLS-1$
		HandleIdEvent event = new HandleIdEvent();
		for (String name : context.getAttributeNames())
		{
			event.addCondition(name, context.getAttribute(name));
		}
		event.setVariable(HandleIdEvent.VAR_ECUCONFIG_CONTEXT, context);

		PushService.getInstance().callSync(event, false);

		for (APIOperationStatus message : event.getMessages())
		{
			assertTrue(message.getMessage(false), message.isOk());
		}
		Map<String, String> ids = new TreeMap<String, String>();
		for (TransactionLog log : event.getTransactionLogs())
		{
			DCtxt changed = log.getChangedDCtxt();
			ids.put(changed.getParent().getName() + "/" + changed.getName(), changed.var.getValue()); //$NON-NLS-1$
		}
		// Com numbers each direction from 0, CanTp its Rx N-PDUs after the flow-control ones of the example.
		assertEquals("1", ids.get("ComIPdu_Tx2/ComIPduHandleId")); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals("1", ids.get("ComIPdu_Rx2/ComIPduHandleId")); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals("1", ids.get("CanTpRxNPdu/CanTpRxNPduId")); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
