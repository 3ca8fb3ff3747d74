/*
 * Assigns PduR routing-path handle ids for zero cost operation when a HandleIdEvent arrives. It
 * reads the one PduR configuration, stops with a status message unless PduRZeroCostOperation is
 * true, and reads PduRSingleIf and PduRSingleTp to choose which interface/Com and transport/Dcm
 * modules to match against. Each module's containers are gathered into a map from the referenced
 * ECUC PDU to its handle id node, using path tables picked by the ECU's release version. For every
 * routing path whose source PDU also appears in a chosen module, the PduR HandleId is overwritten
 * with that module's id, and problems are added to the event as messages.
 */
package lorlara.tresos.guidedconfig.api.pushservice.operations.handleid.asr30;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.guidedconfig.api.context.ECUConfigContext;
import lorlara.tresos.guidedconfig.api.internal.generated.operationstatus.GuidedConfigAPIHandleIdOperationStatus;
import lorlara.tresos.guidedconfig.api.pushservice.AbstractPushEvent;
import lorlara.tresos.guidedconfig.api.pushservice.operations.handleid.AbstractHandleIdPushOperation;
import lorlara.tresos.guidedconfig.api.pushservice.operations.handleid.HandleIdEvent;
import lorlara.tresos.lib2.api.options.Options;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Pattern;

public class ZeroCostHandleIdPushOperation extends AbstractHandleIdPushOperation {

	/**
	 * Only a relVersion exactly equal to this string selects the AR21 tables and identifiers;
	 * every other value uses the AR30 ones.
	 */
	private static final String ASR_21 = "2.1";
	
	/**
	 * These names serve three purposes: they are the keys of both module-info maps, the module
	 * type passed to the schema lookup, and the argument of the ZCO_NO_MODULE_INFORMATION
	 * messages.
	 */
	private static final String MODULE_INFO_CANIF = "CanIf";
	private static final String MODULE_INFO_LINIF = "LinIf";
	private static final String MODULE_INFO_FRIF = "FrIf";
	private static final String MODULE_INFO_CANTP = "CanTp";
	private static final String MODULE_INFO_LINTP = "LinTp";
	private static final String MODULE_INFO_FRTP = "FrTp";
	private static final String MODULE_INFO_COM = "Com";
	private static final String MODULE_INFO_DCM = "Dcm";
	private static final String MODULE_INFO_PDUR = "PduR";
	
	
	/**
	 * Holds the values that the PduRSingleIf and PduRSingleTp strings are compared with. The AR21
	 * instance uses mixed-case module names, and the AR30 instance uses upper-case identifiers.
	 */
	private static class SingleModuleIdentifiers {
		
		public final String m_singleCanIf;
		public final String m_singleLinIf;
		public final String m_singleFrIf;
		
		public final String m_singleCanTp;
		public final String m_singleLinTp;
		public final String m_singleFrTp;
		
		public SingleModuleIdentifiers(String singleCanIf, String singleLinIf, String singleFrIf, String singleCanTp,
				String singleLinTp, String singleFrTp) {

			m_singleCanIf = singleCanIf;
			m_singleLinIf = singleLinIf;
			m_singleFrIf = singleFrIf;
			
			m_singleCanTp = singleCanTp;
			m_singleLinTp = singleLinTp;
			m_singleFrTp = singleFrTp;
		}
	}
	
	/**
	 * Locates a module's PDU containers: the list path of the containers, then paths inside each
	 * container to the PDU reference and to the handle id. An optional filter path and value
	 * restrict which containers count. The enclosing class reads m_moduleType and the filter
	 * fields directly.
	 */
	private static class ModuleInfo {
		
		private String m_moduleType;
		private String m_listPath;
		private String m_pduRefPath;
		private String m_handleIdPath;
		private String m_filterPath;
		private String m_filterValue;
		
