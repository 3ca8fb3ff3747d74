package lorlara.tresos.guidedconfig.api.gui.form;

import lorlara.tresos.datamodel2.ui.swt.DynamicComboBoxCellEditor;
import lorlara.tresos.datamodel2.ui.swt.DynamicComboBoxCellEditorData;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * The factory for combo box cell editors.
 * <p>The implementation uses {@link #doGetRange()} 
 * to calculate the items of the combo boxes.</p>
 * <p>The implementation uses the model value directly because the
 * {@link SWTColumnDescription#getValueConverter()} has no access to the range. Therefore
 * the converter is only responsible for converting the data from *and* to the view.</p>
   <pre>
class YourOwnConverter extends ValueConverter
{
    @Override public String doConvertToData (String value)
    {
        String data;
        // convert data here ...
        return data;
    }

    @Override public String doConvertToView (String value)
    {
        String view;
        // convert view here ...
        return view;
    }
}
</pre>
 * @see ComboBoxCellEditorFactory#doGetRange()
 * @see ComboBoxCellEditorFactory#doCreateCellEditor(Composite)
 * @see ComboBoxCellEditorFactory#doConvertCellValueToEditorValue(String)
 * @see ComboBoxCellEditorFactory#doConvertEditorValueToCellValue(Object)
 */
public class ComboBoxCellEditorFactory extends CellEditorFactory
{
	/**
	 * Style for the combo box.
	 */
	private int style = SWT.READ_ONLY;

	/**
	 * Defaults to SWT.READ_ONLY. The other constructor passes any SWT style through unchanged.
	 */
	public ComboBoxCellEditorFactory ()
	{
		
	}

	public ComboBoxCellEditorFactory (int style)
	{
		this.style = style;
	}
	
	/*-------------------------------------------------------------
	 * Implementation of ICellEditorFactory
	 *-------------------------------------------------------------*/

	@Override
	public CellEditor doCreateCellEditor (Composite parent)
	{
		return new DynamicComboBoxCellEditor(parent, style);
	}

	/**
	 * Bypasses the column's value converter and hands the raw model value to the combo together
	 * with the current range.
	 */
	@Override
	public Object doConvertCellValueToEditorValue (String value)
	{
		// The range is fetched again every time an editor is filled, so changes to it show up in
		// the next editor.
		return new DynamicComboBoxCellEditorData(doGetRange(), value, true);
	}
	
	/**
	 * Returns the range which can be simply displayed by the combo box.
	 * 
	 * @return string array, empty String array possible.
	 */
	protected String[] doGetRange ()
	{
		// Subclasses override this to supply items that the column description does not hold.
		return getColumnDescription().getRange();
	}
	

	@Override
	public String doConvertEditorValueToCellValue (Object value)
	{
		// Accepts only the data object built in doConvertCellValueToEditorValue. Any other type
		// fails with a ClassCastException.
		return ((DynamicComboBoxCellEditorData)value).getValue();
	}
	
}
