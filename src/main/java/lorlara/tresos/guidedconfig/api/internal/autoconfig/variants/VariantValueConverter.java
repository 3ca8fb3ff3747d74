package lorlara.tresos.guidedconfig.api.internal.autoconfig.variants;

import lorlara.tresos.guidedconfig.api.gui.form.ValueConverter;
import lorlara.tresos.lib2.util.converters.IntegerValues;

import java.util.Map;

/**
 * Converts between the stored integer criterion value and the text shown from the compu method
 * map.
 */
public class VariantValueConverter extends ValueConverter {

  Map<String,String> userRepresentationCompuMethodRange;
  
  
  public VariantValueConverter(Map<String, String> userRepresentationCompuMethodRange) {
    this.userRepresentationCompuMethodRange = userRepresentationCompuMethodRange;
  }

  /**
   * Only plain integers pass, so "2:High" fails this check.
   */
  @Override
  public boolean doVerifyValue(String original, String value) {
    // value is an integer, e.g. 1 or 2
    return IntegerValues.isInteger(value);
  }
  
  @Override
  public String doConvertToData(String value) {
    // if the value contains ":" just take the first element in front of that token
    if (value.contains(":")) {
      // Example: "2:High" becomes "2"; only the text before the first ':' is kept.
      return value.substring(0, value.indexOf(":"));
    } else {
      return value;
    }
  }
  
  @Override
  public String doConvertToView(String value) {
    // without a user representation for the value the raw value is shown
    String displayString = userRepresentationCompuMethodRange.get(value);
    if (displayString != null) {
      return displayString;
    }
    return value;
  }

}