		public ModuleInfo(String moduleType, String listPath, String pduRefPath, String handleIdPath, String filterPath,
				String filterValue) {

			m_moduleType = moduleType;
			m_listPath = listPath;
			m_pduRefPath = pduRefPath;
			m_handleIdPath = handleIdPath;
			m_filterPath = filterPath;
			m_filterValue = filterValue;
		}
		
		public String getModuleType() {
			return m_moduleType;
		}
		
		public String getListPath() {
			return m_listPath;
		}
		
		public String getPduRefPath() {
			return m_pduRefPath;
		}
		
		public String getHandleIdPath() {
			return m_handleIdPath;
		}
	}
	
	/**
	 * Parses a filter spec into a list of exact strings and regular expressions. An entry starting
	 * with "~" becomes a Pattern without the "~", so "A, ~^B" yields the string "A" and the
	 * pattern "^B".
	 */
	private class ElementFilter {
		
		private String m_elemPath = null;
		private LinkedList<Object> m_filters = null;
		
		public ElementFilter(String elemPath, String elemFilter) {
			m_elemPath = elemPath;
			String filterKeys[] = null;
			
			// A blank spec leaves m_filters null. With a path set, passes then rejects every
			// element.
			if (elemFilter == null || elemFilter.trim().length() <= 0)
				return;
			
			// get filter strings
			
			if (elemFilter.contains(",")) {
				// Spaces or tabs around commas are dropped, so "X , Y" gives "X" and "Y".
				filterKeys = elemFilter.trim().split("[ \\t]*,[ \\t]*");
			} else {
				filterKeys = new String[1];
				filterKeys[0] = elemFilter.trim();
			}
			
			m_filters = new LinkedList<Object>();
			for (String filterKey : filterKeys) {
				if (filterKey.startsWith("~")) {
					m_filters.add(Pattern.compile(filterKey.substring(1)));
				} else {
					m_filters.add(filterKey);
				}
			}
		}
		
		/**
		 * Accepts the element if its value at m_elemPath equals any string entry or contains a
		 * match for any pattern. The first hit returns true. Because find is used, "~Tx" accepts
		 * "LinIfTxPdu".
		 */
		public boolean passes(DCtxt element) {
			
			// no element path means no filter at all
			if (m_elemPath == null)
				return true;
			
			if (m_filters == null)
				return false;
			
			DCtxt filterAttr = element.get(m_elemPath);
			if (filterAttr == null)
				return false;
			
			String filterVal = null;
			// Only an enabled node supplies a value. Container kinds 1 and 2 give their name, kind
			// 4 gives the reference value, and any other kind gives the variable value.
			if (filterAttr.any.isEnabled()) {
				if (filterAttr.getKind() == 2 || filterAttr.getKind() == 1) {
					filterVal = filterAttr.ctr.getName();
				} else if (filterAttr.getKind() == 4) {
					filterVal = filterAttr.ref.getValue();
				} else {
					filterVal = filterAttr.var.getValue();
				}
			}
			
			// A disabled node or a null value is compared as an empty string.
			if (filterVal == null) {
				filterVal = "";
			}
			
			for (Object filter : m_filters) {
				if (filter instanceof Pattern) {
					if ( ((Pattern) filter).matcher(filterVal).find() ) {
						return true;
					}
				} else if (filter instanceof String) {
					if ( ((String) filter).equals(filterVal) ) {
						return true;
					}
				}
			}
			
			return false;
		}
		
	}
	
	/**
	 * Compared with PduRSingleIf/PduRSingleTp when relVersion is not "2.1".
	 */
	private static final SingleModuleIdentifiers AR30_SINGLE_MODULE_IDENTIFIERS = new SingleModuleIdentifiers("CAN_IF", "LIN_IF", "FR_IF",
																											  "CAN_TP", "LIN_TP", "FR_TP");
	private static final SingleModuleIdentifiers AR21_SINGLE_MODULE_IDENTIFIERS = new SingleModuleIdentifiers("CanIf", "LinIf", "FrIf",
			  																								  "CanTp", "LinTp", "FrTp");
	
