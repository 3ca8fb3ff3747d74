/*
 * Assigns handle ids to the receive N-PDU id parameters of a project's single CanTp configuration.
 * doInvoke finds the CanTp configurations and groups the CanTpRxNPduId and enabled CanTpRxFcNPduId
 * parameters by the PDU they reference. It then numbers the groups from zero and only afterwards
 * hands the event to the superclass. Error logging is forced on for the run and restored at the
 * end.
 */
package lorlara.tresos.guidedconfig.api.pushservice.operations.handleid.asr30;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.guidedconfig.api.context.ECUConfigContext;
import lorlara.tresos.guidedconfig.api.internal.generated.operationstatus.GuidedConfigAPIHandleIdOperationStatus;
import lorlara.tresos.guidedconfig.api.pushservice.AbstractPushEvent;
import lorlara.tresos.guidedconfig.api.pushservice.operations.handleid.AbstractHandleIdPushOperation;
import lorlara.tresos.guidedconfig.api.pushservice.operations.handleid.HandleIdEvent;
import lorlara.tresos.lib2.api.options.Options;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class CanTpRxNPduHandleIdPushOperation extends AbstractHandleIdPushOperation {
    @Override
    public void doInvoke(final AbstractPushEvent event) {
	if (!(event instanceof HandleIdEvent)) {
	    return;
	}
	// The previous flag is saved so the finally block can restore it after an early return or an
	// exception.
	final boolean logErrors = Options.getLogErrors();
	Options.setLogErrors(true);
	try {
	final DCtxt projectDctxt = getProjectContext(event);
	final ECUConfigContext ecuCtxt = getECUConfigContext(event);
	final List<DCtxt> canTpConfigs = getDCtxtsForModuleTypeAndPath(ecuCtxt, "CanTp", "", projectDctxt);
	// Zero or several configurations only add a message carrying the count, and no ids are
	// written.
	if (canTpConfigs.size()!=1) {
	    event.addMessage(GuidedConfigAPIHandleIdOperationStatus.RXNPDU_ILLEGAL_NUMBER_OF_CANTP_CONFIGS(canTpConfigs.size()));
	    return;
	}
	final DCtxt canTpConfig = canTpConfigs.get(0);
	// Insertion order decides the numbering: if PDU A is met before PDU B, A's parameters get 0
	// and B's get 1.
	final Map<DCtxt, List<DCtxt>> handleIdMap = new LinkedHashMap<>();	
	collectHandleIdCtrs(handleIdMap, canTpConfig);
	setHandleIds(handleIdMap);
	// The superclass runs only after the ids have been written.
	super.doInvoke(event);
	} finally {
	    Options.setLogErrors(logErrors);
	}
   }
    private void setHandleIds(final Map<DCtxt, List<DCtxt>> handleIdMap) {
	// all id parameters referring to the same PDU share one handle id
	long handleIdCounter = 0;
	for (final DCtxt key : handleIdMap.keySet()) {
	    for (final DCtxt handleIdDCtxt : handleIdMap.get(key)) {
		setInt(handleIdDCtxt,handleIdCounter);
	    }
	    // The counter advances once per PDU rather than once per parameter, so two parameters on A
	    // both get 0.
	    handleIdCounter++;
	}
    }
    private void collectHandleIdCtrs(final Map<DCtxt, List<DCtxt>> handleIdMap, final DCtxt canTpConfig) {
	final List<DCtxt> rxNSdus = canTpConfig.ctr.getEntries("CanTpRxNSdu");
	final List<DCtxt> txNSdus = canTpConfig.ctr.getEntries("CanTpTxNSdu");
	for (final DCtxt rxSdu : rxNSdus) {
	    final DCtxt nPdu = rxSdu.xpath.get("CanTpRxNPdu");
	    // Unlike the flow-control loop below, no enabled check is made on the receive N-PDU.
	    if (nPdu!=null && nPdu.ref.isValidRef("CanTpRxNPduRef")) {
		final DCtxt nPduId = nPdu.xpath.get("CanTpRxNPduId");
		final DCtxt ecuCPdu = nPdu.ref.getRef("CanTpRxNPduRef");
		if (ecuCPdu!=null&&nPduId!=null) {
		    // A PDU's first parameter creates its list, and later ones append to it, including
		    // flow-control ids from the second loop.
		    if (handleIdMap.get(ecuCPdu)==null) {
			handleIdMap.put(ecuCPdu, new LinkedList<>());
		    }
		    handleIdMap.get(ecuCPdu).add(nPduId);
		}
	    }
	}
	// flow control PDUs received for transmitted N-SDUs
	for (final DCtxt txSdu : txNSdus) {
	    final DCtxt fcPdu = txSdu.xpath.get("CanTpRxFcNPdu");
	    if (fcPdu!=null&&fcPdu.ctr.isEnabled() && fcPdu.ref.isValidRef("CanTpRxFcNPduRef")) {
		final DCtxt fcPduId = fcPdu.xpath.get("CanTpRxFcNPduId");
		final DCtxt ecuCPdu = fcPdu.ref.getRef("CanTpRxFcNPduRef");
		if (ecuCPdu!=null&&fcPduId!=null) {
		    if (handleIdMap.get(ecuCPdu)==null) {
			handleIdMap.put(ecuCPdu, new LinkedList<>());
		    }
		    handleIdMap.get(ecuCPdu).add(fcPduId);
		}
	    }
	}
    }
    private List<DCtxt> getDCtxtsForModuleTypeAndPath(final ECUConfigContext ecuCtxt, final String moduleType, final String path, final DCtxt projectDctxt) {
	final List<DCtxt> ret = new Vector<>();
	// A null schema path gives an empty list, which doInvoke reports as a count of zero.
	final String schemaPath = getSchemaPathForModuleType(ecuCtxt, moduleType, path);
	if (schemaPath==null) {
	    return ret;
	}
	final List<DCtxt> ctxts = projectDctxt.getFromSchema(schemaPath);
	if (ctxts!=null) {
	    ret.addAll(ctxts);
	}
	return ret;
    }
}
