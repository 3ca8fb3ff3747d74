package lorlara.tresos.guidedconfig.api.gui.eventing;

import lorlara.tresos.guidedconfig.api.memento.Memento;
import lorlara.tresos.lib2.api.internal.Assert;

/**
 * Tree-table counterpart of TableSelectionEvent. Rows are identified by their objects instead of
 * indices, so there is no clicked row number.
 */
public class TreeTableSelectionEvent extends WidgetSelectionEvent {

  /**
   * The memento of the table that was clicked.
   */
  private String m_tableMementoId;

  /**
   * The selected rows;
   */
  private Object[] m_selectedRows;

  /**
   * The object in the clicked row.
   */
  private Object m_clickedRowObject;

  /**
   * The clicked column.
   */
  private int m_clickedColumn;

  /**
   * @param widgetId ID of the widget being selected.
   * @param treeTableMementoId ID of the memento displayed in the tree table.
   * @param selectedRows the selected row objects.
   * @param clickedRowObject the object of the clicked row.
   * @param clickedColumn the column clicked.
   */
  public TreeTableSelectionEvent(String widgetId, String treeTableMementoId, Object[] selectedRows, Object clickedRowObject, int clickedColumn) {
    super(widgetId);

    Assert.assertNotEmpty("tableMementoId", treeTableMementoId);
    Assert.assertNotNull("selectedRows", selectedRows);
    // A non-null clicked row object is required here, and toString depends on it.
    Assert.assertNotNull("clickedRowObject", clickedRowObject);
    Assert.assertTrue("clickedColumn >=0", clickedColumn >= 0);

    m_tableMementoId = treeTableMementoId;
    m_selectedRows = selectedRows;
    m_clickedRowObject = clickedRowObject;
    m_clickedColumn = clickedColumn;
  }

  /**
   * @return the table memento being displayed in the widget.
   */
  public String getTableMementoId() {
    return m_tableMementoId;
  }

  /**
   * @return the selected row objects.
   */
  public Object[] getSelectedRowObjects() {
    return m_selectedRows;
  }

  /**
   * @return the selected rows - or <code>null</code> if at least one of the
   *         selected rows is not a memento.
   */
  public Memento[] getSelectedRowMementos() {
    // Returns null as soon as any element, including a null one, is not a Memento. For example,
    // [m1, "x"] gives null. An empty selection gives an empty array.
    Memento[] mementos = new Memento[m_selectedRows.length];
    for (int i = 0; i < m_selectedRows.length; i++) {
      if (!(m_selectedRows[i] instanceof Memento)) {
        return null;
      }
      mementos[i] = (Memento) m_selectedRows[i];
    }
    return mementos;
  }

  /**
   * @return the object of the clicked row.
   */
  public Object getClickedRowObject() {
    return m_clickedRowObject;
  }

  /**
   * @return the memento of the clicked row or <code>null</code> if the clicked
   *         row object is not a memento
   */
  public Memento getClickedRowMemento() {
    // A clicked object that is not a Memento yields null rather than an exception.
    return (m_clickedRowObject instanceof Memento) ? (Memento) m_clickedRowObject : null;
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
    return "TreeTableSelectionEvent( widget=" + getWidgetId() + ", row=" + m_clickedRowObject.toString() + ", column=" + m_clickedColumn + ", rows="
        + m_selectedRows + " )";
  }

}
