/*
 * Shows an error message in a resizable dialog with a read-only, wrapping text area, a Copy button
 * that puts the message on the clipboard, and a single OK button. The constructor stores the
 * message. createDialogArea builds the widgets, creates the clipboard and fills the text through
 * updateContent. close disposes the clipboard once the shell has really closed.
 */
package lorlara.tresos.guidedconfig.api.trigger.internal;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TrayDialog;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

//*****************************************
//  Class declaration
//*****************************************
public class WizardDetailsDialog extends TrayDialog {

    //************************************
    //  Member
    //************************************
	
	private Text m_textMessage;
	private String m_error; 
	private Clipboard m_clipboard;
	
	public WizardDetailsDialog(Shell parentShell, String error){
		super(parentShell);
		m_error = error;
		// Adds SWT.RESIZE to the inherited style bits so the user can enlarge the dialog to read
		// long messages.
		setShellStyle(getShellStyle() | SWT.RESIZE);
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.window.Window#create()
	 */
	public void create() {
		super.create();
		// Sets a fixed initial size of 600x280 pixels after super.create() has built the shell,
		// replacing the computed size.
		getShell().setSize(600, 280);
		// buttonBar exists only after super.create(), so its font is applied here.
		applyDialogFont(buttonBar);
		// Keyboard focus starts on OK rather than on the text field.
		getButton(IDialogConstants.OK_ID).setFocus();
	}
		
	/**
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(Composite)
	 */
	 protected Control createDialogArea(Composite parent) {
		 // The clipboard is bound to the parent's display and lives until close() disposes it.
		 m_clipboard = new Clipboard(parent.getDisplay());
		   
	     Composite container = new Composite(parent, SWT.NONE);
	     GridLayout layout = new GridLayout();
	     layout.numColumns = 1;
	     container.setLayout(layout);
	     
	     GridData gd = new GridData( (GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL) 
	    		 					| GridData.HORIZONTAL_ALIGN_FILL  
	    		 					| GridData.VERTICAL_ALIGN_FILL );
	     container.setLayoutData( gd );
	        
	     createDetailsSection(container);
	     // Has to run after createDetailsSection, because it writes into m_textMessage, which that
	     // method creates.
	     updateContent();
	     
	    applyDialogFont(container);
	    return container;
	 }

	 /**
	  * Creates the message label, the read-only message text and the copy button.
	  * @param parent
	  */
	 private void createDetailsSection(Composite parent){

		 // Shared layout for the Copy button: anchored top-left and grabbing no extra space.
		 GridDataFactory buttonGDF = GridDataFactory.fillDefaults().align(SWT.BEGINNING, SWT.BEGINNING).grab(false, false);

		 Composite textContainer = new Composite(parent, SWT.NONE);
		 GridLayout layout = new GridLayout();
		 // The label spans both columns, the text takes the first column, and the Copy button sits
		 // beside it in the second.
		 layout.numColumns = 2;
		 layout.marginWidth = 0;
		 layout.marginHeight = 0;
		 textContainer.setLayout(layout);
		 GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		 textContainer.setLayoutData(gd);

		 Label label = new Label(textContainer, SWT.NONE);
		 
		 label.setText(Launcher2NLS.EO_DIALOG_MESSAGE());
		 gd = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		 gd.horizontalSpan = 2;
		 label.setLayoutData(gd);

		 m_textMessage = new Text(textContainer, SWT.BORDER | SWT.MULTI | SWT.WRAP | SWT.V_SCROLL);
		 // The text is read-only, and Copy takes m_error rather than the widget text.
		 m_textMessage.setEditable(false);
		 gd = new GridData( GridData.VERTICAL_ALIGN_BEGINNING | GridData.FILL_BOTH );
		 // Starts at about 120 pixels high and grows with the dialog when it is resized.
		 gd.heightHint = 120;
		 gd.grabExcessVerticalSpace = true;
		 m_textMessage.setLayoutData(gd);

		 Button btn = new Button(textContainer, SWT.NULL);
		 btn.setText("Copy");
		 btn.setToolTipText("Copy error message to clipboard");
		 buttonGDF.applyTo(btn);
		 btn.addSelectionListener(
				 new SelectionAdapter(){
					 public void widgetSelected(SelectionEvent e) {
						 handleCopy();
					 }
				 });

	 }

	 /**
	  * Copies the error message to the clipboard.
	  */
	 private void handleCopy(){
		 // Puts m_error on the clipboard as plain text; this relies on m_clipboard having been set
		 // in createDialogArea.
		 m_clipboard.setContents(new Object[]{m_error}, new Transfer[]{TextTransfer.getInstance()});
	 }
	 
	 /**
	 * Creates the OK button.
	 * @param parent
	 */
	protected void createButtonsForButtonBar(Composite parent) {
		// create OK button
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
	}
	
	
	 /* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#okPressed()
	 */
	protected void okPressed() {
		 super.okPressed();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#close()
	 */
	public boolean close() {
		// The clipboard is disposed only if the shell actually closed, and it is nulled so that a
		// repeated close skips it.
		boolean closed = super.close();
		if (closed && m_clipboard != null) {
			m_clipboard.dispose();
			m_clipboard = null;
		}
		return closed;
	}

	
	 //******************
	 // Helper
	 //******************
	 /**
	 * Shows the error message in the text field.
	 */
	private void updateContent(){
		 m_textMessage.setText(m_error);
	}
	 
} //End Class
