/*
 * Builds single-line text cell editors whose every edit is checked by the column's value
 * converter, passing the row index along when that converter is an AbstractTableRowValueConverter.
 * The row-free methods inherited from CellEditorFactory are sealed to throw, so the table must
 * call the overloads that take a row.
 */
package lorlara.tresos.guidedconfig.api.gui.form;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.widgets.Composite;

/**
 * The base class for a cell editor factory specialized on
 * access to the row object.
 * 
 * @see CellEditorFactory
 *
 */
public abstract class AbstractTableRowCellEditorFactory extends CellEditorFactory
{
    private static final String ILLEGAL_STATE = "An AbstractTableRowCellEditorFactory can only be used together with a SWTTable!";

	/**
	 * Internal implementation of a ICellEditor which calls the column's value converter
	 * to verify the text.
	 */
	private class VerifyingTextCellEditor extends TextCellEditor implements VerifyListener
	{
	    private int m_row;
	    
	    public VerifyingTextCellEditor (int row, Composite parent)
		{
			super(parent, SWT.SINGLE);

			m_row = row;
			
			text.addVerifyListener(this);
		}
		
		@Override public void verifyText (VerifyEvent e)
		{
			String original = text.getText();
			StringBuffer buff = new StringBuffer(original);
			// Applies the pending edit to a copy first. For example, original "12" with
			// start=end=2 and text "3" gives "123", and the converter judges that string before
			// SWT changes the field.
			buff.replace(e.start, e.end, e.text);
			
			ValueConverter valueConverter = getColumnDescription().getValueConverter();

			if (valueConverter instanceof AbstractTableRowValueConverter)
			{
	            // Setting doit to false cancels the edit. With a null converter, doit keeps its
	            // default and the input is accepted.
	            e.doit = ((AbstractTableRowValueConverter)valueConverter).doVerifyValue(
	                    m_row, original, buff.toString());
			}
			else if (valueConverter != null)
			{
				e.doit = valueConverter.doVerifyValue(original, buff.toString());
			}
		}
	}

    public CellEditor doCreateCellEditor (int row, Composite parent)
	{
		return new VerifyingTextCellEditor(row, parent);
	}

	@Override
	@Deprecated public final CellEditor doCreateCellEditor (Composite parent)
	{
	    // Declared final so no subclass can reopen the row-less path.
	    throw new IllegalStateException(ILLEGAL_STATE); 
	}
	
    public Object doConvertCellValueToEditorValue (int row, String value)
    {
        // A super call is not dispatched virtually, so this reaches CellEditorFactory's conversion
        // rather than the throwing override below. The row is ignored here.
        return super.doConvertCellValueToEditorValue(value);
    }

    @Override
    @Deprecated public final Object doConvertCellValueToEditorValue (String value)
    {
        throw new IllegalStateException(ILLEGAL_STATE); 
    }

    public String doConvertEditorValueToCellValue (int row, Object value)
    {
        return super.doConvertEditorValueToCellValue(value);
    }

    @Override
    @Deprecated public final String doConvertEditorValueToCellValue (Object value)
    {
        throw new IllegalStateException(ILLEGAL_STATE); 
    }
}
