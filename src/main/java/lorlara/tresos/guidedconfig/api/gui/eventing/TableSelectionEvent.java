package lorlara.tresos.guidedconfig.api.gui.eventing;

import lorlara.tresos.lib2.api.internal.Assert;

/**
 * The user interacted with a table.
 */
public class TableSelectionEvent extends WidgetSelectionEvent {

  /**
   * The memento of the table that was clicked.
   */
  private String m_tableMementoId;

  /**
   * The selected rows;
   */
  private int[] m_selectedRows;

  /**
   * The clicked row.
   */
  private int m_clickedRow;

  /**
   * The clicked column.
   */
  private int m_clickedColumn;

  /**
   * @param widgetId ID of the widget being selected.
   * @param tableMementoId ID of the tablememento being displayed within the table
   *          widget.
   * @param selectedRows rows selected row - may be an empty array for table
   *          widgets.
   * @param clickedRow the row clicked.
   * @param clickedColumn the column clicked.
   */
  public TableSelectionEvent(String widgetId, String tableMementoId, int[] selectedRows, int clickedRow, int clickedColumn) {
    super(widgetId);
    // checkParameters is protected and runs from the constructor before the fields are assigned.
    // An override can therefore change validation but cannot read this event's fields.
    checkParameters(widgetId, tableMementoId, selectedRows, clickedRow, clickedColumn);
    m_tableMementoId = tableMementoId;
    // The array is kept and later returned as given. Changes made by the caller show through
    // getSelectedRows.
    m_selectedRows = selectedRows;
    m_clickedRow = clickedRow;
    m_clickedColumn = clickedColumn;
  }

  /**
   * Checks the constructor parameters.
   */
  protected void checkParameters(String widgetId, String tableMementoId, int[] selectedRows, int clickedRow, int clickedColumn) {
    Assert.assertNotEmpty("tableMementoId", tableMementoId);
    // An empty selection is allowed, a null array is not.
    Assert.assertNotNull("selectedRows", selectedRows);
    // Negative row or column values are rejected, so zero is the smallest valid index.
    Assert.assertTrue("clickedRow >=0", clickedRow >= 0);
    Assert.assertTrue("clickedColumn >=0", clickedColumn >= 0);
  }

  /**
   * @return the table memento being displayed in the widget.
   */
  public String getTableMementoId() {
    return m_tableMementoId;
  }

  /**
   * @return the selected rows (could be empty).
   */
  public int[] getSelectedRows() {
    return m_selectedRows;
  }

  /**
   * @return the clicked row.
   */
  public int getClickedRow() {
    return m_clickedRow;
  }

  /**
   * @return the clicked column
   */
  public int getClickedColumn() {
    return m_clickedColumn;
  }

  /**
   * @return info string for debugging purposes.
   */
  @Override
  public String toString() {
    // rows= shows the array's default toString, not its elements.
    return "TableSelectionEvent( widget=" + getWidgetId() + ", row=" + m_clickedRow + ", column=" + m_clickedColumn + ", rows=" + m_selectedRows + " )";
  }

}
