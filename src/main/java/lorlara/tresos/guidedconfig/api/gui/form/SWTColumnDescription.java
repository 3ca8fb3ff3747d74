package lorlara.tresos.guidedconfig.api.gui.form;

import lorlara.tresos.guidedconfig.api.gui.WidgetFactory;
import lorlara.tresos.guidedconfig.api.gui.WidgetFactory.TextFormat;
import lorlara.tresos.guidedconfig.api.gui.form.ValueConverter.NumberFormat;
import lorlara.tresos.guidedconfig.api.gui.form.internal.table.BooleanCellEditorFactory;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.lib2.util.StringUtils;

import java.util.Arrays;

public class SWTColumnDescription {

    /**
     * Column name for index column.
     */
    private static final String COL_INDEX_ID = "TABLE_COL_INDEX";

    /**
     * Object-specific column name.
     */
    private String m_name = null;
    
    /**
     * The column type.
     * @see WidgetFactory.TextFormat
     */
    private int m_type = 0;
    
    /**
     * Column width.
     */
    private int m_width = 0;
    
    /**
     * If non-null and non-empty this array defines a combo box.
     * Its elements are the values to be selected from.
     */
    private String[] m_range = null;

    /**
     * The memento id maps each column to its DVD variable.
     */
    private String m_mementoId = null;
    
    /**
     * Tooltip text to be used for this column.
     */
    private String m_tooltip = null;
    
    /**
     * Indicates if a column is editable.
     */
    private boolean m_editable = true;

    /**
     * The default value to be used for this column.
     */
    private String m_defaultValue = "";
    
    /**
     * @see #getValueConverter()
     */
    private ValueConverter m_valueConverter;
    
    /**
     * @see #setCellEditorFactory(CellEditorFactory)
     */
    private CellEditorFactory m_cellEditorFactory;
    
    /**
     *                  Creates a column that displays a text entry.
     * @param name      display name for the column.
     * @param mementoId identifies the DVD variable this column is associated to.
     * @param format    the format of the text entry.
     * @param def       the default text that will appear in the entry.
     */
    public SWTColumnDescription(String name, String mementoId, TextFormat format, String def) {
    	// Width -1 is the default and passes the width check in the full constructor.
    	this(name, mementoId, format, -1, def);
    }
    
    /**
     *                  Creates a column that displays a text entry.
     * @param name      display name for the column.
     * @param mementoId identifies the DVD variable this column is associated to.
     * @param format    the format of the text entry.
     * @param width     width of the column in pixels. The default is -1.
     * @param def       the default text that will appear in the entry.
     */
    public SWTColumnDescription(String name, String mementoId, TextFormat format, int width, String def) {
        // Defaults to decimal numbers with no separator.
        this(name, mementoId, format, width, def, NumberFormat.DEC, false);
    }
    
    /**
     *                  Creates a column that displays a text entry.
     * @param name      display name for the column.
     * @param mementoId identifies the DVD variable this column is associated to.
     * @param format    the format of the text entry.
     * @param width     width of the column in pixels. The default is -1.
     * @param def       the default text that will appear in the entry.
     * @param base      number format to be used for the entry.
     * @param sep       whether or not to insert a separator in long numbers.
     */
    public SWTColumnDescription(String name, String mementoId, TextFormat format, int width, String def, NumberFormat base, boolean sep) {
        Assert.assertNotEmpty("name", name);
        Assert.assertNotEmpty("mementoId", mementoId);
        Assert.assertTrue("width must be either -1 or > 0", width == -1 || width > 0);
        // This name is reserved for the table's index column.
        Assert.assertNotEquals("Column must not be named as \"" + COL_INDEX_ID + "\"", name, COL_INDEX_ID);
        m_name = name;
        m_type = format.value();
        m_width = width;
        m_mementoId = mementoId;
        m_defaultValue = def;
        // The converter is chosen from the format first, and the base and separator settings are
        // then applied to that instance.
        m_valueConverter = getValueConverter(format);
        
        m_valueConverter.setNumberFormat(base);
        m_valueConverter.setSeparator(sep);
        
        setCellEditorFactory(getCellEditorFactory(m_type));
    }
    
