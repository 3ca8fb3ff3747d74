package lorlara.tresos.guidedconfig.api.gui.form;

import java.util.Comparator;

/**
 * Converter and validator for parameter values
 */
public class ValueConverter implements Comparator<String> {
    /**
     * Number base used for display. value() is the radix; for example, HEX.value() is 16.
     */
    public enum NumberFormat
    {
        DEC(10),HEX(16),OCT(8),BIN(2);
        private final int m_value;
        @Deprecated
        private NumberFormat(int value)
        {
            m_value=value;
        }
        public int value()
        {
            return m_value;
        }
        /**
         * Lenient lookup. null, or any name other than exactly "DEC", "HEX", "OCT" or "BIN"
         * (case-sensitive), yields DEC instead of throwing as valueOf would.
         */
        public static NumberFormat safeValueOf(String value)
        {
            if(value==null) return DEC;
            if(DEC.toString().equals(value)) return DEC;
            if(HEX.toString().equals(value)) return HEX;
            if(OCT.toString().equals(value)) return OCT;
            if(BIN.toString().equals(value)) return BIN;
            return DEC;
        }
        /**
         * Maps a radix back to its format. Any radix other than 10, 16, 8 or 2 yields DEC.
         */
        public static NumberFormat safeValueOf(int value)
        {
            switch(value)
            {
                case 10: return DEC;
                case 16: return HEX;
                case 8: return OCT;
                case 2: return BIN;
            }
            return DEC;
            
        }
    }
    /**
     * ctor
     */
    public ValueConverter()
    {
    }
    
    
    /**
     * initializes the converter for the given widget
     * @param widget where doing the initialization
     */
    public void doInit(ISWTWidget widget)
    {
        // default does nothing!
    }
    
    /**
     * default implementation returns false
     * @return true if converter supports separator display
     */
    public boolean doSupportsSeparator()
    {
        return false;
    }

    
    /**
     * Stored regardless of doSupportsSeparator(). This class never reads it itself.
     */
    private boolean m_separator=false;
    /**
     * returns if SWTWidgetBase should display value with separators <br/>
     * just stores the value
     * @return true if separators should be shown
     * @see #setSeparator(boolean)
     */
    public boolean getShowSeparator()
    {
        return m_separator;
    }
    /**
     * used to set separator display value <br/>
     * just stores the value 
     * @param separator value to store
     * @see #getShowSeparator()
     */
    public void setSeparator(boolean separator)
    {
        m_separator=separator;
    }
    
    /**
     * default implementation returns false
     * @return true if converter supports number format conversion
     */
    public boolean doSupportsNumberFormat()
    {
        return false;
    }
    
    /**
     * Never null, because setNumberFormat maps null to DEC.
     */
    private NumberFormat m_numberFormat=NumberFormat.DEC;
    /**
     * will return DEC as default,
     *
     * @return the currently selected NumberFormat 
     * @see #setNumberFormat(NumberFormat)
     */
    public NumberFormat getNumberFormat()
    {
        return m_numberFormat;
    }

    /**
     * Sets NumberFormat
     *
     * @param numberFormat the NumberFormat to set, defaults to NumberFormat.DEC
     * @see #getNumberFormat()
     */
    public void setNumberFormat(NumberFormat numberFormat)
    {
        if(numberFormat==null) m_numberFormat=NumberFormat.DEC;
        else m_numberFormat=numberFormat;
    }

  
    
    /**
     * Called before setting a value to a parameter.
     * Derived class can do whatever it wants, default implementation returns true.
     * @param original value
     * @param value to verify
     * @return true = value OK
     */
    public boolean doVerifyValue(String original, String value)
    {
        return true;
    }


    /**
     * use this method to convert a value to a string used for displaying.
     * default implementation uses the value as is.
     * @param value to convert or parse
     * @return formated value
     */
    public String doConvertToView(String value)
    {
        return value;
    }

    /**
     * use this method to convert a displayed value to a string used by the data model.
     * default implementation uses the value as is.
     * @param value to deconvert, 
     * @return defconverted value
     */
    public String doConvertToData(String value)
    {
        return value;
    }
    
    
    /* 
     * (non-Javadoc)
     * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
     */
    @Override
    public int compare(String o1, String o2) 
    {
        // Sorting goes through doCompare, so subclasses change the order by overriding doCompare.
        return doCompare(o1,o2);
    }
    /**
     * Compares o1 to o2.
     * @param o1 value 1
     * @param o2 value2
     * @return value
     * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
     */
    public int doCompare(String o1, String o2)
    {
        // Plain lexicographic order, so "10" sorts before "9". Throws NullPointerException if
        // either value is null.
        return o1.compareTo(o2);
    }
    
 

}
