/*
 * Lists the status messages used by handle id handling, each with a registered code, a severity
 * and the parameters that are filled into its text. Class loading registers the resource bundle
 * first and then registers every code, storing the returned strings in the public CODE_ constants.
 * One static factory method per message wraps its arguments in an Object array and builds a status
 * with userStatus false. The nested factory rebuilds any of these statuses from a stored code,
 * looking up the severity in the registry.
 */
package lorlara.tresos.guidedconfig.api.internal.generated.operationstatus;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.lib2.util.IOperationStatusFactory;
import lorlara.tresos.lib2.util.ResourceHandler;
import lorlara.tresos.lib2.util.eclipse.OperationStatusRegistry;

import java.util.Date;

public class GuidedConfigAPIHandleIdOperationStatus
extends APIOperationStatus 
{
	/**
	 * The registrations below pass literal external ids from "36501" to "36518", one above this
	 * value and counting up, instead of building them from this prefix.
	 */
	public static final String CODEPREFIX = "36500";
 
	/**
	 * Both newStatus variants ask OperationStatusRegistry.getSeverity for the severity of the
	 * given code. The second variant also keeps the caller's timestamp instead of leaving it to
	 * the superclass. Both set userStatus to false.
	 */
	public static class GuidedConfigAPIHandleIdOperationStatusFactory implements IOperationStatusFactory<GuidedConfigAPIHandleIdOperationStatus>
	{
		public GuidedConfigAPIHandleIdOperationStatus newStatus(String code, Object[] params) {
			return new GuidedConfigAPIHandleIdOperationStatus(code, OperationStatusRegistry.getSeverity(GuidedConfigAPIHandleIdOperationStatus.class, code), params, false);
		}
		public GuidedConfigAPIHandleIdOperationStatus newStatus(String code, Object[] params, Date timestamp) {
			return new GuidedConfigAPIHandleIdOperationStatus(code, OperationStatusRegistry.getSeverity(GuidedConfigAPIHandleIdOperationStatus.class, code), params, false, timestamp);
		}
		public Class<GuidedConfigAPIHandleIdOperationStatus> getOperationStatusClass() {
			return GuidedConfigAPIHandleIdOperationStatus.class;
		}
	}
	 
	static {
		   // Uses the same bundle base name as the code generation statuses but a key of its own.
		   // The key must match getResourceBundleName.
		   ResourceHandler.registerResourceBundle("GuidedConfigAPIHandleIdOperationStatus", "lorlara.tresos.guidedconfig.api.internal.generated.resources.OperationStatus", ((ClassLoader)(GuidedConfigAPIHandleIdOperationStatus.class.getClassLoader())));
	}
 
	/**
	 * These blank finals are assigned exactly once, in the static block below, to whatever string
	 * OperationStatusRegistry.register returns.
	 */
	public static final String CODE_ECUC_PDU_REFERENCED_MULTIPLE_TIMES_DIFFERENT_HANDLE;
	public static final String CODE_ECUC_PDU_INVALID_LINK;
	public static final String CODE_ECUC_PDU_INVALID_HANDLE_ID;
	public static final String CODE_ECUC_PDU_COULD_NOT_COPY_HANDLE_ID;
	public static final String CODE_ECUC_PDU_COULD_NOT_COPY_HANDLE_ID_INV_ECUCPDU;
	public static final String CODE_ECUC_PDU_COULD_NOT_CALC_HANDLE_ID_INV_ECUCPDU;
	public static final String CODE_HANDLEID_FAILED;
	public static final String CODE_ZCO_ILLEGAL_NUMBER_OF_PDUR_CONFIGS;
	public static final String CODE_ZCO_NO_PDUR_ROUTING_PATHS;
	public static final String CODE_ZCO_UNCONFIGURED_PDUR_ROUTING_PATHS;
	public static final String CODE_ZCO_TURNED_OFF;
	public static final String CODE_ZCO_ROUTING_PATH_CFG_MULTIPLE_TIMES;
	public static final String CODE_RXNPDU_ILLEGAL_NUMBER_OF_CANTP_CONFIGS;
	public static final String CODE_ZCO_INVALID_PDU_CONTAINER;
	public static final String CODE_ZCO_NO_MODULE_INFORMATION;
	public static final String CODE_GENUL_NO_MODULE_CONFIGURATION;
	public static final String CODE_GENUL_NO_UPPER_LAYER_CONFIGURED;
	public static final String CODE_GENUL_NO_UNKNOWN_ACCESS_TYPE;
 
	static {
		// Each call passes this class, the message name, a unique external id and a severity. Ids
		// 36501 to 36506 use severity 2, and 36507 to 36518 use 2 or 4, except ZCO_TURNED_OFF,
		// which uses 1. Adding a message means adding a field, a register call with the next id,
		// and a factory method that repeats the same severity.
		CODE_ECUC_PDU_REFERENCED_MULTIPLE_TIMES_DIFFERENT_HANDLE = OperationStatusRegistry.register(GuidedConfigAPIHandleIdOperationStatus.class, "ECUC_PDU_REFERENCED_MULTIPLE_TIMES_DIFFERENT_HANDLE", "36501", 2);
		CODE_ECUC_PDU_INVALID_LINK = OperationStatusRegistry.register(GuidedConfigAPIHandleIdOperationStatus.class, "ECUC_PDU_INVALID_LINK", "36502", 2);
		CODE_ECUC_PDU_INVALID_HANDLE_ID = OperationStatusRegistry.register(GuidedConfigAPIHandleIdOperationStatus.class, "ECUC_PDU_INVALID_HANDLE_ID", "36503", 2);
		CODE_ECUC_PDU_COULD_NOT_COPY_HANDLE_ID = OperationStatusRegistry.register(GuidedConfigAPIHandleIdOperationStatus.class, "ECUC_PDU_COULD_NOT_COPY_HANDLE_ID", "36504", 2);
		CODE_ECUC_PDU_COULD_NOT_COPY_HANDLE_ID_INV_ECUCPDU = OperationStatusRegistry.register(GuidedConfigAPIHandleIdOperationStatus.class, "ECUC_PDU_COULD_NOT_COPY_HANDLE_ID_INV_ECUCPDU", "36505", 2);
		CODE_ECUC_PDU_COULD_NOT_CALC_HANDLE_ID_INV_ECUCPDU = OperationStatusRegistry.register(GuidedConfigAPIHandleIdOperationStatus.class, "ECUC_PDU_COULD_NOT_CALC_HANDLE_ID_INV_ECUCPDU", "36506", 2);
		CODE_HANDLEID_FAILED = OperationStatusRegistry.register(GuidedConfigAPIHandleIdOperationStatus.class, "HANDLEID_FAILED", "36507", 4);
		CODE_ZCO_ILLEGAL_NUMBER_OF_PDUR_CONFIGS = OperationStatusRegistry.register(GuidedConfigAPIHandleIdOperationStatus.class, "ZCO_ILLEGAL_NUMBER_OF_PDUR_CONFIGS", "36508", 4);
		CODE_ZCO_NO_PDUR_ROUTING_PATHS = OperationStatusRegistry.register(GuidedConfigAPIHandleIdOperationStatus.class, "ZCO_NO_PDUR_ROUTING_PATHS", "36509", 2);
		CODE_ZCO_UNCONFIGURED_PDUR_ROUTING_PATHS = OperationStatusRegistry.register(GuidedConfigAPIHandleIdOperationStatus.class, "ZCO_UNCONFIGURED_PDUR_ROUTING_PATHS", "36510", 2);
		// This is the only message registered with severity 1.
		CODE_ZCO_TURNED_OFF = OperationStatusRegistry.register(GuidedConfigAPIHandleIdOperationStatus.class, "ZCO_TURNED_OFF", "36511", 1);
		CODE_ZCO_ROUTING_PATH_CFG_MULTIPLE_TIMES = OperationStatusRegistry.register(GuidedConfigAPIHandleIdOperationStatus.class, "ZCO_ROUTING_PATH_CFG_MULTIPLE_TIMES", "36512", 2);
		CODE_RXNPDU_ILLEGAL_NUMBER_OF_CANTP_CONFIGS = OperationStatusRegistry.register(GuidedConfigAPIHandleIdOperationStatus.class, "RXNPDU_ILLEGAL_NUMBER_OF_CANTP_CONFIGS", "36513", 4);
		CODE_ZCO_INVALID_PDU_CONTAINER = OperationStatusRegistry.register(GuidedConfigAPIHandleIdOperationStatus.class, "ZCO_INVALID_PDU_CONTAINER", "36514", 2);
		CODE_ZCO_NO_MODULE_INFORMATION = OperationStatusRegistry.register(GuidedConfigAPIHandleIdOperationStatus.class, "ZCO_NO_MODULE_INFORMATION", "36515", 4);
		CODE_GENUL_NO_MODULE_CONFIGURATION = OperationStatusRegistry.register(GuidedConfigAPIHandleIdOperationStatus.class, "GENUL_NO_MODULE_CONFIGURATION", "36516", 4);
		CODE_GENUL_NO_UPPER_LAYER_CONFIGURED = OperationStatusRegistry.register(GuidedConfigAPIHandleIdOperationStatus.class, "GENUL_NO_UPPER_LAYER_CONFIGURED", "36517", 4);
		CODE_GENUL_NO_UNKNOWN_ACCESS_TYPE = OperationStatusRegistry.register(GuidedConfigAPIHandleIdOperationStatus.class, "GENUL_NO_UNKNOWN_ACCESS_TYPE", "36518", 4);
	}
 
	protected GuidedConfigAPIHandleIdOperationStatus(String code, int severity, Object[] parameters, boolean userStatus) {
		super(code, severity, parameters, userStatus);
	}

	public GuidedConfigAPIHandleIdOperationStatus(String code, int severity, Object[] parameters, boolean userStatus, Date timestamp) {
		super(code, severity, parameters, userStatus, timestamp);
	}
 
	/**
	 * Returns the key under which the static block registered the bundle, so it has to change
	 * along with that registration.
	 */
	public String getResourceBundleName() {
		return "GuidedConfigAPIHandleIdOperationStatus";
	}

	// ----------------------------------------------------------------------
	// Factory methods to create message instances
	// ----------------------------------------------------------------------

 	public static final GuidedConfigAPIHandleIdOperationStatus ECUC_PDU_REFERENCED_MULTIPLE_TIMES_DIFFERENT_HANDLE(DCtxt ecuCPdu, DCtxt foreignPDU1Path, DCtxt foreignPDU2Path) {
		// The three model contexts are placed in argument order, so the message text sees ecuCPdu
		// first, then the two foreign PDU paths.
		return new GuidedConfigAPIHandleIdOperationStatus(CODE_ECUC_PDU_REFERENCED_MULTIPLE_TIMES_DIFFERENT_HANDLE, 2, new Object[] { ecuCPdu, foreignPDU1Path, foreignPDU2Path }, false);
	}

 	public static final GuidedConfigAPIHandleIdOperationStatus ECUC_PDU_INVALID_LINK(DCtxt ecuCPduLink) {
		return new GuidedConfigAPIHandleIdOperationStatus(CODE_ECUC_PDU_INVALID_LINK, 2, new Object[] { ecuCPduLink }, false);
	}

 	public static final GuidedConfigAPIHandleIdOperationStatus ECUC_PDU_INVALID_HANDLE_ID(DCtxt handleId) {
		return new GuidedConfigAPIHandleIdOperationStatus(CODE_ECUC_PDU_INVALID_HANDLE_ID, 2, new Object[] { handleId }, false);
	}

 	/**
 	 * Unlike the three messages before it, this one and the next two take the handle id as a
 	 * String instead of a DCtxt.
 	 */
 	public static final GuidedConfigAPIHandleIdOperationStatus ECUC_PDU_COULD_NOT_COPY_HANDLE_ID(String handleId) {
		return new GuidedConfigAPIHandleIdOperationStatus(CODE_ECUC_PDU_COULD_NOT_COPY_HANDLE_ID, 2, new Object[] { handleId }, false);
	}

 	public static final GuidedConfigAPIHandleIdOperationStatus ECUC_PDU_COULD_NOT_COPY_HANDLE_ID_INV_ECUCPDU(String handleId) {
		return new GuidedConfigAPIHandleIdOperationStatus(CODE_ECUC_PDU_COULD_NOT_COPY_HANDLE_ID_INV_ECUCPDU, 2, new Object[] { handleId }, false);
	}

 	public static final GuidedConfigAPIHandleIdOperationStatus ECUC_PDU_COULD_NOT_CALC_HANDLE_ID_INV_ECUCPDU(String handleId) {
		return new GuidedConfigAPIHandleIdOperationStatus(CODE_ECUC_PDU_COULD_NOT_CALC_HANDLE_ID_INV_ECUCPDU, 2, new Object[] { handleId }, false);
	}

 	/**
 	 * Has no parameters, so an empty array is passed. The literal 4 matches the severity
 	 * registered for this code.
 	 */
 	public static final GuidedConfigAPIHandleIdOperationStatus HANDLEID_FAILED() {
		return new GuidedConfigAPIHandleIdOperationStatus(CODE_HANDLEID_FAILED, 4, new Object[] {  }, false);
	}

 	public static final GuidedConfigAPIHandleIdOperationStatus ZCO_ILLEGAL_NUMBER_OF_PDUR_CONFIGS(int numPduRCfgs) {
		// The int count is boxed into an Integer because the parameter array only holds objects.
		// For example, a count of 3 becomes the single element Integer 3.
		return new GuidedConfigAPIHandleIdOperationStatus(CODE_ZCO_ILLEGAL_NUMBER_OF_PDUR_CONFIGS, 4, new Object[] { new Integer(numPduRCfgs) }, false);
	}

 	public static final GuidedConfigAPIHandleIdOperationStatus ZCO_NO_PDUR_ROUTING_PATHS() {
		return new GuidedConfigAPIHandleIdOperationStatus(CODE_ZCO_NO_PDUR_ROUTING_PATHS, 2, new Object[] {  }, false);
	}

 	public static final GuidedConfigAPIHandleIdOperationStatus ZCO_UNCONFIGURED_PDUR_ROUTING_PATHS(int numPathsUncfg) {
		// The count of unconfigured routing paths is boxed the same way and becomes the only
		// message parameter, with severity 2.
		return new GuidedConfigAPIHandleIdOperationStatus(CODE_ZCO_UNCONFIGURED_PDUR_ROUTING_PATHS, 2, new Object[] { new Integer(numPathsUncfg) }, false);
	}

 	public static final GuidedConfigAPIHandleIdOperationStatus ZCO_TURNED_OFF() {
		return new GuidedConfigAPIHandleIdOperationStatus(CODE_ZCO_TURNED_OFF, 1, new Object[] {  }, false);
	}

 	/**
 	 * Two model contexts are passed in order: first the routing handle id, then the foreign one.
 	 */
 	public static final GuidedConfigAPIHandleIdOperationStatus ZCO_ROUTING_PATH_CFG_MULTIPLE_TIMES(DCtxt pduRHandleId, DCtxt foreignHandleId) {
		return new GuidedConfigAPIHandleIdOperationStatus(CODE_ZCO_ROUTING_PATH_CFG_MULTIPLE_TIMES, 2, new Object[] { pduRHandleId, foreignHandleId }, false);
	}

 	public static final GuidedConfigAPIHandleIdOperationStatus RXNPDU_ILLEGAL_NUMBER_OF_CANTP_CONFIGS(int numPduRCfgs) {
		return new GuidedConfigAPIHandleIdOperationStatus(CODE_RXNPDU_ILLEGAL_NUMBER_OF_CANTP_CONFIGS, 4, new Object[] { new Integer(numPduRCfgs) }, false);
	}

 	public static final GuidedConfigAPIHandleIdOperationStatus ZCO_INVALID_PDU_CONTAINER() {
		return new GuidedConfigAPIHandleIdOperationStatus(CODE_ZCO_INVALID_PDU_CONTAINER, 2, new Object[] {  }, false);
	}

 	/**
 	 * This message and the three after it pass one String through unchanged, each with severity 4.
 	 */
 	public static final GuidedConfigAPIHandleIdOperationStatus ZCO_NO_MODULE_INFORMATION(String param1) {
		return new GuidedConfigAPIHandleIdOperationStatus(CODE_ZCO_NO_MODULE_INFORMATION, 4, new Object[] { param1 }, false);
	}

 	public static final GuidedConfigAPIHandleIdOperationStatus GENUL_NO_MODULE_CONFIGURATION(String param1) {
		return new GuidedConfigAPIHandleIdOperationStatus(CODE_GENUL_NO_MODULE_CONFIGURATION, 4, new Object[] { param1 }, false);
	}

 	public static final GuidedConfigAPIHandleIdOperationStatus GENUL_NO_UPPER_LAYER_CONFIGURED(String param1) {
		return new GuidedConfigAPIHandleIdOperationStatus(CODE_GENUL_NO_UPPER_LAYER_CONFIGURED, 4, new Object[] { param1 }, false);
	}

 	public static final GuidedConfigAPIHandleIdOperationStatus GENUL_NO_UNKNOWN_ACCESS_TYPE(String param1) {
		// As in every factory method here, the severity literal repeats the value registered in
		// the static block. If one of them is edited, the other has to be edited too, or statuses
		// built here and those rebuilt through the nested factory will differ.
		return new GuidedConfigAPIHandleIdOperationStatus(CODE_GENUL_NO_UNKNOWN_ACCESS_TYPE, 4, new Object[] { param1 }, false);
	}

}
