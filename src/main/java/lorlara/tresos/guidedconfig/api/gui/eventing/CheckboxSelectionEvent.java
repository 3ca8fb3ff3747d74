package lorlara.tresos.guidedconfig.api.gui.eventing;

/**
 * Event fired when the selection state of a checkbox changes.
 */
public class CheckboxSelectionEvent extends WidgetSelectionEvent {

  /**
   * <code>true</code> if the checkbox was selected (checked).
   */
  private boolean isChecked;

  /**
   * @param widgetId
   *          ID of the checkbox.
   * @param isChecked
   *          <code>true</code> if the checkbox was selected (checked).
   */
  public CheckboxSelectionEvent(String widgetId, boolean isChecked) {
    // The superclass rejects a null or empty widget ID.
    super(widgetId);
    this.isChecked = isChecked;
  }

  /**
   * @return <code>true</code> if the checkbox was selected (checked).
   */
  public boolean isChecked() {
    return isChecked;
  }

  /**
   * @return info string for debugging purposes.
   */
  @Override
  public String toString() {
    // Only the widget ID is printed. The checked state is left out.
    return "CheckboxSelectionEvent( widget=" + getWidgetId() + " )";
  }

}
