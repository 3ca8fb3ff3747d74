package lorlara.tresos.guidedconfig.api.pushservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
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

		// Each CanIf Tx PDU copies its routing path's id (the paths are numbered from 0); with zero cost on, each
		// routing path then takes the id of its PDU in the single interface (CanIf, Com for received PDUs) or the
		// single transport layer (CanTp).
		DCtxt project = context.getDCtxt();
		Map<String, Long> pduR = idsByPdu(project, "/PduR/PduRGlobalConfig/PduRGlobalConfig/PduRRoutingTable/PduRRoutingPath/", "PduRSrcPdu/SrcPduRef", "PduRSrcPdu/HandleId"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		Map<String, Long> canIf = idsByPdu(project, "/CanIf/CanIfInitConfiguration/CanIfInitConfiguration/CanIfTxPduConfig/", "PduIdRef", "CanIfCanTxPduId"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		Map<String, Long> lowerLayers = new HashMap<String, Long>(canIf);
		lowerLayers.putAll(idsByPdu(project, "/CanTp/CanTpTxNSdu/", "CanTpTxNSduRef", "CanTpTxNSduId")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		lowerLayers.putAll(idsByPdu(project, "/Com/ComConfig/ComConfig/ComIPdu/", "PduIdRef", "ComIPduRxHandleId")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		assertEquals(lowerLayers, pduR);
		assertEquals(Long.valueOf(0), canIf.get("ComTx_1")); //$NON-NLS-1$
		assertEquals(Long.valueOf(1), canIf.get("ComTx_2")); //$NON-NLS-1$
	}

	/** @return the value at <code>idPath</code> of each element of the list, by the name of the PDU it references */
	private static Map<String, Long> idsByPdu(DCtxt project, String listPath, String refPath, String idPath)
	{
		Map<String, Long> ids = new HashMap<String, Long>();
		for (DCtxt list : project.getFromSchema(listPath))
		{
			for (DCtxt element : list.getChildren())
			{
				if (element.isExisting(idPath))
				{
					ids.put(element.get(refPath).ref.getRef().getName(), Long.valueOf(element.get(idPath).var.getInt()));
				}
			}
		}
		return ids;
	}
}
