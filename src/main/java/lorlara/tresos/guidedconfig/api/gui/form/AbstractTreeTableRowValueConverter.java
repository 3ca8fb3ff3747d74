package lorlara.tresos.guidedconfig.api.gui.form;

/**
 * The base class to access tree table row data in a value converter.
 *
 * @see ValueConverter
 */
public class AbstractTreeTableRowValueConverter extends ValueConverter
{
	/**
     * Returns <code>true</code> if the converter supports a platform specific separator 
     * for numbers (e.g. white spaces for grouping hex digits), ie. unverified editor 
     * input can contain separators.
     * @return <code>true</code> if platform specific separators are supported, <code>false</code> else. 
     */
    public boolean doSupportsSeparator (Object rowObject)
	{
		// The row-object variants of doSupportsSeparator, doSupportsNumberFormat, doVerifyValue
		// and doConvertToView call the one-argument methods on this object. Override the row
		// variant only when the answer depends on the row.
		return doSupportsSeparator();
	}

    /**
     * These one-argument overrides only forward to ValueConverter. Because the row variants
     * dispatch to them, overriding one changes both forms.
     */
    @Override
    public boolean doSupportsSeparator()
    {
        return super.doSupportsSeparator();
    }
    
    /**
     * Returns <code>true</code> if the converter supports differently formatted numeric values
     * with different means to format, e.g. enables a user to enter 0xa1, 1010b, 0123o, 
     * 123d, 31, etc.
     * @return <code>true</code> if numbers can be enter in several formats, <code>false</code> else. 
     */
    public boolean doSupportsNumberFormat (Object rowObject)
	{
		return doSupportsNumberFormat();
	}
 
    @Override
    public boolean doSupportsNumberFormat()
    {
        return super.doSupportsNumberFormat();
    }

	/**
     * Checks if an intermediate state of a editor input value is valid or not.  The 
     * method is called to verify an unverified value of a cell editor, ie. a string that  
     * results from applying the given text (partially) to an original string.The method is 
     * called after a string has been entered into an editor and directly before user interface 
     * replaces the original input value with the new one. Usually the method is invoked before 
     * any conversion. The method should return immediately when the new string is invalid giving 
     * the impression of prohibited (unverified) editing/keyboard input in the editing object.
     * @param original the original verified string
     * @param value the changed (but still unverified) string
     * @return <code>true</code> if the intermediate input is valid, <code>false</code> else.
     */
    public boolean doVerifyValue (Object rowObject, String original, String value)
	{
		// The tree-row cell editor calls this with the edited row object on every keystroke.
		return doVerifyValue(original, value);
	}

    @Override
    public boolean doVerifyValue(String original, String value)
    {
        return super.doVerifyValue(original, value);
    }

    /**
     * Transfers the data model representation of a model value into a 
     * view representation (e.g. format numbers, colors, etc.)
     * @param value the data model representation of a model value
     * @return the view representation of the model value
     */
    public String doConvertToView (Object rowObject, String value)
	{
		// By default the row object is ignored and the plain view conversion is used.
		return doConvertToView(value);
	}

    @Override
    public String doConvertToView(String value)
    {
        return super.doConvertToView(value);
    }
    
	/**
	 * Transfers the view representation into a data model representation.
	 * @param value the view representation of a model value.
	 * @return the data model representation of the model value.
	 */
	public String doConvertToData (Object rowObject, String value)
	{
		return doConvertToData(value);
	}

    @Override
    public String doConvertToData(String value)
    {
        return super.doConvertToData(value);
    }
}
