/*
 * Assigns handle ids to own list elements whose PDU references point at PDUs that a generic upper
 * layer in the module named by moduleId also references. doInvoke checks the parameters and reads
 * the first configuration of that module's type. For each upper-layer entry, getForeignPduInfo
 * derives where the layer keeps its PDU references and how to filter them. getMatchingDCtxts then
 * pairs own elements with foreign references by referenced PDU name, and the paired own elements
 * go to the inherited grouped or ungrouped processing.
 */
package lorlara.tresos.guidedconfig.api.pushservice.operations.handleid;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.guidedconfig.api.context.ECUConfigContext;
import lorlara.tresos.guidedconfig.api.internal.generated.operationstatus.GuidedConfigAPIHandleIdOperationStatus;
import lorlara.tresos.guidedconfig.api.internal.generated.operationstatus.GuidedConfigAPIOperationStatus;
import lorlara.tresos.guidedconfig.api.pushservice.AbstractPushEvent;
import lorlara.tresos.guidedconfig.api.pushservice.operations.handleid.internal.ElementFilter;
import lorlara.tresos.launcher2.api.module.ModuleDescription;
import lorlara.tresos.lib2.api.options.Options;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Push Operation to calculate handle ids for the PDUs of the generic upper layers
 *   configured in the module given by the parameter moduleId.
 *   
 *   parameter pduRefPath is the path of the PDU reference within each list element.
 */
public class GenericUpperLayerHandleIdPushOperation extends SimpleHandleIdPushOperation {
	public static final String PARAM_PDUREF_PATH = "pduRefPath";
	private static final String PARAM_GENERIC_UL_PDU_PATH = "PduRUpperLayerPduXPath";
	private static final String PARAM_GENERIC_UL_ACCESS_TYPE = "PduRUpperLayerAccessType";
	private static final String PARAM_GENERIC_UL_ACCESS_TYPE_DIR_PDU_REF = "PduRUpperLayerDirPduRefAccess";
	private static final String PARAM_GENERIC_UL_ACCESS_TYPE_DIR_PDU_REF_PDU = "PduRUpperLayerPduRefName";
	private static final String PARAM_GENERIC_UL_ACCESS_TYPE_DIR_PDU_REF_DIR = "PduRUpperLayerPduDirectionName";
	private static final String PARAM_GENERIC_UL_ACCESS_TYPE_DIR_PDU_REF_DIRVAL ="SEND";
	private static final String PARAM_GENERIC_UL_ACCESS_TYPE_DIR_PDU_REF_DIRVALTX_PARAM = "PduRUpperLayerDirectionLiteralTx";
	private static final String PARAM_GENERIC_UL_ACCESS_TYPE_DUAL_PDU_REF = "PduRUpperLayerDualPduRefAccess";
	private static final String PARAM_GENERIC_UL_ACCESS_TYPE_DUAL_PDU_REF_TX_REF = "PduRUpperLayerTxPduRefName";

	/**
	 * Lookup data for one upper layer: the foreign list schema path, the path of the PDU reference
	 * inside each foreign element, and an optional filter path with accepted values. The filter
	 * fields stay null for the dual-reference access type.
	 */
	private class ForeignPDUInfo
	{
		private String m_foreignListPath;
		private String m_foreignPduRefPath;
		private String m_foreignFilterPath;
		private String m_foreignFilterValues;
		
		public ForeignPDUInfo(String foreignListPath, String foreignPduRefPath,String foreignFilterPath, String foreignFilterValues)
		{
			this.m_foreignListPath = foreignListPath;
			this.m_foreignPduRefPath = foreignPduRefPath;
			this.m_foreignFilterPath = foreignFilterPath;
			this.m_foreignFilterValues = foreignFilterValues;
		}
		
		public String getForeignFilterPath()
		{
			return this.m_foreignFilterPath;
		}
		
		public String getForeignFilterValues()
		{
			return this.m_foreignFilterValues;
		}
		
		public String getForeignListPath()
		{
			return this.m_foreignListPath;
		}
		
