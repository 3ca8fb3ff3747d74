/*
 * Copies handle id values from foreign modules into the selected module's handle id parameters,
 * pairing each own element with a foreign element through the EcucPDU that both reference.
 * doInvoke checks the mandatory parameters and reads the numbered foreign parameter sets.
 * getForeignHandleIds then builds a map from each referenced EcucPDU context to a foreign handle
 * id context, and processHandleIds walks the own list elements and writes the mapped foreign value
 * into each one. Problems are added as messages on the event instead of being thrown. The global
 * error-logging option is forced on for the whole run and restored afterwards.
 */
package lorlara.tresos.guidedconfig.api.pushservice.operations.handleid;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.guidedconfig.api.internal.ErrorHandler;
import lorlara.tresos.guidedconfig.api.internal.generated.operationstatus.GuidedConfigAPIHandleIdOperationStatus;
import lorlara.tresos.guidedconfig.api.internal.generated.operationstatus.GuidedConfigAPIOperationStatus;
import lorlara.tresos.guidedconfig.api.pushservice.AbstractPushEvent;
import lorlara.tresos.guidedconfig.api.pushservice.operations.handleid.internal.ElementFilter;
import lorlara.tresos.lib2.api.options.Options;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * <p>
 * This operation assigns to the selected handle id parameters the value from
 * other modules/listpath. A mapping is made between the selected handle ids and
 * other foreign handle ids via their EcucPDU reference.
 * </p>
 * <p>
 * For supported parameters, see {@link #PARAM_FOREIGN_HANDLEID_PATH},
 * {@link #PARAM_FOREIGN_MODULE_ID_TYPE}, {@link #PARAM_FOREIGN_PDUREF_PATH},
 * {@link #PARAM_FOREIGN_LIST_PATH}, {@link #PARAM_PDUREF_PATH} and
 * </p>
 * <p>
 * {@link SimpleHandleIdPushOperation}
 * </p>
 */
public class PduLookupHandleIdCopyPushOperation extends SimpleHandleIdPushOperation {

    /** String: path relative to own list element containing EcucPDU reference */
    public static final String PARAM_PDUREF_PATH = "pduRefPath";

    /** String: regex matching moduleIds of modules containing handle ids */
    public static final String PARAM_FOREIGN_MODULE_ID_TYPE = "foreignModuleIdType";
    /** String: list path of the foreign module */
    public static final String PARAM_FOREIGN_LIST_PATH = "foreignListPath";
    /** String: path (relative to list element) ending in reference path (e.g.CfgEnum/Enum) */
    public static final String PARAM_FOREIGN_PDUREF_PATH = "foreignPduRefPath";
    /**
     * String: path (relative to foreign list element) to the handle id parameter
     */
    public static final String PARAM_FOREIGN_HANDLEID_PATH = "foreignHandleIdPath";

    /**
     * Holds one numbered foreign parameter set as read by getForeignModuleInfoParameters; all four
     * values are non-empty when built there.
     */
    private class ForeignModuleInfo {
        private String m_moduleType;
        private String m_listPath;
        private String m_pduRefPath;
        private String m_handleIdPath;

        public ForeignModuleInfo(String moduleType, String listPath, String pduRefPath,
                String handleIdPath) {
            m_moduleType = moduleType;
            m_listPath = listPath;
            m_pduRefPath = pduRefPath;
            m_handleIdPath = handleIdPath;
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

    @Override
    public void doInvoke(AbstractPushEvent event) {
        // Only a HandleIdEvent triggers any work; any other event returns at once without a
        // message.
        if (!(event instanceof HandleIdEvent)) {
            return;
        }
        // The previous option value is saved so that the finally block restores it on every exit
        // path, including the early returns below.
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
            String listPath = getParameterValue("listPath");
            if ((listPath == null) || (listPath.length() == 0)) {
                event.addMessage(GuidedConfigAPIOperationStatus.PUSHOPERATION_PARAMETER_NOT_SET(
                        this.getId(), "listPath"));
                return;
            }
            String idPath = getParameterValue("idPath");
            if ((idPath == null) || (idPath.length() == 0)) {
                event.addMessage(GuidedConfigAPIOperationStatus.PUSHOPERATION_PARAMETER_NOT_SET(
                        this.getId(), "idPath"));
                return;
            }
            String pduRefPath = getParameterValue(PARAM_PDUREF_PATH);
            if ((pduRefPath == null) || (pduRefPath.length() == 0)) {
                event.addMessage(GuidedConfigAPIOperationStatus.PUSHOPERATION_PARAMETER_NOT_SET(
                        this.getId(), PARAM_PDUREF_PATH));
                return;
            }
            // An empty list means either no foreignModuleIdType_0 was set, or the first set was
            // incomplete, in which case a message has already been added.
            List<ForeignModuleInfo> foreignModuleInfos = getForeignModuleInfoParameters(event);
            if (foreignModuleInfos.size() <= 0) {
                return;
            }
            // check if module exists
            if (!hasModule(event, moduleId)) {
                // This method adds no message when the module is absent.
                return;
            }
            DCtxt projectDctxt = getProjectContext(event);
            List<DCtxt> listCtxts = projectDctxt.getFromSchema(listPath);
            // Per the comment below, null signals a path that cannot be parsed; an empty list is
            // not an error and simply leads to no copies.
            if (listCtxts == null) {
                // parse error of path
                event.addMessage(GuidedConfigAPIOperationStatus.NO_DATA_FOR_PATH(listPath));
                return;
            }
            // The foreign map has to be complete before own elements are processed, because each
            // own element is looked up in it by its referenced EcucPDU.
            Map<DCtxt, DCtxt> foreignHandleIds = getForeignHandleIds(foreignModuleInfos, event, projectDctxt);
            processHandleIds(event, listCtxts, idPath, pduRefPath, foreignHandleIds);
        } finally {
            Options.setLogErrors(logErrors);
        }
    }

    /**
     * Reads the parameter sets suffixed _0, _1 and so on until foreignModuleIdType_i is missing or
     * empty. For example, with foreignModuleIdType_0 and _1 set and _2 absent, two entries are
     * returned. A set whose type is present but which lacks another value adds a message naming
     * the unsuffixed parameter and stops the scan, so only the complete sets before it are kept.
     */
    private List<ForeignModuleInfo> getForeignModuleInfoParameters(AbstractPushEvent event) {
        int i = 0;
        List<ForeignModuleInfo> ret = new Vector<ForeignModuleInfo>();
        String foreignModuleIdType = getParameterValue(PARAM_FOREIGN_MODULE_ID_TYPE + '_' + i);
        while ((foreignModuleIdType != null) && (foreignModuleIdType.length() > 0)) {
            String foreignListPath = getParameterValue(PARAM_FOREIGN_LIST_PATH + '_' + i);
            if ((foreignListPath == null) || (foreignListPath.length() == 0)) {
                event.addMessage(GuidedConfigAPIOperationStatus.PUSHOPERATION_PARAMETER_NOT_SET(
                        this.getId(), PARAM_FOREIGN_LIST_PATH));
                break;
            }
            String foreignPduRefPath = getParameterValue(PARAM_FOREIGN_PDUREF_PATH + '_' + i);
            if ((foreignPduRefPath == null) || (foreignPduRefPath.length() == 0)) {
                event.addMessage(GuidedConfigAPIOperationStatus.PUSHOPERATION_PARAMETER_NOT_SET(
                        this.getId(), PARAM_FOREIGN_PDUREF_PATH));
                break;
            }
            String foreignHandleIdPath = getParameterValue(PARAM_FOREIGN_HANDLEID_PATH + '_' + i);
            if ((foreignHandleIdPath == null) || (foreignHandleIdPath.length() == 0)) {
                event.addMessage(GuidedConfigAPIOperationStatus.PUSHOPERATION_PARAMETER_NOT_SET(
                        this.getId(), PARAM_FOREIGN_HANDLEID_PATH));
                break;
            }
            ForeignModuleInfo info = new ForeignModuleInfo(foreignModuleIdType, foreignListPath,
                    foreignPduRefPath, foreignHandleIdPath);
            ret.add(info);
            i++;
            foreignModuleIdType = getParameterValue(PARAM_FOREIGN_MODULE_ID_TYPE + '_' + i);
        }
        return ret;
    }

    /**
     * Returns map of associated ecuCPdus (key) and foreign Handle Ids (value)
     */
    Map<DCtxt, DCtxt> getForeignHandleIds(List<ForeignModuleInfo> foreignModuleInfos,
            AbstractPushEvent event, DCtxt projectDctxt) {
        String foreignModuleList = "";
        for (ForeignModuleInfo fmi : foreignModuleInfos) {
            foreignModuleList += fmi.m_moduleType;
            if (foreignModuleInfos.lastIndexOf(fmi) < (foreignModuleInfos.size() - 1)) {
                foreignModuleList += ", ";
            } else {
                foreignModuleList += " ";
            }
        }
        // The first handle id found for an EcucPDU is kept. Later handle ids for the same EcucPDU
        // are only compared with it and never replace it.
        Map<DCtxt, DCtxt> ret = new HashMap<DCtxt, DCtxt>();
        for (ForeignModuleInfo fmi : foreignModuleInfos) {
            List<DCtxt> listForeignCtxts = new Vector<DCtxt>();
            String path = getSchemaPathForModuleType(getECUConfigContext(event), fmi
                    .getModuleType(), fmi.getListPath());
            // A module type that gives no schema path skips this parameter set without a message.
            if (path == null) {
                continue;
            }
            List<DCtxt> ctxts = projectDctxt.getFromSchema(path);
            if (ctxts != null) {
                listForeignCtxts.addAll(ctxts);
            }
            if (listForeignCtxts.size() == 0) {
                continue;
            }
            // Each list context contributes its children, so the loop below sees the individual
            // foreign elements.
            List<DCtxt> expandedForeignCtxts = getExpandedDCtxtList(listForeignCtxts);
            for (DCtxt foreignCtxt : expandedForeignCtxts) {
                DCtxt ecuCPdu = null;
                DCtxt handleId = null;
                DCtxt foreignEcuCRef =
                        foreignCtxt.get(fmi.getPduRefPath());
                if ((foreignEcuCRef != null) && foreignEcuCRef.ref.isValidRef()) {
                    foreignEcuCRef.opt.setExistingNodesOnly(false);
                    ecuCPdu = foreignEcuCRef.ref.getRef();
                }
                handleId = foreignCtxt.get(fmi.getHandleIdPath());
                // Both a resolved EcucPDU and a handle id are needed for an entry. Example: if
                // EcucPDU P is referenced by foreign elements with handle ids 3 and 3, there is no
                // message; with 3 and then 5, a message is added and P stays mapped to 3.
                if ((handleId != null) && (ecuCPdu != null)) {
                    if (!ret.containsKey(ecuCPdu)) {
                        ret.put(ecuCPdu, handleId);
                    } else {
                        DCtxt otherHandleId = ret.get(ecuCPdu);
                        long otherId = otherHandleId.var.getInt();
                        long thisId = handleId.var.getInt();
                        if (otherId != thisId) {
                            event.addMessage(
                                    GuidedConfigAPIHandleIdOperationStatus
                                    .ECUC_PDU_REFERENCED_MULTIPLE_TIMES_DIFFERENT_HANDLE(
                                            ecuCPdu,
                                            handleId, otherHandleId));
                        }
                    }
                } else if (ecuCPdu == null) {
                    event.addMessage(
                            GuidedConfigAPIHandleIdOperationStatus.ECUC_PDU_INVALID_LINK(foreignCtxt));
                } else {
                    // invalid handle id in foreign module
                    event.addMessage(
                            GuidedConfigAPIHandleIdOperationStatus.ECUC_PDU_INVALID_HANDLE_ID(foreignCtxt));
                }
            }
        }
        return ret;
    }

    /**
     * Returns the children of list contexts; other valid contexts are returned as they are.
     */
    List<DCtxt> getExpandedDCtxtList(List<DCtxt> listCtxts) {
        List<DCtxt> ret = new LinkedList<DCtxt>();
        for (DCtxt dctxt : listCtxts) {
            dctxt.opt.setExistingNodesOnly(false);
            if ((dctxt != null) && dctxt.isValid()) {
                if (dctxt.any.isLst()) {
                    ret.addAll(dctxt.getChildren());
                } else {
                    ret.add(dctxt);
                }
            } else {
                ErrorHandler.error("Cannot find list element " + dctxt);
            }
        }
        return ret;
    }

    /**
     * Copies the foreign handle id of the referenced EcucPDU into each own handle id.
     */
    private void processHandleIds(AbstractPushEvent event, List<DCtxt> listCtxts, String idPath,
            String ecuCRefPath, Map<DCtxt, DCtxt> foreignHandleIds) {
        List<DCtxt> expandedCtxts = getExpandedDCtxtList(listCtxts);
        // The own-element filter comes from the filterPath and filterValues parameters. Elements
        // that fail it are skipped without any message.
        ElementFilter filter = new ElementFilter(
                getParameterValue("filterPath"),
                getParameterValue("filterValues"));
        for (DCtxt expandedCtxt : expandedCtxts) {
            if (filter.passes(expandedCtxt)) {
                DCtxt ecuCPdu = null;
                DCtxt handleId = expandedCtxt.get(idPath);
                DCtxt ownEcuCRef = expandedCtxt.get(ecuCRefPath);
                // If the reference is missing or invalid, ecuCPdu stays null. Because
                // getForeignHandleIds never stores a null key, the lookup below then fails and a
                // message is added.
                if ((ownEcuCRef != null) && ownEcuCRef.ref.isValidRef()) {
                    ownEcuCRef.opt.setExistingNodesOnly(false);
                    ecuCPdu = ownEcuCRef.ref.getRef();
                }
                if (foreignHandleIds.containsKey(ecuCPdu) && (handleId != null)) {
                    DCtxt foreignHandleId = foreignHandleIds.get(ecuCPdu);
                    // Overwrites the own handle id with the integer value of the foreign handle id
                    // mapped to the same EcucPDU.
                    handleId.var.setInt(foreignHandleId.var.getInt());
                } else {
                    // The message names the own reference path, or "unknown element" when the
                    // handle id or the reference itself is missing.
                    event.addMessage(GuidedConfigAPIHandleIdOperationStatus
                            .ECUC_PDU_COULD_NOT_COPY_HANDLE_ID_INV_ECUCPDU(
                                    (handleId == null || ownEcuCRef == null) ? "unknown element"
                                            : ownEcuCRef.getPath()));
                }
            }
        }
    }
}
