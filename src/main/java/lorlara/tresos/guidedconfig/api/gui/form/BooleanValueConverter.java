/*
 * Normalises cell values to the strings "true" or "false" in both directions and disables number
 * separators and number formats.
 */
package lorlara.tresos.guidedconfig.api.gui.form;

import lorlara.tresos.lib2.util.converters.BooleanValues;

/**
 * The converter for boolean normalization. 
 * 
 * @see ValueConverter
 */
public class BooleanValueConverter extends ValueConverter
{
	@Override
    public boolean doSupportsSeparator ()
	{
		return false;
	}
	
    @Override
    public boolean doSupportsNumberFormat ()
	{
		return false;
	}
	
    
    @Override
    public String doConvertToData (String value)
	{
		// String.valueOf(boolean) yields only "true" or "false". The second argument, false, is
		// the default handed to BooleanValues.toBoolean.
		return String.valueOf(BooleanValues.toBoolean(value, false));
	}

    @Override
    public String doConvertToView (String value)
	{				
		return String.valueOf(BooleanValues.toBoolean(value, false));
	}
}