    /**
     * Creates a column that displays a combo.
     * @param name      display name for the column.
     * @param mementoId identifies the DVD variable this column is associated to.
     * @param range     possible choices for the combo, displayed as a string.
     * @param def       the default choice that will appear in the combo.
     */
    public SWTColumnDescription(String name, String mementoId, String[] range, String def) {
        this(name, mementoId, -1, range, def);
    }
    
    /**
     * Creates a column that displays a combo.
     * @param name      display name for the column.
     * @param mementoId identifies the DVD variable this column is associated to.
     * @param width     column width in pixels.
     * @param range     possible choices for the combo, displayed as a string.
     * @param def       the default choice that will appear in the combo.
     */
    public SWTColumnDescription(String name, String mementoId, int width, String[] range, String def) {
        Assert.assertNotEmpty("name", name);
        Assert.assertNotEmpty("mementoId", mementoId);
        Assert.assertTrue("width must be either -1 or > 0", width == -1 || width > 0);
        // Every choice offered must include the default value, so a new row always starts on one
        // of the listed entries.
        Assert.assertTrue("range must contain defaultValue", Arrays.asList(range).contains(def));
        Assert.assertNotEquals("Column must not be named as \"" + COL_INDEX_ID + "\"", name, COL_INDEX_ID);
        m_name = name;
        m_type = 13;
        m_width = width;
        // A null range is stored as an empty array, so combo-built columns always report isCombo()
        // as true, even with no choices.
        m_range = range != null ? range : new String[] {};
        m_mementoId = mementoId;
        m_defaultValue = def;
        // Combo values are handled as plain text here. No number format or separator is applied.
        m_valueConverter = getValueConverter(TextFormat.TEXT);
        // This must come after m_range is assigned, because the factory lookup checks m_range
        // before looking at the type.
        setCellEditorFactory(getCellEditorFactory(m_type));
    }
    
    /**
     * Creates a column that displays a combo.
     * @param name      display name for the column.
     * @param mementoId identifies the DVD variable this column is associated to.
     * @param format    the format of the combo's values.
     * @param width     column width in pixels.
     * @param range     possible choices for the combo, displayed as a string.
     * @param def       the default choice that will appear in the combo.
     * @param base      number format to be used for the entry.
     * @param sep       whether or not to insert a separator in long numbers.
     */
    public SWTColumnDescription(String name, String mementoId, TextFormat format, int width, String[] range, String def, NumberFormat base, boolean sep) {
    	// Columns built this way are editable.
    	this(name,mementoId,format,width,range,def,base,sep,true);
    }
    
    /**
     * Creates a column that displays a combo.
     * @param name      display name for the column.
     * @param mementoId identifies the DVD variable this column is associated to.
     * @param format    the format of the combo's values.
     * @param width     column width in pixels.
     * @param range     possible choices for the combo, displayed as a string.
     * @param def       the default choice that will appear in the combo.
     * @param base      number format to be used for the entry.
     * @param sep       whether or not to insert a separator in long numbers.
     * @param editable  whether this columns content should/could be modified directly in the GUI.
     */
    public SWTColumnDescription(String name, String mementoId, TextFormat format, int width, String[] range, String def, NumberFormat base, boolean sep, boolean editable) {
        Assert.assertNotEmpty("name", name);
        Assert.assertNotEmpty("mementoId", mementoId);
        Assert.assertTrue("width must be either -1 or > 0", width == -1 || width > 0);
        Assert.assertNotEquals("Column must not be named as \"" + COL_INDEX_ID + "\"", name, COL_INDEX_ID);
        m_name = name;
        m_type = format.value();
        m_width = width;
        // As in the plain combo constructor, a null range becomes an empty array, so isCombo()
        // returns true for this column.
        m_range = range != null ? range : new String[] {};
        m_mementoId = mementoId;
        m_defaultValue = def;
        m_valueConverter = getValueConverter(format);
        
        m_valueConverter.setNumberFormat(base);
        m_valueConverter.setSeparator(sep);
        
        // m_range is already set at this point, so a non-empty range selects the combo editor even
        // for numeric or boolean formats.
        setCellEditorFactory(getCellEditorFactory(m_type));
        // Only this constructor takes the editable flag. All the others leave the field at true.
        m_editable = editable;

    }
    
