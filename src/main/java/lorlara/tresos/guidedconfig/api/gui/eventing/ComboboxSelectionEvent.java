package lorlara.tresos.guidedconfig.api.gui.eventing;

/**
 * This event communicates the change of value in a combobox.
 */
public final class ComboboxSelectionEvent extends WidgetSelectionEvent {

  /**
   * The new value for the combobox - i.e. the new selected value.
   */
  private final String m_newValue;

  /**
   * @param widgetId
   *          ID of the combobox.
   * @param newValue
   *          new selected value for the combobox.
   */
  public ComboboxSelectionEvent(String widgetId, String newValue) {
    super(widgetId);
    // Unlike the widget ID, newValue is not validated and may be null or empty.
    m_newValue = newValue;
  }

  /**
   * @return the new selected value for the combobox.
   */
  public String getNewValue() {
    return m_newValue;
  }

}
