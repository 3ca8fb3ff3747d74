package lorlara.tresos.guidedconfig.api.gui.internal.resultdialog;

import lorlara.tresos.guidedconfig.api.internal.generated.nls.GuidedConfigAPINLS;
import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.util.OperationStatus;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

public class ResultExportHelper {

	/**
	 * Opens a dialog to select a filename and writes the results to that file.
	 * 
	 * @param shell the shell for the file dialog and message boxes 
	 * @param export result to be written to file
	 */
	public static void exportToFile(Shell shell, String export) {
		FileDialog fd = new FileDialog(shell, SWT.SAVE);
		String path = fd.open();
		// Null means the user cancelled the file dialog: nothing is written and no message is
		// shown.
		if (path == null) {
			return;
		}
		File f = new File(path);
		try {
			if (!f.exists()) {
				f.createNewFile();
			} else {
				MessageBox mb = new MessageBox(shell, SWT.YES | SWT.NO | SWT.ICON_QUESTION);
				mb.setText(GuidedConfigAPINLS.TITLE_FILE_ALREADY_EXISTS());
				mb.setMessage(GuidedConfigAPINLS.MSG_FILE_ALREADY_EXISTS(f.getName()));
				int res = mb.open();
				// not overwriting: let the user choose another file
				if (res == SWT.NO) {
					// Return here so the outer call neither writes the file nor shows a second
					// success message.
					exportToFile(shell, export);
					return;
				}
			}
			// FileWriter truncates an existing file, so answering Yes overwrites its whole
			// content.
			try (FileWriter fw = new FileWriter(f)) {
				fw.write(export);
				fw.flush();
			}

		} catch (IOException ex) {
			// The failure is logged and reported, and the return skips the success message.
			ErrorLog.INSTANCE.log(ex);
			MessageBox mb = new MessageBox(shell);
			mb.setText(GuidedConfigAPINLS.TITLE_EXPORT_FAILED());
			mb.setMessage(GuidedConfigAPINLS.MSG_EXPORT_FAILED());
			mb.open();
			return;
		}

		MessageBox mb = new MessageBox(shell);
		mb.setText(GuidedConfigAPINLS.TITLE_EXPORT_SUCCESSFUL());
		mb.setMessage(GuidedConfigAPINLS.MSG_EXPORT_SUCCESSFUL());
		mb.open();
	}

	/** retrieve details about the errors and warnings of the wizards that have been run */
	public static String getErrorWarningDetailsLabel(List<APIOperationStatus> stati) {
		int errors = 0;
		int warnings = 0;
		int infos = 0;
		if (stati != null) {
			for (OperationStatus s : stati) {
				// Severity 4 counts as an error, 2 as a warning and 1 as an info. Statuses with
				// any other severity are not counted.
				errors += countSeverities(s,IStatus.ERROR);
				warnings += countSeverities(s,IStatus.WARNING);
				infos += countSeverities(s,IStatus.INFO);
			}
		}
		return "( errors: " + String.valueOf(errors) + " warnings: " + String.valueOf(warnings) + " infos: "
				+ String.valueOf(infos) + " )";
	}
	
	/** counts the statuses with the given severity in the status and all its children */
	private static int countSeverities(OperationStatus status,int sev) {
		int count=0;
		if (status.getSeverity()==sev) {
			count++;
		}
		// Every status in the child tree is counted by its own severity, so a parent and its
		// children are each counted once.
		for (OperationStatus s : status.getChilds()) {
			count+= countSeverities(s,sev);
		}
		return count;
	}
}
