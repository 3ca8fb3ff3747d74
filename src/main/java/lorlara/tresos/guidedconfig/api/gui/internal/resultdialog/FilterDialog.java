/*
 * Lets the user pick which message severities the result view shows. When the dialog area is
 * built, the three flags of a shared ResultViewFilter are read into check boxes. They are written
 * back only when OK is pressed, so Cancel or closing the window leaves the filter untouched.
 */
package lorlara.tresos.guidedconfig.api.gui.internal.resultdialog;

import lorlara.tresos.guidedconfig.api.internal.generated.nls.GuidedConfigAPINLS;
import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TrayDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;

class FilterDialog extends TrayDialog {

	private ResultViewFilter filter;
	private Button btnInfo;
	private Button btnWarning;
	private Button btnError;

	/**
	 * The filter is kept by reference and changed in place, so the caller's object sees the new
	 * flags after OK.
	 */
	FilterDialog(Shell parentShell, ResultViewFilter filter) {
		super(parentShell);
		this.filter =  filter;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets
	 * .Composite)
	 */
	@Override
	protected Control createDialogArea(Composite parent) {
		// The base area supplies the standard dialog margins, and the group sits in a two-column
		// grid inside it.
		Composite dlg = (Composite) super.createDialogArea(parent);

		Composite container = new Composite(dlg, SWT.NONE);
		container.setLayout(new GridLayout(2, false));


		Group group = new Group(container, SWT.NONE);
		group.setLayout(new GridLayout());
		// A width hint of 240 gives the group a fixed preferred width, so the dialog is not sized
		// only to the check box labels, and a span of 2 lets it cover both grid columns.
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = 240;
		gd.horizontalSpan = 2;
		group.setLayoutData(gd);
		group.setText(GuidedConfigAPINLS.LABEL_MESSAGE_TYPES());
		
		btnInfo = new Button(group, SWT.CHECK);
		btnInfo.setText(Launcher2NLS.LABEL_LOG_INFO());
		btnInfo.setSelection(filter.isShowInfo());

		btnWarning = new Button(group, SWT.CHECK);
		btnWarning.setText(Launcher2NLS.LABEL_LOG_WARNING());
		btnWarning.setSelection(filter.isShowWarning());

		btnError = new Button(group, SWT.CHECK);
		btnError.setText(Launcher2NLS.LABEL_LOG_ERROR());
		btnError.setSelection(filter.isShowError());



		// Applies the dialog font to the container and all its children, so the check boxes match
		// the rest of the dialog.
		Dialog.applyDialogFont(container);
		return container;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.jface.dialogs.IconAndMessageDialog#createButtonsForButtonBar
	 * (org.eclipse.swt.widgets.Composite)
	 */
	protected void createButtonsForButtonBar(Composite parent) {
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
		createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.Dialog#okPressed()
	 */
	@Override
	protected void okPressed() {
		// All three flags are read before super.okPressed() closes the dialog, because the check
		// boxes are disposed once the shell closes.
		filter.setShowInfo(btnInfo.getSelection());
		filter.setShowWarning(btnWarning.getSelection());
		filter.setShowError(btnError.getSelection());		
		super.okPressed();
	}


	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.Dialog#isHelpAvailable()
	 */
	public boolean isHelpAvailable() {
		// Returning false keeps the tray dialog from offering a help control.
		return false;
	}

}
