/*
 * Holds the string keys the configurator pages share. There are memento attribute names under
 * which widget values are stored, widget ids registered with the widget factory, and page ids that
 * the multi-page compares to choose the next page. The per-module-type keys are built by appending
 * a module type name to one of the prefix constants. Many memento names have the same text as
 * their widget ids, so a widget created with the same string for both reads and writes the value
 * under that key.
 */
package lorlara.tresos.guidedconfig.api.internal.autoconfig.ascconfigurator;

public class AscConfiguratorConstants {
	
	/**
	 * Combined with a module type name, for example this prefix plus the type name, to give one
	 * memento key per module type for its label and combo.
	 */
	public static final String CONFIGURATION_LABEL_MEMENTO_ATTR_PREFIX = 
			"ecuConfiguration_labelText_"; 
	public static final String CONFIGURATION_COMBO_MEMENTO_ATTR_PREFIX =  
			"ecuConfiguration_comboText_"; 
	
	public static final String PREFIX_LABEL_MEMENTO_ATTR = "prefixLabel";
	public static final String PREFIX_TEXT_MEMENTO_ATTR = "prefixText";
	
	public static final String SUFFIX_LABEL_MEMENTO_ATTR = "suffixLabel";
	
	public static final String SUFFIX_CHECKBOX_MEMENTO_ATTR = "suffixCheckbox";
	public static final String IMPORTALL_LABEL_MEMENTO_ATTR = "importAllLabel";
	public static final String IMPORTALL_CHECKBOX_MEMENTO_ATTR = "importAllCheckbox";
	public static final String BUFFER_ASSIGNMENT_LABEL_MEMENTO_ATTR = "bufferAssignmentLabel";
	/**
	 * The text of this constant is the memento key under which the buffer assignment combo stores
	 * its value, so changing it changes where stored values are looked up.
	 */
	public static final String BUFFER_ASSIGNMENT_COMBOBOX_MEMENTO_ATTR = "bufferAssignmentCheckbox";
	/**
	 * Same text as OVERRIDE_WIDGET_CHECKBOX_ID; the memento factory seeds this key with false on a
	 * root memento.
	 */
	public static final String OVERRIDE_CHECKBOX_MEMENTO_ATTR = "overrideCheckbox";
	
	// Widget values memento names
	public static final String SYSTEM_COMBO_MEMENTO_ATTR = "system_comboText";
	public static final String ECUINSTANCE_COMBO_MEMENTO_ATTR = "ecuInstance_comboText";

	// Widget Ids names
	public static final String CONFIGURATION_LABEL_WIDGET_ID_PREFIX = "configuration_labelText_";
	public static final String CONFIGURATION_COMBO_WIDGET_ID_PREFIX = "configuration_comboText_";

	public static final String PREFIX_LABEL_WIDGET_ID =  "prefixLabel";
	public static final String PREFIX_TEXT_WIDGET_ID =  "prefixText";
	
	public static final String SUFFIX_LABEL_WIDGET_ID = "suffixLabel";
	public static final String SUFFIX_CHECKBOX_WIDGET_ID = "suffixCheckbox";
	
	public static final String IMPORTALL_LABEL_WIDGET_ID = "importAllLabel";
	public static final String IMPORTALL_CHECKBOX_WIDGET_ID = "importAllCheckbox";
	
	public static final String BUFFER_ASSIGNMENT_WIDGET_LABEL_ID = "bufferAssignmentLabel";
	public static final String BUFFER_ASSIGNMENT_WIDGET_COMBOBOX_ID = "bufferAssignmentCombobox";
	
	public static final String SYSTEM_WIDGET_LABEL_ID = "systemLabel";
	public static final String SYSTEM_WIDGET_COMBOBOX_ID = "systemCombobox";

	public static final String OVERRIDE_WIDGET_GROUP_ID = "overrideGroup";

    public static final String ECUINSTANCE_WIDGET_LABEL_ID = "ecuInstanceLabel";
    public static final String ECUINSTANCE_WIDGET_COMBOBOX_ID = "ecuInstanceCombobox";

    public static final String OVERRIDE_WIDGET_LABEL_ID = "overrideLabel";
    public static final String OVERRIDE_WIDGET_CHECKBOX_ID = "overrideCheckbox";
	  
	
	  // Page IDs
    public static final String PAGE_ID_MODULES = "ModuleConfig";
    public static final String PAGE_ID_OVERRIDE_SETTINGS = "OverrideSettings";

}
