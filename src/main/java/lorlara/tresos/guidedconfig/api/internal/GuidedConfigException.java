/*
 * Exception type for guided-configuration failures, built from a message, a cause, both, or an
 * OperationStatus. Each constructor hands its arguments straight to the matching APIException
 * constructor.
 */
package lorlara.tresos.guidedconfig.api.internal;

import lorlara.tresos.lib2.api.log.APIException;
import lorlara.tresos.lib2.util.OperationStatus;

public class GuidedConfigException 
	extends APIException 
{
	public GuidedConfigException(String message) {
		super(message);
	}

	public GuidedConfigException(Throwable cause) {
		super(cause);
	}

	public GuidedConfigException(String message, Throwable cause) {
		super(message, cause);
	}	

	@Deprecated
	public GuidedConfigException(OperationStatus operationStatus) {
		super(operationStatus);
	}
}
