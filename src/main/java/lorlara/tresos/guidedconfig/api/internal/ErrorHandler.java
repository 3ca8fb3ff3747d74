/*
 * Sends errors and warnings to the logging facilities and, when the throw-exceptions option is on,
 * turns errors into GuidedConfigException. When the option is off, errors return normally and
 * callers must check results themselves.
 */
package lorlara.tresos.guidedconfig.api.internal;

import lorlara.tresos.lib2.api.internal.Debug;
import lorlara.tresos.lib2.api.options.Options;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.util.OperationStatus;

public final class ErrorHandler {

	public static void error(String message) throws GuidedConfigException {
		Debug.error(message);

		if (Options.getThrowExceptions()) {
			throw new GuidedConfigException(message);
		}
	}
	
	public static void warning(String message) {
		Debug.warning(message);
	}

	// error
    
	public static void error(Exception exception)
		throws GuidedConfigException 
	{
		if (Options.getLogErrors()) {
			ErrorLog.INSTANCE.log(exception);
		}

		if (Options.getThrowExceptions()) {
				throw new GuidedConfigException(exception);
		}
	}

	public static boolean error(OperationStatus status) 
		throws GuidedConfigException
	{
		if (Options.getLogErrors()) {
			ErrorLog.INSTANCE.log(status);
		}

		// An OK status is still logged above when error logging is on, but it is never thrown. The
		// boolean result lets callers branch when throwing is off.
		if (!status.isOk() && Options.getThrowExceptions()) {
			throw new GuidedConfigException(status);
		}

		return status.isOk();
	}
}