	/**
	 * Holds the AR30 paths for all nine modules. Of these, only LinIf, FrIf and Com carry a
	 * filter; Com, for example, keeps only containers whose ComIpduDirection is RECEIVE, and Com
	 * and Dcm read receive-side handle ids.
	 */
	private static final HashMap<String, ModuleInfo> AR30_MODULE_INFOS;
	static {
		AR30_MODULE_INFOS = new HashMap<String, ModuleInfo>();
		
		AR30_MODULE_INFOS.put(MODULE_INFO_CANIF, new ModuleInfo(MODULE_INFO_CANIF,
				"/CanIf/CanIfInitConfiguration/CanIfInitConfiguration/CanIfTxPduConfig/",
				"PduIdRef",
				"CanIfCanTxPduId",
				null, null));
		AR30_MODULE_INFOS.put(MODULE_INFO_LINIF, new ModuleInfo(MODULE_INFO_LINIF,
				"/LinIf/LinIfGlobalConfig/LinIfGlobalConfig/LinIfChannel/LinIfChannel/LinIfFrame/",
				"LinIfPduDirection/LinIfTxPduRef",
				"LinIfPduDirection/LinIfTxPduId",
				"LinIfPduDirection", "LinIfTxPdu"));
		AR30_MODULE_INFOS.put(MODULE_INFO_FRIF, new ModuleInfo(MODULE_INFO_FRIF,
				"/FrIf/FrIfConfig/FrIfConfig/FrIfPdu/",
				"FrIfPduDirection/FrIfPduRef",
				"FrIfPduDirection/FrIfTxPduId",
				"FrIfPduDirection", "FrIfTxPdu"));
		AR30_MODULE_INFOS.put(MODULE_INFO_CANTP, new ModuleInfo(MODULE_INFO_CANTP,
				"/CanTp/CanTpTxNSdu/",
				"CanTpTxNSduRef",
				"CanTpTxNSduId",
				null, null));
		AR30_MODULE_INFOS.put(MODULE_INFO_LINTP, new ModuleInfo(MODULE_INFO_LINTP,
				"/LinTp/LinTpGlobalConfig/LinTpGlobalConfig/LinTpTxNSdu/",
				"LinTpTxNSduPduRef",
				"LinTpTxNSduId",
				null, null));
		AR30_MODULE_INFOS.put(MODULE_INFO_FRTP, new ModuleInfo(MODULE_INFO_FRTP,
				"/FrTp/FrTpMultipleConfig/FrTpMultipleConfig/FrTpChannel/FrTpChannel/FrTpConnection/",
				"FrTpTxSdu/FrTpTxSduRef",
				"FrTpTxSdu/FrTpSduTxId",
				null, null));
		AR30_MODULE_INFOS.put(MODULE_INFO_COM, new ModuleInfo(MODULE_INFO_COM,
				"/Com/ComConfig/ComConfig/ComIPdu/",
				"PduIdRef",
				"ComIPduRxHandleId",
				"ComIpduDirection", "RECEIVE"));
		AR30_MODULE_INFOS.put(MODULE_INFO_DCM, new ModuleInfo(MODULE_INFO_DCM,
				"/Dcm/DcmDsl/DcmDslProtocol/DcmDslProtocolRow/DcmDslProtocolRow/DcmDslConnection/DcmDslConnection/DcmDslMainConnection/DcmDslProtocolRx/",
				"DcmDslProtocolRxPduRef",
				"DcmDslProtocolRxPduId",
				null, null));
		AR30_MODULE_INFOS.put(MODULE_INFO_PDUR, new ModuleInfo(MODULE_INFO_PDUR,
				"/PduR/PduRGlobalConfig/PduRGlobalConfig/PduRRoutingTable/PduRRoutingPath/",
				"PduRSrcPdu/SrcPduRef",
				"PduRSrcPdu/HandleId",
				null, null));
	}
	
