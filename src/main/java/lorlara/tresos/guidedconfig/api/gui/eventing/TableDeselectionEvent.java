package lorlara.tresos.guidedconfig.api.gui.eventing;

import lorlara.tresos.lib2.api.internal.Assert;

/**
 * Event fired when a table row is deselected.
 */
public class TableDeselectionEvent extends WidgetSelectionEvent {

  /**
   * The ID of the memento representing the table widget.
   */
  private String m_tableMementoId;

  /**
   * @param widgetId
   *          ID of the table widget.
   * @param tableMementoId
   *          the table memento.
   */
  public TableDeselectionEvent(String widgetId, String tableMementoId) {
    super(widgetId);

    // Checked after the superclass has validated the widget ID, so either assertion can fail
    // first. A null or empty table memento ID is rejected.
    Assert.assertNotEmpty("tableMementoId", tableMementoId);

    m_tableMementoId = tableMementoId;
  }

  /**
   * @return the table memento.
   */
  public String getTableMementoId() {
    return m_tableMementoId;
  }

  /**
   * @return info string for debugging purposes.
   */
  @Override
  public String toString() {
    // Prints only the widget ID, not the table memento ID.
    return "TableDeSelectionEvent( widget=" + getWidgetId() + " )";
  }

}
