/*
 * Connects one SWTLabel to the memento-based widget controller framework without any data binding.
 * The constructor registers the controller on the label, which lets the label's dispose listener
 * call back into this controller. The label is reported as the only widget, and its ID as the only
 * widget ID. Enablement changes and navigation act on the label, while view updates, data updates,
 * validation results, and state loading or saving do nothing. Because doCanShowMemento always
 * returns false, navigation with a memento path never focuses the label.
 */
package lorlara.tresos.guidedconfig.api.gui.form;

import lorlara.tresos.guidedconfig.api.backend.AbstractBackend;
import lorlara.tresos.guidedconfig.api.backend.ValidationResult;
import lorlara.tresos.guidedconfig.api.gui.WidgetFactory;
import lorlara.tresos.guidedconfig.api.gui.databinding.MementoOperationHandler;
import lorlara.tresos.guidedconfig.api.gui.page.AbstractPage;
import lorlara.tresos.guidedconfig.api.memento.Memento;

import java.util.Arrays;
import java.util.List;

public class SWTLabelController extends AbstractMementoWidgetController {

  private SWTLabel m_label;

  /**
   * @param label
   *          The label, this controller is for.
   * @param mementoId
   *          the ID of this memento
   */
  public SWTLabelController(SWTLabel label, String mementoId) {
    super(mementoId);
    // The label is assigned before the constructor registers the controller with it, so the
    // controller is fully set up when the label receives it.
    m_label = label;
    // register with the widget
    label.setController(this);
  }

  /**
   * Do not use
   */
  @Override
  @Deprecated
  public void setFactory(WidgetFactory factory) {
    super.setFactory(factory);
  }

  @Override
  public Memento getMemento() {
    return super.getMemento();
  }

  @Override
  public AbstractBackend getBackend() {
    return super.getBackend();
  }

  @Override
  public WidgetFactory getFactory() {
    return super.getFactory();
  }

  @Override
  public MementoOperationHandler getMementoOperationHandler() {
    return super.getMementoOperationHandler();
  }

  @Override
  public boolean doCanShowMemento(String mementoPath) {
    // no data binding
    return false;
  }

  @Override
  protected Memento getWidgetMemento() {
    // no data-binding supported
    return super.getWidgetMemento();
  }

  @Override
  public String getWidgetMementoPath() {
    // no data-binding supported
    return super.getWidgetMementoPath();
  }

  @Override
  public AbstractPage getPage() {
    return super.getPage();
  }

  @Override
  public List<String> doGetWidgetIds() {
    // Returns a fixed-size list holding only the label's ID.
    return Arrays.asList(new String[] { m_label.getWidgetId() });
  }

  @Override
  public String doGetWidgetId() {
    return m_label.getWidgetId();
  }

  @Override
  public ISWTWidget doGetWidget() {
    return m_label;
  }

  @Override
  public List<ISWTWidget> doGetWidgets() {
    return Arrays.asList(new ISWTWidget[] { m_label });
  }

  @Override
  public boolean doCanShowWidget(String widgetId) {
    // A null widgetId never matches, so doChangeEnablement and doNavigate act only on the label's
    // exact ID.
    return doGetWidgetId().equals(widgetId);
  }

  @Override
  public void doChangeEnablement(String widgetId, boolean enabled) {
    if (!doCanShowWidget(widgetId)) {
      return;
    }
    m_label.setEnabled(enabled);
  }

  /**
   * Does nothing.
   */
  @Override
  public void doUpdateView(List<String> changedMementos) {
    // nothing to do..
  }

  /**
   * It does nothing.
   */
  @Override
  public void doUpdateData() {
    // nothing to do
  }

  /**
   * Sets the focus to the widget. Scrolls to the widget.
   */
  @Override
  public void doNavigate(String widgetId, String mementoPath) {
    // A null argument skips its check. For a label "speed", doNavigate("speed", null) focuses it,
    // while any non-null memento path returns early because doCanShowMemento is false.
    if (m_label.isDisposed()) {
      return;
    }
    if (widgetId != null && !doCanShowWidget(widgetId)) {
      return;
    }
    if (mementoPath != null && !doCanShowMemento(mementoPath)) {
      return;
    }
    // setFocus also expands an enclosing SWTGroup and scrolls the label into view.
    m_label.setFocus();
  }

  @Override
  public void doUpdateValidationResults(List<ValidationResult> validationResults) {
    // nothing to do
  }

  @Override
  public void doLoadState(Memento state) {
    // nothing to do..
  }

  @Override
  public void doSaveState(Memento state) {
    // nothing to do..
  }

  @Override
  public String toString() {
    // Includes the label's current text; a label "speed" showing "Speed" gives "LabelController(
    // speed: Speed )".
    return "LabelController( " + doGetWidgetId() + ": " + m_label.getText() + " )";
  }

}