	/**
	 * Same nine keys as the AR30 map, with the AR21 paths. Com filters on "Received", and the Dcm
	 * reference and id sit under DcmDslProtocolRxPduId.
	 */
	private static final HashMap<String, ModuleInfo> AR21_MODULE_INFOS;
	static {
		AR21_MODULE_INFOS = new HashMap<String, ModuleInfo>();
		
		AR21_MODULE_INFOS.put(MODULE_INFO_CANIF, new ModuleInfo(MODULE_INFO_CANIF,
				"/CanIf/CanIfInitConfigSet/CanIfInitConfig/CanIfInitConfig/CanIfTxPduConfig/",
				"PduIdRef",
				"CanIfCanTxPduId",
				null, null));
		AR21_MODULE_INFOS.put(MODULE_INFO_LINIF, new ModuleInfo(MODULE_INFO_LINIF,
				"/LinIf/LinIfGlobalConfig/LinIfChannel/LinIfChannel/LinIfFrame/",
				"LinIfPduDirection/LinIfTxPduRef",
				"LinIfPduDirection/LinIfTxPduId",
				"LinIfPduDirection", "LinIfTxPdu"));
		AR21_MODULE_INFOS.put(MODULE_INFO_FRIF, new ModuleInfo(MODULE_INFO_FRIF,
				"/FrIf/FrIfPdu/",
				"FrIfPduDirection/FrIfPduRef",
				"FrIfPduDirection/FrIfTxPduId",
				"FrIfPduDirection", "FrIfTxPdu"));
		AR21_MODULE_INFOS.put(MODULE_INFO_CANTP, new ModuleInfo(MODULE_INFO_CANTP,
				"/CanTp/CanTpTxNSdu/",
				"CanTpTxNSduRef",
				"CanTpTxNSduId",
				null, null));
		AR21_MODULE_INFOS.put(MODULE_INFO_LINTP, new ModuleInfo(MODULE_INFO_LINTP,
				"/LinTp/LinTpGlobalConfig/LinTpTxNSdu/",
				"LinTpTxNSduPduRef",
				"LinTpTxNSduId",
				null, null));
		AR21_MODULE_INFOS.put(MODULE_INFO_FRTP, new ModuleInfo(MODULE_INFO_FRTP,
				"/FrTp/FrTpMultipleConfig/FrTpChannel/FrTpChannel/FrTpConnection/",
				"FrTpTxSdu/FrTpTxSduRef",
				"FrTpTxSdu/FrTpSduTxId",
				null, null));
		AR21_MODULE_INFOS.put(MODULE_INFO_COM, new ModuleInfo(MODULE_INFO_COM,
				"/Com/ComIPdu/",
				"PduIdRef",
				"ComRxIPduHandleId",
				"ComIPduDirection", "Received"));
		AR21_MODULE_INFOS.put(MODULE_INFO_DCM, new ModuleInfo(MODULE_INFO_DCM,
				"/Dcm/DcmDsl/DcmDslProtocol/DcmDslProtocolRow/DcmDslProtocolRow/DcmDslConnectionTable/DcmDslProtocolRx/",
				"DcmDslProtocolRxPduId/DcmDslProtocolRxPduRef",
				"DcmDslProtocolRxPduId/DcmDslProtocolRxPduId",
				null, null));
		AR21_MODULE_INFOS.put(MODULE_INFO_PDUR, new ModuleInfo(MODULE_INFO_PDUR,
				"/PduR/PduRGlobalConfig/PduRRoutingTable/PduRRoutingPath/",
				"PduRSrcPdu/SrcPduRef",
				"PduRSrcPdu/HandleId",
				null, null));
	}
	
	/**
	 * Uses the AR21 entry only for "2.1" and a known key; otherwise it uses the AR30 entry. Both
	 * maps hold all nine keys, so null comes back only for other module names.
	 */
	private static ModuleInfo getModuleInfo(String module, String asrSpec) {
		
		if (asrSpec.equals(ASR_21) && AR21_MODULE_INFOS.containsKey(module))
			return AR21_MODULE_INFOS.get(module);
		
		if (AR30_MODULE_INFOS.containsKey(module)) {
			return AR30_MODULE_INFOS.get(module);
		}
		
		return null;
	}
	
