/*
 * Defines a single status message for code generation, its registered code and the resource bundle
 * that holds its text. Class loading first registers the bundle, then registers the code with a
 * severity of 4 and keeps the string returned by the registry. NO_MODULECONFIGURATION_SELECTED()
 * builds a new status with that code, while the nested factory rebuilds statuses from a code and a
 * parameter array.
 */
package lorlara.tresos.guidedconfig.api.internal.generated.operationstatus;

import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.lib2.util.IOperationStatusFactory;
import lorlara.tresos.lib2.util.ResourceHandler;
import lorlara.tresos.lib2.util.eclipse.OperationStatusRegistry;

import java.util.Date;

public class GuidedConfigAPICodeGenOperationStatus
extends APIOperationStatus 
{
	/**
	 * Joined with "_1" at registration, so the external id handed to the registry is "CODEGEN_1".
	 */
	public static final String CODEPREFIX = "CODEGEN";
 
	/**
	 * Unlike the static factory method, it asks the registry for the severity of the given code,
	 * so a status rebuilt from a stored code carries the severity recorded at registration.
	 */
	public static class GuidedConfigAPICodeGenOperationStatusFactory implements IOperationStatusFactory<GuidedConfigAPICodeGenOperationStatus>
	{
		public GuidedConfigAPICodeGenOperationStatus newStatus(String code, Object[] params) {
			return new GuidedConfigAPICodeGenOperationStatus(code, OperationStatusRegistry.getSeverity(GuidedConfigAPICodeGenOperationStatus.class, code), params, false);
		}
		public GuidedConfigAPICodeGenOperationStatus newStatus(String code, Object[] params, Date timestamp) {
			return new GuidedConfigAPICodeGenOperationStatus(code, OperationStatusRegistry.getSeverity(GuidedConfigAPICodeGenOperationStatus.class, code), params, false, timestamp);
		}
		public Class<GuidedConfigAPICodeGenOperationStatus> getOperationStatusClass() {
			return GuidedConfigAPICodeGenOperationStatus.class;
		}
	}
	 
	static {
		   // The key given here must stay identical to the value returned by
		   // getResourceBundleName. This block comes before the code registration below in the
		   // source, so the bundle is registered first when the class initializes.
		   ResourceHandler.registerResourceBundle("GuidedConfigAPICodeGenOperationStatus", "lorlara.tresos.guidedconfig.api.internal.generated.resources.OperationStatus", ((ClassLoader)(GuidedConfigAPICodeGenOperationStatus.class.getClassLoader())));
	}
 
	public static final String CODE_NO_MODULECONFIGURATION_SELECTED;
 
	static {
		// The blank final field gets the string returned by register. Anything reading the code
		// relies on this class having been initialized.
		CODE_NO_MODULECONFIGURATION_SELECTED = OperationStatusRegistry.register(GuidedConfigAPICodeGenOperationStatus.class, "NO_MODULECONFIGURATION_SELECTED", CODEPREFIX + "_1", 4);
	}
 
	protected GuidedConfigAPICodeGenOperationStatus(String code, int severity, Object[] parameters, boolean userStatus) {
		super(code, severity, parameters, userStatus);
	}

	public GuidedConfigAPICodeGenOperationStatus(String code, int severity, Object[] parameters, boolean userStatus, Date timestamp) {
		super(code, severity, parameters, userStatus, timestamp);
	}
 
	/**
	 * Returns the same key that the static block used to register the bundle.
	 */
	public String getResourceBundleName() {
		return "GuidedConfigAPICodeGenOperationStatus";
	}

	// ----------------------------------------------------------------------
	// Factory methods to create message instances
	// ----------------------------------------------------------------------

 	public static final GuidedConfigAPICodeGenOperationStatus NO_MODULECONFIGURATION_SELECTED() {
		// The literal 4 repeats the severity given at registration. Parameterless messages receive
		// an empty array rather than null.
		return new GuidedConfigAPICodeGenOperationStatus(CODE_NO_MODULECONFIGURATION_SELECTED, 4, new Object[] {}, false);
	}

}