		public String getForeignPduRefPath()
		{
			return this.m_foreignPduRefPath;
		}
	}
	
	
	@Override
	public void doInvoke(AbstractPushEvent event) {
		if (!(event instanceof HandleIdEvent)) {
			return;
		}
		// Error logging is switched on for the whole run, and the finally block restores the
		// caller's setting even when a check returns early.
		boolean logErrors=Options.getLogErrors();
		Options.setLogErrors(true);
		try {
			String moduleId = this.getParameterValue("moduleId");
			if (moduleId == null || moduleId.length() == 0) {
				event.addMessage(GuidedConfigAPIOperationStatus.PUSHOPERATION_PARAMETER_NOT_SET(getId(), "moduleId"));
				return;
			}
			// Once this passes, the context is known to exist, because hasModule returns false
			// without it. So getProjectContext below yields its DCtxt.
			if (!hasModule(event, moduleId)) {
				event.addMessage(GuidedConfigAPIOperationStatus.REQUIRED_MODULE_NOT_AVAILABLE(moduleId));
				return;
			}

			// The list path of this parameter set names the own elements to number, and its
			// groupBy chooses grouped or ungrouped processing.
			ParameterSet params = getParameterSet(0, event);
			String pduRefPath = this.getParameterValue(PARAM_PDUREF_PATH);
			if (pduRefPath == null || pduRefPath.length() == 0) {
				event.addMessage(GuidedConfigAPIOperationStatus.PUSHOPERATION_PARAMETER_NOT_SET(getId(), PARAM_PDUREF_PATH));
				return;
			}
			DCtxt projectDctxt = getProjectContext(event);
			// A null result aborts with a message, while an empty list passes and just yields no
			// matches.
			List<DCtxt> listCtxts = projectDctxt.getFromSchema(params.getListPath());
			if (listCtxts == null) {
				event.addMessage(GuidedConfigAPIOperationStatus.NO_DATA_FOR_PATH(params.getListPath()));							
				return;
			}
			ECUConfigContext ctxt = getECUConfigContext(event);
			// An empty path makes getSchemaPathForModuleType return just the XPath of the first
			// configuration of the module's type. An unknown module id gives a null type and so an
			// empty list.
			List<DCtxt> pdurCfgs = getDCtxtsForModuleTypeAndPath(ctxt,getModuleTypeFromModuleId(moduleId,ctxt),"",projectDctxt);
			if (pdurCfgs == null || pdurCfgs.size() <= 0) {
				event.addMessage(GuidedConfigAPIHandleIdOperationStatus.GENUL_NO_MODULE_CONFIGURATION(moduleId));
				return;
			}
			DCtxt pduRCfg = pdurCfgs.get(0);
			List<DCtxt> listGenericUpperLayers = pduRCfg.ctr.getEntries("PduRUpperLayerConfig");
			if (listGenericUpperLayers != null) {
				Map<DCtxt, DCtxt> ownForeignDCtxtMap;
				ForeignPDUInfo fpi;
				for (DCtxt genUL : listGenericUpperLayers) {
					// A fresh map for each upper layer keeps each layer's matches, and its
					// handle-id processing, separate. The LinkedHashMap keeps own elements in list
					// order.
					ownForeignDCtxtMap = new LinkedHashMap<DCtxt, DCtxt>();
					fpi = this.getForeignPduInfo(genUL, event, moduleId);
					// A null result means the access type was missing or unknown. A message has
					// already been added, and this layer is skipped.
					if(fpi != null)
					{
						// A missing foreign list stops the whole run, so later upper layers are
						// not processed either.
						DCtxt foreignCtxt = pduRCfg.any.get("ASPathDataOfSchema:"+fpi.m_foreignListPath);
						if (foreignCtxt == null) {
							event.addMessage(GuidedConfigAPIOperationStatus.NO_DATA_FOR_PATH(fpi.getForeignListPath()));							
							return;
						}
						
						// The parent of the resolved node becomes the single foreign container
						// whose children are scanned for PDU references.
						DCtxt foreignCtxtParent = foreignCtxt.getParent();
						List<DCtxt> listForeignCtxts = new ArrayList<DCtxt>();
						listForeignCtxts.add(foreignCtxtParent);
						if (listForeignCtxts == null) {
							event.addMessage(GuidedConfigAPIOperationStatus.NO_DATA_FOR_PATH(fpi.getForeignListPath()));							
							return;
						}
						
						ownForeignDCtxtMap.putAll(getMatchingDCtxts(listCtxts, listForeignCtxts, pduRefPath,fpi, event));
							
						// Only the own elements (the map keys) get handle ids; the foreign
						// references serve only to select them.
						if (params.getGroupBy() == null) {
							processUngroupedHandleIdsReturnNextAvailable(event, params, ownForeignDCtxtMap.keySet());
						}
						else {
							processGroupedHandleIdsReturnNextAvailable(event, params, ownForeignDCtxtMap.keySet());
						}
					}
				}
			}
			else
			{
				event.addMessage(GuidedConfigAPIHandleIdOperationStatus.GENUL_NO_UPPER_LAYER_CONFIGURED(moduleId));
			}
		} finally {
			Options.setLogErrors(logErrors);
		}
	}
	