	private static boolean getLogErrors() {
		
		return Options.getLogErrors();
	}

	private static void setLogErrors(boolean val) {
		
		Options.setLogErrors(val);
	}
	
	@Override
	public void doInvoke(AbstractPushEvent event) {
		
		SingleModuleIdentifiers singleModIdents = null;
		String zeroCostSingleTp = null;
		String zeroCostSingleIf = null;
		boolean isZeroCostIfSet = false;
		boolean isZeroCostTpSet = false;
		
		if (!(event instanceof HandleIdEvent))
			return;
		
		// The previous log-errors option is saved and forced on for the run. The finally block
		// restores it on every return path.
		boolean logErrors = getLogErrors();
		setLogErrors(true);
		try {

			DCtxt projectDctxt = getProjectContext(event);
			ECUConfigContext ecuCtxt = getECUConfigContext(event);
			
			// The string form of relVersion selects the tables, for example "2.1" selects the AR21
			// identifiers.
			String asrSpec = ecuCtxt.getAttribute("relVersion").toString();
			if (asrSpec.equals(ASR_21)) {
				singleModIdents = AR21_SINGLE_MODULE_IDENTIFIERS;
			} else {
				singleModIdents = AR30_SINGLE_MODULE_IDENTIFIERS;
			}
			
			// PDUR CONFIGS <-- there shall be 1...
			
			ModuleInfo miPduR = getModuleInfo(MODULE_INFO_PDUR, asrSpec);
			if (miPduR == null) {
				event.addMessage(GuidedConfigAPIHandleIdOperationStatus.ZCO_NO_MODULE_INFORMATION(MODULE_INFO_PDUR));
				return;
			}
			// The empty path asks for the module's configuration contexts themselves; anything
			// other than exactly one stops the run with a message.
			List<DCtxt> pduRConfigs = getDCtxtsForModuleTypeAndPath(ecuCtxt, miPduR.m_moduleType, "", projectDctxt);
			HashSet<DCtxt> configuredHandleIds = new HashSet<DCtxt>();
			
			if (pduRConfigs.size() != 1) {
				event.addMessage(GuidedConfigAPIHandleIdOperationStatus.ZCO_ILLEGAL_NUMBER_OF_PDUR_CONFIGS(pduRConfigs.size()));
				return;
			}
			
			DCtxt pduRConfig = pduRConfigs.get(0);
			// A missing or false PduRZeroCostOperation ends the run with a turned-off message,
			// before any handle id is written.
			DCtxt dcTxtZeroCostOp = pduRConfig.var.get("PduRGeneral/PduRZeroCostOperation");
			if (dcTxtZeroCostOp == null || !dcTxtZeroCostOp.var.getBool()) {
				event.addMessage(GuidedConfigAPIHandleIdOperationStatus.ZCO_TURNED_OFF());	// not really an "error", but still...
				return;
			}
			
			// Left null when absent or disabled. The equals checks below then fail, so the
			// interface branch is skipped.
			DCtxt dcTxtZeroCostIf = pduRConfig.var.get("PduRGeneral/PduRSingleIf");
			if (dcTxtZeroCostIf != null && dcTxtZeroCostIf.var.isEnabled()) {
				zeroCostSingleIf = dcTxtZeroCostIf.var.getString();
			}
			
			// Left null when absent or disabled, which skips the transport branch the same way.
			DCtxt dcTxtZeroCostTp = pduRConfig.var.get("PduRGeneral/PduRSingleTp");
			if (dcTxtZeroCostTp != null && dcTxtZeroCostTp.var.isEnabled()) {
				zeroCostSingleTp = dcTxtZeroCostTp.var.getString();
			}
			
			// gather config values from PDU R
			
			Map<DCtxt, DCtxt> pduRPdus = getModuleHandles(miPduR, event, projectDctxt);
			if (pduRPdus.isEmpty()) {
				event.addMessage(GuidedConfigAPIHandleIdOperationStatus.ZCO_NO_PDUR_ROUTING_PATHS());
				return;
			}
			
			// DETERMINE LOWER LAYER
			
			if (singleModIdents.m_singleCanIf.equals(zeroCostSingleIf)
					|| singleModIdents.m_singleLinIf.equals(zeroCostSingleIf)
					|| singleModIdents.m_singleFrIf.equals(zeroCostSingleIf)) {
				
				// determine interface
				
				ModuleInfo miIf = null;
				String ifType = null;
				if (singleModIdents.m_singleCanIf.equals(zeroCostSingleIf)) {
					ifType = MODULE_INFO_CANIF;
				} else if (singleModIdents.m_singleLinIf.equals(zeroCostSingleIf)) {
					ifType = MODULE_INFO_LINIF;
				} else {
					ifType = MODULE_INFO_FRIF;
				}
				
				miIf = getModuleInfo(ifType, asrSpec);
				if (miIf == null) {
					event.addMessage(GuidedConfigAPIHandleIdOperationStatus.ZCO_NO_MODULE_INFORMATION(ifType));
					return;
				}

				// find Com module info
				
				ModuleInfo miCom = getModuleInfo(MODULE_INFO_COM, asrSpec);
				if (miCom == null) {
					event.addMessage(GuidedConfigAPIHandleIdOperationStatus.ZCO_NO_MODULE_INFORMATION(MODULE_INFO_COM));
					return;
				}
				
				// The interface is matched first and Com second, and both share
				// configuredHandleIds. A routing path found in both keeps the interface's id, and
				// the Com match adds a multiple-times message instead.
				Map<DCtxt, DCtxt> ifPdus = getModuleHandles(miIf, event, projectDctxt);
				processHandleIds(event, pduRPdus, ifPdus, configuredHandleIds);
				
				Map<DCtxt, DCtxt> comPdus = getModuleHandles(miCom, event, projectDctxt);
				processHandleIds(event, pduRPdus, comPdus, configuredHandleIds);
				isZeroCostIfSet = true;
			}
			
			// Runs only when PduRSingleTp names CanTp, LinTp or FrTp for this release.
			if (singleModIdents.m_singleCanTp.equals(zeroCostSingleTp)
					|| singleModIdents.m_singleLinTp.equals(zeroCostSingleTp)
					|| singleModIdents.m_singleFrTp.equals(zeroCostSingleTp)) {
				
				// determine configured transport layer
				
				ModuleInfo miTp = null;
				String tpType = null;
				if (singleModIdents.m_singleCanTp.equals(zeroCostSingleTp)) {
					tpType = MODULE_INFO_CANTP;
				} else
				if (singleModIdents.m_singleLinTp.equals(zeroCostSingleTp)) {
					tpType = MODULE_INFO_LINTP;
				} else {
					tpType = MODULE_INFO_FRTP;
				}
				miTp = getModuleInfo(tpType, asrSpec);
				if (miTp == null) {
					event.addMessage(GuidedConfigAPIHandleIdOperationStatus.ZCO_NO_MODULE_INFORMATION(tpType));
					return;
				}
				
				// find Dcm module info
				
				ModuleInfo miDcm = getModuleInfo(MODULE_INFO_DCM, asrSpec);
				if (miDcm == null) {
					event.addMessage(GuidedConfigAPIHandleIdOperationStatus.ZCO_NO_MODULE_INFORMATION(MODULE_INFO_DCM));
					return;
				}
				
				// The transport module is processed before Dcm, so on a shared routing path the
				// transport id wins and Dcm adds the multiple-times message.
				Map<DCtxt, DCtxt> tpPdus = getModuleHandles(miTp, event, projectDctxt);
				processHandleIds(event, pduRPdus, tpPdus, configuredHandleIds);
				
				Map<DCtxt, DCtxt> dcmPdus = getModuleHandles(miDcm, event, projectDctxt);
				processHandleIds(event, pduRPdus, dcmPdus, configuredHandleIds);
				isZeroCostTpSet = true;
			}
			
			// Counts routing paths without an assigned id: 10 source PDUs with 7 assigned handle
			// ids gives 3.
			int uncfgRoutingPaths = pduRPdus.size() - configuredHandleIds.size();
			if (isZeroCostIfSet && isZeroCostTpSet && uncfgRoutingPaths > 0) {
				// unconfigured routing paths are only reported if both, interface and TP are configured
				event.addMessage(GuidedConfigAPIHandleIdOperationStatus.ZCO_UNCONFIGURED_PDUR_ROUTING_PATHS(uncfgRoutingPaths));
			}
			
			// If neither single interface nor single transport matched, the event gets the
			// turned-off message even though PduRZeroCostOperation is true.
			if (!isZeroCostIfSet && !isZeroCostTpSet) {
				event.addMessage(GuidedConfigAPIHandleIdOperationStatus.ZCO_TURNED_OFF());
			}
		} finally {
			setLogErrors(logErrors);
		}
		
	}
	
