/*
 * Edits a table cell with a JFace checkbox, turning the cell text into a Boolean for the editor
 * and the Boolean back into text afterwards.
 */
package lorlara.tresos.guidedconfig.api.gui.form.internal.table;

import lorlara.tresos.guidedconfig.api.gui.form.CellEditorFactory;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.CheckboxCellEditor;
import org.eclipse.swt.widgets.Composite;

/**
 * The factory class creates a swt check box for editing.
 */
public class BooleanCellEditorFactory extends CellEditorFactory{

	public CellEditor doCreateCellEditor(Composite parent) {
		return new CheckboxCellEditor(parent);
	}

	public Object doConvertCellValueToEditorValue(String cellValue) {
		// Only "true", in any letter case, gives true; null or other text gives false.
		return Boolean.valueOf(cellValue);
	}

	public String doConvertEditorValueToCellValue(Object editorValue) {
		// A null or non-Boolean editor value yields a null cell value.
		if (!(editorValue instanceof Boolean)) {
			return null;
		}
		return ((Boolean) editorValue).toString();
	}

}
