/*
 * Chooses which own handle id elements take part in numbering by matching them, by the name of the
 * referenced EcucPDU, against references in one or more foreign module lists. doInvoke checks the
 * parameters and reads own parameter set 0. For each foreign parameter set (unsuffixed, then _2,
 * _3 and so on), getMatchingDCtxts adds matched own elements to an insertion-ordered map. Only the
 * map's key set, the own elements, is handed to the inherited grouped or ungrouped processing,
 * chosen by whether the parameter set has a groupBy. The global error-logging option is forced on
 * for the whole run and restored afterwards.
 */
package lorlara.tresos.guidedconfig.api.pushservice.operations.handleid;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.guidedconfig.api.internal.generated.operationstatus.GuidedConfigAPIHandleIdOperationStatus;
import lorlara.tresos.guidedconfig.api.internal.generated.operationstatus.GuidedConfigAPIOperationStatus;
import lorlara.tresos.guidedconfig.api.pushservice.AbstractPushEvent;
import lorlara.tresos.guidedconfig.api.pushservice.operations.handleid.internal.ElementFilter;
import lorlara.tresos.lib2.api.options.Options;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PduLookupHandleIdPushOperation extends SimpleHandleIdPushOperation {
    /** String: path relative to own list element containing EcucPDU reference */
    public static final String PARAM_PDUREF_PATH = "pduRefPath";
    /** String: regex matching moduleIds of modules containing handle ids */
    public static final String PARAM_FOREIGN_MODULE_ID_TYPE = "foreignModuleIdType";
    /** String: absolute list path (a leading '/' is added if missing) */
    public static final String PARAM_FOREIGN_LIST_PATH = "foreignListPath";
    /** String: path (relative to list element) ending in reference path (e.g.CfgEnum/Enum) */
    public static final String PARAM_FOREIGN_PDUREF_PATH = "foreignPduRefPath";
    /**
     * String: relative path to element whose value is evaluated to determine if a handle id shall
     * be taken into account
     */
    public static final String PARAM_FOREIGN_FILTER_PATH = "foreignFilterPath";
    /**
     * String: values the filter path is checked against
     */
    public static final String PARAM_FOREIGN_FILTER_VALUES = "foreignFilterValues";

    /**
     * Holds one foreign parameter set as read by getForeignPduInfo. The list path always starts
     * with '/', and the filter path and filter values may be null.
     */
    private class ForeignPDUInfo {
        private String m_foreignListPath;
        private String m_foreignPduRefPath;
        private String m_foreignFilterPath;
        private String m_foreignFilterValues;

        public ForeignPDUInfo(String foreignListPath, String foreignPduRefPath,
                String foreignfilterPath, String foreignFilterValues) {
            m_foreignListPath = foreignListPath;
            m_foreignPduRefPath = foreignPduRefPath;
            m_foreignFilterPath = foreignfilterPath;
            m_foreignFilterValues = foreignFilterValues;
        }

        public String getForeignFilterPath() {
            return m_foreignFilterPath;
        }

        public String getForeignFilterValues() {
            return m_foreignFilterValues;
        }

        public String getForeignListPath() {
            return m_foreignListPath;
        }

        public String getForeignPduRefPath() {
            return m_foreignPduRefPath;
        }
    }

    @Override
    public void doInvoke(AbstractPushEvent event) {
        if (!(event instanceof HandleIdEvent)) {
            return;
        }
        boolean logErrors = Options.getLogErrors();
        Options.setLogErrors(true);
        try {
            String moduleId = getParameterValue("moduleId");
            // validate mandatory parameters
            if ((moduleId == null) || (moduleId.length() == 0)) {
                event.addMessage(GuidedConfigAPIOperationStatus.PUSHOPERATION_PARAMETER_NOT_SET(
                        this.getId(), "moduleId"));
                return;
            }
            // check if module exists
            if (!hasModule(event, moduleId)) {
                // Unlike the copy operation, a missing module is reported here before returning.
                event.addMessage(GuidedConfigAPIOperationStatus
                        .REQUIRED_MODULE_NOT_AVAILABLE(moduleId));
                return;
            }
            // Parameter set 0 supplies the own list path and the groupBy setting used below.
            ParameterSet params = getParameterSet(0, event);
            String pduRefPath = getParameterValue(PARAM_PDUREF_PATH);
            if ((pduRefPath == null) || (pduRefPath.length() == 0)) {
                event.addMessage(GuidedConfigAPIOperationStatus.PUSHOPERATION_PARAMETER_NOT_SET(
                        this.getId(), PARAM_PDUREF_PATH));
                return;
            }
            DCtxt projectDctxt = getProjectContext(event);
            List<DCtxt> listCtxts = projectDctxt.getFromSchema(params.getListPath());
            if (listCtxts == null) {
                // parse error of path
                event.addMessage(GuidedConfigAPIOperationStatus.NO_DATA_FOR_PATH(params
                        .getListPath()));
                return;
            }
            String foreignModuleIdType = getParameterValue(PARAM_FOREIGN_MODULE_ID_TYPE);
            if ((foreignModuleIdType == null) || (foreignModuleIdType.length() == 0)) {
                event.addMessage(GuidedConfigAPIOperationStatus.PUSHOPERATION_PARAMETER_NOT_SET(
                        this.getId(), PARAM_FOREIGN_MODULE_ID_TYPE));
                return;
            }
            /*
             * collect matching own and foreign elements first (LinkedHashMap preserves insertion
             * order, i.e. the order of the containers)
             */
            ForeignPDUInfo fpi = null;
            // When a later foreign set matches an own element again, putAll replaces its value,
            // but the element keeps its first position in the map.
            Map<DCtxt, DCtxt> ownForeignDCtxtMap = new LinkedHashMap<DCtxt, DCtxt>();
            // The loop stops at the first index for which getForeignPduInfo returns null. All
            // foreign sets use the single foreignModuleIdType.
            for (int i = 0; (fpi = getForeignPduInfo(i, event)) != null; i++) {
                String schemaPathForeignDCtxts = getSchemaPathForModuleType(
                        getECUConfigContext(event), foreignModuleIdType, fpi.getForeignListPath());
                // An unresolvable module type skips only this set, whereas a null list from
                // getFromSchema aborts the whole operation and discards the matches collected so
                // far.
                if (schemaPathForeignDCtxts != null) {
                    List<DCtxt> listForeignCtxts = projectDctxt
                            .getFromSchema(schemaPathForeignDCtxts);
                    if (listForeignCtxts == null) {
                        // parse error of path
                        event.addMessage(GuidedConfigAPIOperationStatus.NO_DATA_FOR_PATH(fpi
                                .getForeignListPath()));
                        return;
                    }
                    ownForeignDCtxtMap.putAll(getMatchingDCtxts(listCtxts, listForeignCtxts,
                            pduRefPath, fpi, event));
                }
            }
            // Only the keys are passed on; the matched foreign references in the values are not
            // used further here.
            if (params.getGroupBy() == null) {
                processUngroupedHandleIdsReturnNextAvailable(event, params, ownForeignDCtxtMap
                        .keySet());
            } else {
                processGroupedHandleIdsReturnNextAvailable(event, params, ownForeignDCtxtMap
                        .keySet());
            }
        } finally {
            Options.setLogErrors(logErrors);
        }
    }

    /**
     * Index 0 uses no suffix, index 1 uses "_2" and index 2 uses "_3", so there is never a "_1"
     * set. A missing list path or PDU reference path is reported only for index 0; for later
     * indexes it quietly ends the sequence.
     */
    private ForeignPDUInfo getForeignPduInfo(int paramSetIndex, AbstractPushEvent event) {
        String parameterSuffix = (paramSetIndex == 0) ? "" : "_"
                + Integer.toString(paramSetIndex + 1);
        String foreignListPath = getParameterValue(PARAM_FOREIGN_LIST_PATH + parameterSuffix);
        if ((foreignListPath == null) || (foreignListPath.length() == 0)) {
            if (paramSetIndex == 0) {
                event.addMessage(GuidedConfigAPIOperationStatus.PUSHOPERATION_PARAMETER_NOT_SET(
                        this.getId(), PARAM_FOREIGN_LIST_PATH + parameterSuffix));
            }
            return null;
        }
        // Example: "Mod/List" becomes "/Mod/List".
        if (!foreignListPath.startsWith("/")) {
            foreignListPath = "/" + foreignListPath;
        }
        String foreignPduRefPath = getParameterValue(PARAM_FOREIGN_PDUREF_PATH + parameterSuffix);
        if ((foreignPduRefPath == null) || (foreignPduRefPath.length() == 0)) {
            if (paramSetIndex == 0) {
                event.addMessage(GuidedConfigAPIOperationStatus.PUSHOPERATION_PARAMETER_NOT_SET(
                        this.getId(), PARAM_FOREIGN_PDUREF_PATH + parameterSuffix));
            }
            return null;
        }
        /*
         * foreign filter path and values are optional and passed on as they are.
         */
        String foreignFilterPath = getParameterValue(PARAM_FOREIGN_FILTER_PATH + parameterSuffix);
        String foreignFilterValues = getParameterValue(PARAM_FOREIGN_FILTER_VALUES
                + parameterSuffix);
        return new ForeignPDUInfo(foreignListPath, foreignPduRefPath, foreignFilterPath,
                foreignFilterValues);
    }

    /**
     * Maps each own list element to the foreign EcucPDU reference that points to an EcucPDU of
     * the same name.
     */
    private Map<DCtxt, DCtxt> getMatchingDCtxts(List<DCtxt> listCtxts,
            List<DCtxt> listForeignCtxts, String pduPath, ForeignPDUInfo fpi,
            AbstractPushEvent event) {
        // Foreign references are keyed by the name of the EcucPDU they point to. If two foreign
        // elements reference EcucPDUs with the same name, the later one overwrites the earlier.
        HashMap<String, DCtxt> foreignEcuCRefs = new LinkedHashMap<String, DCtxt>();
        Map<DCtxt, DCtxt> ret = new LinkedHashMap<DCtxt, DCtxt>();
        ElementFilter filter = new ElementFilter(fpi.getForeignFilterPath(), fpi
                .getForeignFilterValues());
        // The children of each foreign list context are scanned. The filter is applied to each
        // child, and children that fail it or whose reference is absent or invalid are skipped
        // silently.
        for (DCtxt foreignCtxt : listForeignCtxts) {
            List<DCtxt> list = foreignCtxt.getChildren();
            for (DCtxt elem : list) {
                DCtxt foreignEcuCRef = elem.xpath.get(fpi.getForeignPduRefPath());
                if (filter.passes(elem) && (foreignEcuCRef != null)
                        && foreignEcuCRef.ref.isValidRef()) {
                    foreignEcuCRef.opt.setExistingNodesOnly(false);
                    DCtxt ecuCPdu = foreignEcuCRef.ref.getRef();
                    if (ecuCPdu != null) {
                        foreignEcuCRefs.put(ecuCPdu.getName(), foreignEcuCRef);
                    }
                }
            }
        }
        // The own side is scanned the same way, over the children of each own list context. Own
        // references that are absent or invalid are skipped without a message, while a valid
        // reference that resolves to null adds one.
        for (DCtxt ownCtxt : listCtxts) {
            List<DCtxt> list = ownCtxt.getChildren();
            for (DCtxt elem : list) {
                DCtxt ecuCRef = elem.get(pduPath);
                if ((ecuCRef != null) && ecuCRef.ref.isValidRef()) {
                    ecuCRef.opt.setExistingNodesOnly(false);
                    DCtxt ecuCPdu = ecuCRef.ref.getRef();
                    if (ecuCPdu != null) {
                        // Matching compares names rather than context identity, so two distinct
                        // EcucPDU contexts with equal names count as the same EcucPDU.
                        if (foreignEcuCRefs.containsKey(ecuCPdu.getName())) {
                            ret.put(elem, foreignEcuCRefs.get(ecuCPdu.getName()));
                        }
                    } else {
                        event
                                .addMessage(
                                        GuidedConfigAPIHandleIdOperationStatus.
                                        ECUC_PDU_COULD_NOT_CALC_HANDLE_ID_INV_ECUCPDU(
                                        ecuCRef.toString()));
                    }
                }
            }
        }
        return ret;
    }
}