	/**
	 * Always returns a non-null list. It is empty when the schema path cannot be resolved or the
	 * lookup returns null, so callers can test the size directly.
	 */
	private List<DCtxt> getDCtxtsForModuleTypeAndPath(ECUConfigContext ecuCtxt, String moduleType, String path, DCtxt projectDctxt) {
		
		List<DCtxt> ret = new Vector<DCtxt>();
		
		String schemaPath = getSchemaPathForModuleType(ecuCtxt, moduleType, path);
		if (schemaPath == null)
			return ret;

		List<DCtxt> ctxts = projectDctxt.getFromSchema(schemaPath);
		
		if (ctxts != null) {
			ret.addAll(ctxts);
		}
		
		return ret;
	}
	
	/**
	 * Builds the map from ECUC PDU to handle id node for one module. Containers are expanded,
	 * filtered, and their PDU reference dereferenced. A container is skipped when it lacks either
	 * an enabled, valid reference or a handle id. The first handle id seen for a PDU is the one
	 * kept.
	 */
	Map<DCtxt, DCtxt> getModuleHandles(ModuleInfo moduleInfo, AbstractPushEvent event, DCtxt projectDctxt) {
		
		Map<DCtxt, DCtxt> ret = new HashMap<DCtxt, DCtxt>();
		List<DCtxt> listForeignCtxts = getDCtxtsForModuleTypeAndPath(getECUConfigContext(event), moduleInfo.getModuleType(), moduleInfo.getListPath(), projectDctxt);
		
		// A filter is built only when both the path and the value are set; otherwise every
		// container passes.
		ElementFilter filter = null;
		if (moduleInfo.m_filterPath != null && moduleInfo.m_filterValue != null) {
			filter = new ElementFilter(moduleInfo.m_filterPath, moduleInfo.m_filterValue);
		}
		
		if (listForeignCtxts.size() == 0)
			return ret;
		
		List<DCtxt> expandedForeignCtxts = getExpandedDCtxtList(listForeignCtxts, event);
		
		for (DCtxt foreignCtxt : expandedForeignCtxts) {
			
			if (filter != null && !filter.passes(foreignCtxt)) {
				continue;
			}
			
			DCtxt ecuCPdu = null;
			DCtxt handleId = null;
			DCtxt foreignEcuCRef = null;
			
			if (foreignCtxt.isExisting(moduleInfo.getPduRefPath())) {
				foreignEcuCRef = foreignCtxt.get(moduleInfo.getPduRefPath());
			}
			
			// A disabled or invalid reference leaves ecuCPdu null, so the container contributes
			// nothing.
			if (foreignEcuCRef != null && foreignEcuCRef.ref.isEnabled() && foreignEcuCRef.ref.isValidRef()) {
				foreignEcuCRef.opt.setExistingNodesOnly(false);
				
				// IMPORTANT: ref.getRef() already performs de-referencing!
				
				ecuCPdu = foreignEcuCRef.ref.getRef();
			}
			
			if (foreignCtxt.isExisting(moduleInfo.getHandleIdPath())) {
				handleId = foreignCtxt.get(moduleInfo.getHandleIdPath());
			}
			
			if (handleId != null && ecuCPdu != null) {
				if (!ret.containsKey(ecuCPdu)) {
					ret.put(ecuCPdu, handleId);
				} else {
					// one C PDU may only have one (PduR) handle id
					// allowed, but referenced from N(>1) communication modules
					// example: 1 x CanTpTxNSdu <--> N x ComIPdu (C Pdu with one handle id N x referenced from Com)
					DCtxt otherHandleId = ret.get(ecuCPdu);
					// Ids are compared as integers. Two containers for one PDU with id 5 each are
					// accepted silently; ids 5 and 6 produce a message, and the map keeps 5.
					long otherId = otherHandleId.var.getInt();
					long thisId = handleId.var.getInt();
					if (otherId != thisId) {
						event.addMessage(GuidedConfigAPIHandleIdOperationStatus.ECUC_PDU_REFERENCED_MULTIPLE_TIMES_DIFFERENT_HANDLE(ecuCPdu, handleId, otherHandleId));
					} // else: ok, encountered a second time!
				}
			}
		}
		
		return ret;
	}
	
