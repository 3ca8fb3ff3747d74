/*
 * Shows a module configuration label as its first space-separated word, except for the fixed
 * do-not-import entry.
 */
package lorlara.tresos.guidedconfig.api.gui.form;

public class ModuleConfigurationLabelConverter extends ValueConverter {
  
  private static final String DO_NOT_IMPORT_THIS_MODULE = "Do not import this module";
    
  @Override
  public String doConvertToView(String value) {
    if (DO_NOT_IMPORT_THIS_MODULE.equals(value)) {
      return value;
    }
    // For example, "Foo 1 2" shows as "Foo", and text without spaces is returned whole.
    String[] split = value.split(" "); 
    return split[0];
  }
  
  @Override
  public String doConvertToData(String viewValue) {
    return super.doConvertToView(viewValue);
  }
}
