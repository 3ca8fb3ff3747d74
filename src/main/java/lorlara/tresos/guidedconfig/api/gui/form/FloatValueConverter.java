/*
 * Adapts the value-converter base for floating-point text. Conversion, verification and separator
 * state are delegated to a wrapped FloatTextConverter, while comparison parses both strings as
 * doubles. Separators are supported and number formats are not.
 */
package lorlara.tresos.guidedconfig.api.gui.form;

import lorlara.tresos.lib2.api.internal.Internal;
import lorlara.tresos.lib2.form.swt.FloatTextConverter;

public class FloatValueConverter extends ValueConverter {

  private lorlara.tresos.lib2.form.swt.FloatTextConverter m_converter = new lorlara.tresos.lib2.form.swt.FloatTextConverter();

  @Deprecated
  @Internal
  public lorlara.tresos.lib2.form.swt.FloatTextConverter getConverter() {
    return m_converter;
  }
  
  @Override
  public boolean doSupportsSeparator() {
    return true;
  }
  
  @Override
  public boolean doSupportsNumberFormat() {
    return false;
  }
  
  @Override
  public void setSeparator(boolean showSeparator) {
    // Updates both the base class and the wrapped converter. getShowSeparator reads only the
    // converter, so the converter holds the effective state.
    super.setSeparator(showSeparator);
    m_converter.setAddSeparators(showSeparator);
  }
  
  @Override
  public boolean getShowSeparator() {
    return m_converter.isAddSeparators();
  }
  
  @Override
  public String doConvertToData(String viewValue) {
    return m_converter.convertToData(viewValue);
  }
  
  @Override
  public String doConvertToView(String dataValue) {
    return m_converter.convertToView(dataValue);
  }
  
  @Override
  public boolean doVerifyValue(String lastValue, String newValue) {
    // Only the new text is checked, and the previous value is ignored.
    return m_converter.verifyValue(newValue);
  }
  
  /**
   * Orders by numeric value and puts unparsable text after numbers. For example, "1.5" vs "abc"
   * gives -1, "2" vs "10" gives -1, and an unparsable first argument gives +1 whatever the second
   * is.
   */
  @Override
  public int doCompare(String first, String second) {
    
    double firstDouble = 0.0;
    
    try {
      firstDouble = Double.parseDouble(first);
    } catch (NumberFormatException nfe) {
      return +1; // first value could not be parsed, that means, the first is the greater value
    }
    
    double secondDouble;
    
    try {
      secondDouble = Double.parseDouble(second);
    } catch (NumberFormatException nfe) {
      return -1; // second value could not be parsed, that means, the first is the smaller value
    }
    
    if (firstDouble == secondDouble) {
      return 0;
    }
    
    return firstDouble < secondDouble ? -1 : +1;
  }

}