	private ForeignPDUInfo getForeignPduInfo(DCtxt genUL, AbstractPushEvent event, String moduleId) {
		String foreignListPath = genUL.var.getValue(PARAM_GENERIC_UL_PDU_PATH);
		String foreignPduRefPath = null;
		String foreignFilterPath = null;
		String foreignFilterValues = null;
		DCtxt dctxtAccessType = genUL.chc.get(PARAM_GENERIC_UL_ACCESS_TYPE);
		if (dctxtAccessType != null) {
			String strAccessType = dctxtAccessType.getName();
			// Direction access: the reference and direction paths come from the choice, and the
			// accepted direction value defaults to SEND when PduRUpperLayerDirectionLiteralTx is
			// unset.
			if (PARAM_GENERIC_UL_ACCESS_TYPE_DIR_PDU_REF.equals(strAccessType)) {
				foreignPduRefPath = dctxtAccessType.var.getValue(PARAM_GENERIC_UL_ACCESS_TYPE_DIR_PDU_REF_PDU);
				foreignFilterPath = dctxtAccessType.var.getValue(PARAM_GENERIC_UL_ACCESS_TYPE_DIR_PDU_REF_DIR);
				foreignFilterValues = dctxtAccessType.var.getValue(PARAM_GENERIC_UL_ACCESS_TYPE_DIR_PDU_REF_DIRVALTX_PARAM);
				if(foreignFilterValues == null)
					foreignFilterValues = PARAM_GENERIC_UL_ACCESS_TYPE_DIR_PDU_REF_DIRVAL;
			}
			else if (PARAM_GENERIC_UL_ACCESS_TYPE_DUAL_PDU_REF.equals(strAccessType)) {
				// Dual access sets only the transmit reference path, so no filter path or values
				// are passed on.
				foreignPduRefPath = dctxtAccessType.var.getValue(PARAM_GENERIC_UL_ACCESS_TYPE_DUAL_PDU_REF_TX_REF);
			}
			else {
				event.addMessage(GuidedConfigAPIHandleIdOperationStatus.GENUL_NO_UNKNOWN_ACCESS_TYPE(moduleId));
				return null;
			}
		}
		else {
			event.addMessage(GuidedConfigAPIHandleIdOperationStatus.GENUL_NO_UNKNOWN_ACCESS_TYPE(moduleId));
			return null;
		}
		return new ForeignPDUInfo(foreignListPath, foreignPduRefPath,foreignFilterPath, foreignFilterValues);
	}

