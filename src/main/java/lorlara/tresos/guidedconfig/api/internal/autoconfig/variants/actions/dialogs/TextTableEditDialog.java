/*
 * Editing form of the text table dialog: it adds toolbar actions that add and remove rows and
 * validates the TextTable after each change. validate and resetError keep the message and the OK
 * button in step with the table. Every literal and string value must be non-empty and differ from
 * the placeholder texts that new rows start with, and literals must be unique. The content
 * provider calls validate after each accepted cell edit.
 */
package lorlara.tresos.guidedconfig.api.internal.autoconfig.variants.actions.dialogs;

import lorlara.tresos.guidedconfig.api.internal.generated.nls.GuidedConfigAPINLS;
import lorlara.tresos.lib2.ui.tree.ITableContentProvider;
import lorlara.tresos.lib2.ui.tree.actions.AbstractAddAction;
import lorlara.tresos.lib2.ui.tree.actions.RemoveAction;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.jface.action.IAction;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * 
 * Dialog to edit a {@link TextTable}.
 * 
 * 
 */
public class TextTableEditDialog extends AbstractTextTableDialog implements ITextTableValidator {

	/**
	 * Returned by getID and used by AbstractTextTableDialog as the key for the stored column
	 * widths.
	 */
	private static final String ID = "lorlara.tresos.guidedconfig.api.internal.autoconfig.variants.actions.dialogs.TextTableEditDialog";
	private static final String INSERT_INTEGER_VALUE = "insert integer value";
	private static final String INSERT_STRING_VALUE = "insert string value";

	public TextTableEditDialog(Shell parentShell, TextTable compuMethod) {
		super(parentShell, compuMethod);
	}

	@Override
	protected Control createContents(Composite parent) {
		Control contents = super.createContents(parent);
		validate();
		// OK is disabled after the first validation whatever its result, so the dialog cannot be
		// confirmed before the user changes something.
		getButton(OK).setEnabled(false);
		return contents;
	}

	@Override
	protected void addTableActions() {
		// add action
		IAction addAction = new AbstractAddAction<TextTableEntry<String, String>>(getTextTable(), true) {
			@Override
			public void run() {
				// New rows start with the placeholder texts, which validate rejects, so OK stays
				// disabled until both cells are edited.
				TextTableEntry<String, String> mapping = new TextTableEntry<String, String>(INSERT_INTEGER_VALUE, INSERT_STRING_VALUE);
				// The entry goes into both the TextTable and the table widget, since validate
				// reads only the TextTable.
				getCompuMethod().addEntry(mapping);
				getTextTable().addRow(mapping);
				getTextTable().setSelectedRow(mapping);
				getTextTable().updateActions(getTextTable().getSelectedRows());
				validate();
			}
		};

		getTextTable().getToolBarManager().add(addAction);
		getTextTable().getToolBarManager().update(false);

		// remove action
		IAction removeAction = new RemoveAction<TextTableEntry<String, String>>(getTextTable(), true) {
			@Override
			public void run() {

				// Only the first selected row is removed; the table is created with SWT.SINGLE.
				if (getTextTable().getSelectedRows().size() > 0) {
					TextTableEntry<String, String> mapping = (TextTableEntry<String, String>) getTextTable().getSelectedRows().get(0);
					getCompuMethod().removeEntry(mapping);
					getTextTable().removeRow(mapping);
					getTextTable().updateActions(getTextTable().getSelectedRows());
					validate();
				}

			}
		};

		getTextTable().getToolBarManager().add(removeAction);
		getTextTable().getToolBarManager().update(false);

	}

	@Override
	public void validate() {
		// Clears the error and enables OK first; each check below disables OK again on failure,
		// and the first failing check sets the message.
		resetError();

		// check whether literal values are not empty or default value
		for (TextTableEntry<String, String> entry : getCompuMethod().getEntries()) {
			if (entry.getLiteral() == null || entry.getLiteral().isEmpty() || entry.getLiteral().equals(INSERT_INTEGER_VALUE)) {
				setErrorMessage(GuidedConfigAPINLS.MSG_PBV_LITERALS_MUST_HAVE_VALUE());
				getButton(OK).setEnabled(false);
				return;
			}
		}

		// check whether string values are not empty or default string value
		for (TextTableEntry<String, String> entry : getCompuMethod().getEntries()) {
			if (entry.getStringValue() == null || entry.getStringValue().isEmpty() || entry.getStringValue().equals(INSERT_STRING_VALUE)) {
				setErrorMessage(GuidedConfigAPINLS.MSG_PBV_STRING_VALUES_MUST_HAVE_VALUE());
				getButton(OK).setEnabled(false);
				return;
			}
		}
		// check whether literal values are unqiue
		List<String> literals = getCompuMethod().getLiterals();
		Set<String> set = new HashSet<String>();
		set.addAll(getCompuMethod().getLiterals());
		// Duplicates shrink the set, e.g. literals "1", "2", "1" give a set of size 2 against a
		// list of size 3.
		if (set.size() != literals.size()) {
			setErrorMessage(GuidedConfigAPINLS.MSG_PBV_TEXTTABLE_LITERALS_MUST_BE_UNQUE());
			getButton(OK).setEnabled(false);
			return;
		}

	}

	protected void resetError() {
		setErrorMessage(null);
		setMessage(GuidedConfigAPINLS.MSG_PBV_TEXTTABLE_EDIT_GENERAL());
		getButton(OK).setEnabled(true);
	}

	@Override
	protected ITableContentProvider<TextTableEntry<String, String>> getContentProvider() {
		return new TextTableEditContentProvider(this);
	}

	@Override
	protected String getShellTitle() {
		return GuidedConfigAPINLS.TITLE_PBV_TEXTTABLE_EDIT();
	}

	@Override
	protected String getMessageAreaTitle() {
		return GuidedConfigAPINLS.TITLE_PBV_TEXTTABLE_EDIT();
	}

	@Override
	protected String getID() {
		return ID;
	}

}
