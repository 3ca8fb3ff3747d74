package lorlara.tresos.guidedconfig.api.gui.form;

import lorlara.tresos.lib2.ui.tree.ICellEditorFactory;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.widgets.Composite;

/**
 * The base implementation for a factory to produce cell editors. 
 * <p>
 * Uses the column's value converter for the verification of the text.
 * 
 * @see ValueConverter
 */
public class CellEditorFactory implements ICellEditorFactory
{
	/**
	 * Internal implementation of a ICellEditor which calls the column's value converter
	 * to verify the text.
	 */
	private class VerifyingTextCellEditor extends TextCellEditor implements VerifyListener
	{
		public VerifyingTextCellEditor (Composite parent)
		{
			super(parent, SWT.SINGLE);

			text.addVerifyListener(this);
		}
		
		/**
		 * Requires setColumnDescription to have been called and the column to have a value
		 * converter.
		 */
		public void verifyText (VerifyEvent e)
		{
			String original = text.getText();
			StringBuffer buff = new StringBuffer(original);
			// Builds the text as it would look after the edit. For example, "ab" with 0..1
			// replaced by "x" gives "xb".
			buff.replace(e.start, e.end, e.text);
			e.doit = m_columnDescription.getValueConverter().doVerifyValue(original, buff.toString());
		}
	}
	
	/**
	 * A reference to the columnDescription with the
	 * data of the column.
	 */
	private SWTColumnDescription m_columnDescription;
	
	/**
	 * Sets the reference to the model element of the column.
	 * 
	 * @deprecated This method is called automatically internally.
	 * @param columnDescription the model to be set.
	 */
	@Deprecated public void setColumnDescription (SWTColumnDescription columnDescription)
	{
		// The editor and conversion methods read this field, so it has to be set before any editor
		// is created.
		m_columnDescription = columnDescription;
	}
	
	/**
	 * Returns the column description of the column the cell
	 * editor factory is working on.
	 */
	public SWTColumnDescription getColumnDescription ()
	{
		return m_columnDescription;
	}
	
	/*
	 * ======== Interface ICellEditorFactory ========
	 */

	public CellEditor doCreateCellEditor (Composite parent)
	{
		return new VerifyingTextCellEditor(parent);
	}

	public Object doConvertCellValueToEditorValue (String value)
	{
		// The editor shows the converter's view form of the cell value.
		return m_columnDescription.getValueConverter().doConvertToView(value);
	}

	public String doConvertEditorValueToCellValue (Object value)
	{
		// Non-string editor values are stored through toString, so the value must not be null.
		return (value instanceof String) ? (String)value : value.toString();
	}
}
