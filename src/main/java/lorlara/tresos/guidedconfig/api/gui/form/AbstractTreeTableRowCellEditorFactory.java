/*
 * Builds single-line text cell editors for tree tables that validate each edit through the
 * column's value converter. The editor keeps the row object it was created for and hands it to
 * converters that are AbstractTreeTableRowValueConverter, while other converters get only the
 * original and edited text. The inherited row-free methods are final and throw, so callers must
 * use the overloads that take a row object.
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
 *
 */
public abstract class AbstractTreeTableRowCellEditorFactory extends CellEditorFactory
{
	private static final String ILLEGAL_STATE = "An AbstractTreeTableRowCellEditorFactory can only be used together with a SWTTreeTable!"; //$NON-NLS-1$
	
	/**
	 * Internal implementation of a ICellEditor which calls the column's value converter
	 * to verify the text.
	 */
	private class VerifyingTextCellEditor extends TextCellEditor implements VerifyListener
	{
	    private Object m_rowObject;
	    
	    public VerifyingTextCellEditor (Object rowObject, Composite parent)
		{
			super(parent, SWT.SINGLE);

			// This row object is stored once per editor and passed unchanged to the converter on
			// every keystroke.
			m_rowObject = rowObject;
			
			text.addVerifyListener(this);
		}
		
		@Override public void verifyText (VerifyEvent e)
		{
			String original = text.getText();
			StringBuffer buff = new StringBuffer(original);
			// Simulates the edit on a copy. For example, "ab" with start=0, end=1 and text "x"
			// becomes "xb", which is then verified before the widget accepts it.
			buff.replace(e.start, e.end, e.text);
			
			ValueConverter valueConverter = getColumnDescription().getValueConverter();

			if (valueConverter instanceof AbstractTreeTableRowValueConverter)
			{
	            e.doit = ((AbstractTreeTableRowValueConverter)valueConverter).doVerifyValue(
	            		m_rowObject, original, buff.toString());
			}
			else if (valueConverter != null)
			{
				// Setting doit to false rejects the keystroke. A null converter leaves doit
				// untouched, so the edit goes through.
				e.doit = valueConverter.doVerifyValue(original, buff.toString());
			}
		}
	}
	
	public CellEditor doCreateCellEditor (Object rowObject, Composite parent)
	{
		return new VerifyingTextCellEditor(rowObject, parent);
	}

	@Override
	@Deprecated public final CellEditor doCreateCellEditor (Composite parent)
	{
	    throw new IllegalStateException(ILLEGAL_STATE); 
	}
	
    public Object doConvertCellValueToEditorValue (Object rowObject, String value)
    {
        // Because super calls bypass overriding, this uses CellEditorFactory's conversion, not the
        // final method below that throws. The row object is not used.
        return super.doConvertCellValueToEditorValue(value);
    }

    @Override
    @Deprecated public final Object doConvertCellValueToEditorValue (String value)
    {
        throw new IllegalStateException(ILLEGAL_STATE); 
    }

    public String doConvertEditorValueToCellValue (Object rowObject, Object value)
    {
        return super.doConvertEditorValueToCellValue(value);
    }

    @Override
    @Deprecated public final String doConvertEditorValueToCellValue (Object value)
    {
        throw new IllegalStateException(ILLEGAL_STATE); 
    }
}
