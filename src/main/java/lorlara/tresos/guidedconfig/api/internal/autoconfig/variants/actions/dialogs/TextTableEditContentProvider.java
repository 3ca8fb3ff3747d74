/*
 * Links the edit dialog's two-column table to TextTableEntry rows: cells in the column titled
 * "Literal" read and write the entry's literal, and every other column uses its string value.
 * Every cell is editable. An accepted edit is stored straight into the entry and is followed by a
 * call to the ITextTableValidator passed to the constructor.
 */
package lorlara.tresos.guidedconfig.api.internal.autoconfig.variants.actions.dialogs;

import lorlara.tresos.lib2.ui.tree.AbstractTreeColumnDefinition;
import lorlara.tresos.lib2.ui.tree.ComboTreeColumnDefinition;
import lorlara.tresos.lib2.ui.tree.ITableContentProvider;

import java.util.List;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;

class TextTableEditContentProvider implements ITableContentProvider<TextTableEntry<String, String>> {

	private ITextTableValidator validator;

	public TextTableEditContentProvider(ITextTableValidator validator) {
		this.validator = validator;
	}

	public Object getValue(TextTableEntry<String, String> row, AbstractTreeColumnDefinition column) {
		if (isLiteralColumn(column)) {
			return row.getLiteral();
		} else {
			return row.getStringValue();
		}
	}

	private boolean isLiteralColumn(AbstractTreeColumnDefinition column) {
		// Depends on the column title "Literal" set in AbstractTextTableDialog; with any other
		// title every cell would map to the string value.
		return column.getTitle().equals("Literal");
	}

	public boolean isEditable(TextTableEntry<String, String> row, AbstractTreeColumnDefinition column) {
		return true;
	}

	public String[] getEditorValues(TextTableEntry<String, String> row, ComboTreeColumnDefinition column) {
		// Returns no combo choices; the dialog builds only text columns.
		return null;
	}

	public Object getEditorValue(TextTableEntry<String, String> row, AbstractTreeColumnDefinition column) {
		if (isLiteralColumn(column)) {
			return row.getLiteral();
		} else {
			return row.getStringValue();
		}
	}

	@Override
	public void setEditorValue(TextTableEntry<String, String> row, AbstractTreeColumnDefinition column, Object value) {
		if (isLiteralColumn(column)) {
			try {
				// The parsed number is discarded: it only checks the input, and the literal is
				// stored as the typed text, e.g. "42" or "-7" is kept while "abc" or "4.2" is
				// rejected.
				Long.parseLong(value.toString());
				row.setLiteral(value.toString());
			} catch (NumberFormatException ex) {
				// literals must be integers; a non-numeric input keeps the old literal
				return;
			}
		} else {
			row.setStringValue(value.toString());
		}
		// Reached only after an accepted edit; a rejected literal returns early, so the dialog's
		// error state stays as it was.
		validator.validate();
	}

	public void getContextMenu(List<TextTableEntry<String, String>> selectedRows, AbstractTreeColumnDefinition column, IMenuManager contextMenu) {
	}

	@Override
	public Image getIcon(TextTableEntry<String, String> row, AbstractTreeColumnDefinition column) {
		return null;
	}

	@Override
	public Color getForeground(TextTableEntry<String, String> row, AbstractTreeColumnDefinition column) {
		return null;
	}

	@Override
	public Color getBackground(TextTableEntry<String, String> row, AbstractTreeColumnDefinition column) {
		return null;
	}

	@Override
	public Font getFont(TextTableEntry<String, String> row, AbstractTreeColumnDefinition column) {
		return null;
	}
}