	/**
	 * Returns a map of matching DCtxt pairs (own list element to foreign PDU reference)
	 * 
	 * @param listCtxts Lists of own elements
	 * @param listForeignCtxts Lists of foreign elements
	 * @param pduPath RefPath to nodes representing UpperLayerPDU nodes
	 * @param fpi Information about the foreign PDUs
	 * @param event PushEvent used to log error messages		
	 */
	private Map<DCtxt, DCtxt> getMatchingDCtxts(
			List<DCtxt> listCtxts,
			List<DCtxt> listForeignCtxts,
			String pduPath,
			ForeignPDUInfo fpi, AbstractPushEvent event) {
		// This map is keyed by referenced PDU name. A later foreign element referring to a PDU of
		// the same name replaces the earlier one.
		HashMap<String, DCtxt> foreignEcuCRefs = new LinkedHashMap<String, DCtxt>();
		Map<DCtxt, DCtxt> ret = new LinkedHashMap<DCtxt, DCtxt>();
		DCtxt ecuCRef;
		ElementFilter filter = new ElementFilter(fpi.getForeignFilterPath(), fpi.getForeignFilterValues());
		for (DCtxt foreignCtxt : listForeignCtxts) {
			List<DCtxt> list = foreignCtxt.getChildren();
			for (DCtxt elem : list) {
				DCtxt foreignEcuCRef = elem.xpath.get(fpi.getForeignPduRefPath());
				// Foreign elements that fail the filter or lack a valid reference are skipped
				// without a message.
				if(filter.passes(elem) && foreignEcuCRef != null && foreignEcuCRef.ref.isValidRef()) {
					foreignEcuCRef.opt.setExistingNodesOnly(false);
					DCtxt ecuCPdu = foreignEcuCRef.ref.getRef();
					if (ecuCPdu != null) {
						foreignEcuCRefs.put(ecuCPdu.getName(), foreignEcuCRef);
					}
				}
			}
		}
		// Example: foreign references to PDUs P1 and P2, and own elements referring to P2 and P3,
		// give one pair, the P2 element with its foreign reference. The P3 element is left out.
		for (DCtxt ownCtxt : listCtxts) {
			List<DCtxt> list = ownCtxt.getChildren();
			for (DCtxt elem : list) {
				ecuCRef = elem.get(pduPath);
				if(ecuCRef != null && ecuCRef.ref.isValidRef()) {
					ecuCRef.opt.setExistingNodesOnly(false);
					DCtxt ecuCPdu = ecuCRef.ref.getRef();
					if (ecuCPdu == null) {
						// A valid reference whose target cannot be resolved is reported, and that
						// element is skipped while the rest are still matched.
						event.addMessage(GuidedConfigAPIHandleIdOperationStatus.ECUC_PDU_COULD_NOT_CALC_HANDLE_ID_INV_ECUCPDU(ecuCRef.toString()));
						continue;
					}
					if(foreignEcuCRefs.containsKey(ecuCPdu.getName())) {
						ret.put(elem, foreignEcuCRefs.get(ecuCPdu.getName()));
					}
				}
			}
		}
		return ret;
	}

	/**
	 * Returns the type of the first description whose id equals moduleId, or null if none does.
	 */
	private String getModuleTypeFromModuleId(String moduleId,ECUConfigContext ecuCfgCtxt) {
		List<ModuleDescription> moduleDescriptions=ecuCfgCtxt.getModuleDescriptions();
		for (ModuleDescription modDesc:moduleDescriptions) {
			if (modDesc.getId().equals(moduleId)) {
				return modDesc.getType();
			}
		}
		return null;
	}
	
	/**
	 * Never returns null: a null type, no schema path or no data each give an empty list, which
	 * doInvoke reports as no module configuration.
	 */
	private List<DCtxt> getDCtxtsForModuleTypeAndPath(ECUConfigContext ecuCtxt,String moduleType,String path,DCtxt projectDctxt) {
		List<DCtxt> ret=new Vector<DCtxt>();
		if (moduleType!=null) {
			String schemaPath=getSchemaPathForModuleType(ecuCtxt, moduleType, path);
			if (schemaPath==null) {
				return ret;
			}
			List<DCtxt> ctxts=projectDctxt.getFromSchema(schemaPath);
			if (ctxts!=null) {
				ret.addAll(ctxts);
			}
		}
		return ret;
	}

}