    /**
     * BOOLEAN, INTEGER and FLOAT get their own converters. Every other format uses the base
     * ValueConverter.
     */
    private ValueConverter getValueConverter(TextFormat format) {
        switch(format) {
        case BOOLEAN:
            return new BooleanValueConverter();
        case INTEGER:
            return new IntegerValueConverter();
        case FLOAT:
            return new FloatValueConverter();
        default:
            return new ValueConverter();
        }
    }
    
    private CellEditorFactory getCellEditorFactory(int type){
        // A non-empty range always gets a combo editor, whatever the type says. Text-entry columns
        // keep m_range null, so only their type decides.
        if(m_range != null && m_range.length > 0){
            return new ComboBoxCellEditorFactory();
        }
        
        switch(type){
            // Type 13 is the value the plain combo constructor stores.
            case 13:
                return new ComboBoxCellEditorFactory();
            // Type 3 gets the boolean editor. Any other type without a range gets the default
            // editor.
            case 3:
                return new BooleanCellEditorFactory();
            default:
                return new CellEditorFactory();
        }
    }
    
    public String getMementoId() {
        return m_mementoId;
    }

    /**
     * @return The column name.
     */
    public String getName() {
        return m_name;
    }

    public void setName(String name){
    	m_name = name;
    }
    
    /**
     * Returns the text format of the column.
     * 
     * @return text format
     */
    public TextFormat getFormat() {
        // The format is rebuilt from the stored int on every call.
        return TextFormat.create(m_type);
    }

    /**
     * Returns whether the column is displayed as combo.
     * 
     * @return true if a range is set
     */
    public boolean isCombo() {
        // A range is always non-null for combo-built columns and always null for text-entry
        // columns, so a null check is enough here.
        return m_range != null;
    }
    
    /**
     * Returns the type of the column.
     * 
     * @return the type
     * @deprecated use getFormat instead
     */
    @Deprecated
    public int getType() {
        return m_type;
    }

    /**
     * @return The default column width in pixels.
     */
    public int getWidth() {
        return m_width;
    }
    
    public void setWidth(int w) {
        // Unlike the constructors, this setter rejects -1. Only positive widths are accepted.
        Assert.assertTrue("width > 0", w > 0);
        m_width = w;
    }
    
    /**
     * @return If the column has combo format: the values to be displayed.
     */
    public String[] getRange() {
        // The stored array itself is returned, so changes made by the caller show up in this
        // column.
        return m_range;
    }
    
    public void setRange(String[] range) {
        // Only columns that already have a range can take a new one. A null argument becomes an
        // empty array.
        Assert.assertTrue(m_name + " is no combo box column", m_range != null);
        // The cell editor factory is not chosen again, so it stays whatever the constructor or a
        // later setCellEditorFactory call set.
        m_range = range != null ? range : new String[] {};
    }
    
    /**
     * @return Tooltip text, formatted with multiple rows.
     */
    public String getToolTip(){
    	return StringUtils.formatMultipleRows(m_tooltip);
    }
    
    /**
     * @param tip Actual tooltip text.
     */
    public void setToolTip(String tip){
    	m_tooltip = tip;
    }

    public void setEditable(boolean editable) {
		m_editable = editable;
	}

	public boolean getEditable() {
		return m_editable;
	}

	public String getDefaultValue() {
        return m_defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        m_defaultValue = defaultValue;
    }

    /**
     * Returns the value converter.
     * 
     * @return value converter
     */
    public ValueConverter getValueConverter() {
        return m_valueConverter;
    }

    public void setValueConverter(ValueConverter converter) {
        Assert.assertNotNull("valueConverter", converter);
        m_valueConverter = converter;
    }

    public CellEditorFactory getCellEditorFactory() {
        return m_cellEditorFactory;
    }

    public void setCellEditorFactory(CellEditorFactory factory) {
        Assert.assertNotNull("cellEditorFactory", factory);
        m_cellEditorFactory = factory;
        // Every assigned factory is handed this description, and this includes the factories the
        // constructors set.
        factory.setColumnDescription(this);
    }


}
