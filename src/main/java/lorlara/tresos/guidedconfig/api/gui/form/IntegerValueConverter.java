/*
 * Adapts the value-converter base for integer text. Conversion, verification, radix and separator
 * state are delegated to a wrapped IntegerTextConverter, while comparison parses both strings as
 * decimal longs. Both separators and number formats are supported.
 */
package lorlara.tresos.guidedconfig.api.gui.form;

import lorlara.tresos.lib2.api.internal.Internal;
import lorlara.tresos.lib2.form.swt.IntegerTextConverter;

public class IntegerValueConverter extends ValueConverter {
  
  private lorlara.tresos.lib2.form.swt.IntegerTextConverter m_converter = new lorlara.tresos.lib2.form.swt.IntegerTextConverter();

  @Deprecated
  @Internal
  public lorlara.tresos.lib2.form.swt.IntegerTextConverter getConverter() {
    return m_converter;
  }
  
  @Override
  public boolean doSupportsSeparator() {
    return true;
  }
  
  @Override
  public boolean doSupportsNumberFormat() {
    return true;
  }
  
  @Override
  public void setNumberFormat(NumberFormat numberFormat) {
    super.setNumberFormat(numberFormat);
    // The chosen format's value becomes the converter's radix. getNumberFormat maps the radix
    // back, so the converter holds the effective setting.
    m_converter.setRadix(numberFormat.value());
  }
  
  @Override
  public NumberFormat getNumberFormat() {
    return NumberFormat.safeValueOf(m_converter.getRadix());
  }
  
  @Override
  public void setSeparator(boolean showSeparator) {
    super.setSeparator(showSeparator);
    m_converter.setAddSeparators(showSeparator);
  }

  @Override
  public boolean getShowSeparator() {
    return m_converter.isAddSeparators();
  }
  
  @Override
  public boolean doVerifyValue(String previousValue, String newValue) {
    // Only the new text is checked, and the previous value is ignored.
    return m_converter.verifyValue(newValue);
  }

  @Override
  public String doConvertToData(String viewValue) {
    return m_converter.convertToData(viewValue);
  }

  @Override
  public String doConvertToView(String dataValue) {
    return m_converter.convertToView(dataValue);
  }
  
  /**
   * Compares in base 10 by numeric value, so "9" vs "10" gives -1, unlike string order. Text that
   * Long.parseLong rejects, such as "0x10" or a value beyond the long range, counts as greater
   * than any number. An unparsable first argument gives +1 whatever the second is.
   */
  @Override
  public int doCompare(String first, String second) {
    
    long firstLong = 0L;
    
    try {
      firstLong = Long.parseLong(first);
    } catch (NumberFormatException nfe) {
      return +1; // first value could not be parsed, that means, the first is the greater value
    }
    
    long secondLong;
    
    try {
      secondLong = Long.parseLong(second);
    } catch (NumberFormatException nfe) {
      return -1; // second value could not be parsed, that means, the first is the smaller value
    }
    
    if (firstLong == secondLong) {
      return 0;
    }
    
    return firstLong < secondLong ? -1 : +1;
  }
  
}
