package lorlara.tresos.guidedconfig.api.gui.eventing;

/**
 * Event fired when a button is pushed.
 */
public class ButtonSelectionEvent extends WidgetSelectionEvent {

  /**
   * Possible actions when merely pushing a button is ok.
   */
  public static final int ACTION_PUSH = 1;

  /**
   * Possible action: switch on.
   */
  public static final int ACTION_ON = 2;

  /**
   * Possible action: switch off.
   */
  public static final int ACTION_OFF = 3;

  /**
   * The action triggered by the button click - one of {@link #ACTION_PUSH},
   * {@link #ACTION_ON} or {@link #ACTION_OFF}.
   */
  private int m_action;

  /**
   * @param widgetId
   *          ID of the button.
   * @param action
   *          the action triggered by the button click.
   */
  public ButtonSelectionEvent(String widgetId, int action) {
    super(widgetId);
    // Stored unchecked, so any int is accepted, not only the ACTION_ constants.
    m_action = action;
  }

  /**
   * @return the action triggered by the button click, i.e. push,switch on/off.
   */
  public int getAction() {
    return m_action;
  }

  /**
   * @return info string for debugging purposes.
   */
  @Override
  public String toString() {
    // Only the widget ID is printed. The action is left out.
    return "ButtonSelectionEvent( widget=" + getWidgetId() + " )";
  }

}
