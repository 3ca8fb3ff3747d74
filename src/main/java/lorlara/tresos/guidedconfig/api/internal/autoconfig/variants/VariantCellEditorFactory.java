/*
 * Supplies per-row cell editors for the criterion columns of the variants table. Each row's
 * "VariantPath" memento value decides the editor: paths beginning with "/EB" get an editable
 * dynamic combo offering the criterion's range, and all others get a read-only text editor. The
 * conversions between cell text and editor data follow the same choice through a flag set during
 * editor creation, so an editor must be created for a row before its values are converted.
 */
package lorlara.tresos.guidedconfig.api.internal.autoconfig.variants;

import lorlara.tresos.datamodel2.ui.swt.DynamicComboBoxCellEditor;
import lorlara.tresos.datamodel2.ui.swt.DynamicComboBoxCellEditorData;
import lorlara.tresos.guidedconfig.api.gui.form.AbstractTableRowCellEditorFactory;
import lorlara.tresos.guidedconfig.api.gui.form.ComboBoxCellEditorFactory;
import lorlara.tresos.guidedconfig.api.gui.form.SWTColumnDescription;
import lorlara.tresos.guidedconfig.api.gui.form.SWTTableController;
import lorlara.tresos.guidedconfig.api.memento.Memento;
import lorlara.tresos.lib2.util.converters.IntegerValues;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public class VariantCellEditorFactory extends AbstractTableRowCellEditorFactory {

  private SWTTableController controller;

  /**
   * Range shared by every combo this factory creates; VariantsPage passes "Not referred" followed
   * by the sorted user representations.
   */
  private String[] m_range;
  
  /**
   * Set per row in doCreateCellEditor and read by both conversion methods, so it reflects the row
   * whose editor was created last.
   */
  boolean isEBVariant;

  
  /** Initialize.
   *  @param controller table controller
   *  @param range values offered by the combo box
   */
  public VariantCellEditorFactory(final SWTTableController controller, String[] range) {
    this.controller = controller;
    m_range = range;
  }

  @Override
  public CellEditor doCreateCellEditor(final int row, final Composite parent) {
    Memento rowMemento = controller.getRowMemento(row);
    // Assumes each row memento holds a VariantPath string.
    isEBVariant = rowMemento.getString("VariantPath").startsWith("/EB");
    if (isEBVariant) {
      VariantComboBoxCellEditorFactory combofactory = 
          new VariantComboBoxCellEditorFactory(SWT.NONE);
      return combofactory.doCreateCellEditor(parent);
    } else {
      return new DisabledTextCellEditor(parent);
    }
  }
  
  private class VariantComboBoxCellEditorFactory extends ComboBoxCellEditorFactory {

    /** Canonical constructor: always call this instead of default constructor!
     *  @param myStyle CellEditor style (eg. SWT.READ_ONLY)
     */
    public VariantComboBoxCellEditorFactory(final int myStyle) {
      this.style = myStyle;
    }
    
    /**
     * The field initializer runs before the constructor body, so the style passed to the
     * constructor always replaces this default.
     */
    private int style = SWT.READ_ONLY;
    
    @Override
    public CellEditor doCreateCellEditor(final Composite parent) {
      return new DynamicComboBoxCellEditor(parent, style);
    }

    @Override
    protected String[] doGetRange() {
      return m_range;
    }
    
  }
  
  /** {@inheritDoc} */
  @Override
  public String doConvertEditorValueToCellValue(int row, final Object value) {
    if (isEBVariant) {
      DynamicComboBoxCellEditorData dynamicComboBoxCellEditorData = null;
      Memento rowMemento = controller.getRowMemento(row);
      SWTColumnDescription columnDescription = getColumnDescription();
      // Read before conversion so that invalid typed text can fall back to the stored value.
      String oldValue = rowMemento.getString(columnDescription.getMementoId());
      // Assumes the value comes from the DynamicComboBoxCellEditor created for EB rows.
      dynamicComboBoxCellEditorData = (DynamicComboBoxCellEditorData) value;
      String strValue = dynamicComboBoxCellEditorData.getValue();
      // Accepted inputs: "3" and "3:Low" are returned unchanged, "Not referred" is returned as is,
      // and anything else, such as "Low", reverts to the value the row memento held before
      // editing.
      if (IntegerValues.isInteger(strValue)) {
        // if the text is already a number do nothing
      } else if (strValue.contains(":")
          && IntegerValues.isInteger(strValue.substring(0, strValue.indexOf(":")))) {
        // if the value has an integer in front followed by ':' then everything is ok
      } else if ("Not referred".equals(strValue)) {
        return strValue;
      } else {
        return oldValue;
      }
      return strValue;
    } else {
      return super.doConvertEditorValueToCellValue(row, value);
    }
  }
  
  /** {@inheritDoc} */
  @Override
  public Object doConvertCellValueToEditorValue(int row, final String value) {
    if (isEBVariant) {
      // Wraps the cell text together with the shared range for the combo editor.
      return new DynamicComboBoxCellEditorData(m_range, value, true);
    }
    return super.doConvertCellValueToEditorValue(row, value);
  }

  
  public class DisabledTextCellEditor extends TextCellEditor {
    
    public DisabledTextCellEditor(Composite parent) {
      // READ_ONLY lets non-EB rows show the value without allowing edits.
      super(parent, SWT.READ_ONLY);
    }
    
    /** {@inheritDoc} */
    @Override
    protected void doSetValue(Object value) {
      super.doSetValue(value);
    }
    
    /** {@inheritDoc} */
    @Override
    protected Object doGetValue() {
      return super.doGetValue();
    }
    
  }

}
