package lorlara.tresos.guidedconfig.api.gui.eventing;

import lorlara.tresos.lib2.api.internal.Assert;

/**
 * General superclass of all events with widget ID information.
 */
public class WidgetSelectionEvent {

  /**
   * The ID of the widget that triggered the click.
   */
  private String m_widgetId;

  public WidgetSelectionEvent(String widgetId) {
    super();

    // Every event subclass passes through here, so no event ever carries a null or empty widget
    // ID.
    Assert.assertNotEmpty("widgetId", widgetId);

    m_widgetId = widgetId;
  }

  /**
   * @return the ID of the widget that was clicked - e.g. button.
   */
  public String getWidgetId() {
    return m_widgetId;
  }

}