	/**
	 * Replaces each list node with its children and keeps other nodes as they are. A null or
	 * invalid entry is dropped and adds ZCO_INVALID_PDU_CONTAINER to the event.
	 */
	List<DCtxt> getExpandedDCtxtList(Collection<DCtxt> listCtxts, AbstractPushEvent event) {
		
		List<DCtxt> ret = new LinkedList<DCtxt>();
		
		// if a DCtxt is an LST node the children have to be used instead
		
		for (DCtxt dctxt : listCtxts) {
			if (dctxt != null && dctxt.isValid()) {
				dctxt.opt.setExistingNodesOnly(false);
				if (dctxt.any.isLst()) {
					ret.addAll(dctxt.getChildren());
				} else {
					ret.add(dctxt);
				}
			} else {
				event.addMessage(GuidedConfigAPIHandleIdOperationStatus.ZCO_INVALID_PDU_CONTAINER());
			}
		}
		
		return ret;
	}
	
	/**
	 * For each source PDU present in both maps, writes the foreign id into the PduR HandleId node
	 * the first time that node is seen. A later match for the same node only adds
	 * ZCO_ROUTING_PATH_CFG_MULTIPLE_TIMES and leaves the value alone.
	 */
	private void processHandleIds(AbstractPushEvent event, Map<DCtxt, DCtxt> pduRHandleIds, Map<DCtxt, DCtxt> foreignHandleIds, HashSet<DCtxt> configuredHandleIds) {
		for (DCtxt ecuCPdu : pduRHandleIds.keySet()) {
			DCtxt handleId = pduRHandleIds.get(ecuCPdu);
			if (foreignHandleIds.containsKey(ecuCPdu) && handleId != null) {
				DCtxt foreignHandleId = foreignHandleIds.get(ecuCPdu);
				if (configuredHandleIds.contains(handleId)) {
					event.addMessage(GuidedConfigAPIHandleIdOperationStatus.ZCO_ROUTING_PATH_CFG_MULTIPLE_TIMES(handleId, foreignHandleId));
				} else {
					configuredHandleIds.add(handleId);
					// If CanIfCanTxPduId is 3 for PDU P, the HandleId of the routing path whose
					// source is P becomes 3.
					handleId.var.setInt(foreignHandleId.var.getInt());
				}
			}
		}
	}
}
