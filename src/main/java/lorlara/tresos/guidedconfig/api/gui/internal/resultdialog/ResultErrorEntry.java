/*
 * Converts an OperationStatus into an error log entry. It copies the message, stack trace, code,
 * severity text and timestamp, uses the wizard label as the origin and the status's class name as
 * the entry type.
 */
package lorlara.tresos.guidedconfig.api.gui.internal.resultdialog;

import lorlara.tresos.lib2.errorlog.entry.ErrorLogEntry;
import lorlara.tresos.lib2.job.ThreadUtils;
import lorlara.tresos.lib2.util.OperationStatus;

public class ResultErrorEntry extends ErrorLogEntry {

	public ResultErrorEntry(OperationStatus status, String wizardLabel) {
		super(status.getMessage(true), status.getStackTrace(),ThreadUtils.getCurrentVariant());
		this.setCode(status.getCode());
		this.setSeverity(status.getSeverityText());
		this.setTimestamp(status.getTimestamp().getTime());
		this.setOrigin(wizardLabel);
		this.setEntryType(status.getClass().getSimpleName());		
	}

}
