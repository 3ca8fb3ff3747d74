/*
 * Binds one SWTButton to a memento id. It stores a toggle button's pressed state under
 * META_TOGGLED and passes enablement and navigation requests for the button's single widget id on
 * to it. Creating the controller attaches it to the button. Many overrides just delegate to the
 * superclass, and the view-update, data-update and validation hooks are empty.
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

public class SWTButtonController extends AbstractMementoWidgetController  {

   /**
    * Memento key under which the toggle state is stored as a boolean.
    */
   protected final static String META_TOGGLED = "__toggled";

   private SWTButton m_button;

   /**
    * Attaching happens here, so creating a controller is what lets the button send selection
    * events and use setIcon.
    */
   public SWTButtonController(SWTButton button, String mementoId) {
      super(mementoId);
      m_button = button;
      button.setController(this);
   }

   @Deprecated
   @Override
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
   public AbstractPage getPage() {
      return super.getPage();
   }

   @Override
   public boolean doCanShowMemento(String mementoPath) {
      return super.doCanShowMemento(mementoPath);
   }

   @Override
   protected Memento getWidgetMemento() {
      return super.getWidgetMemento();
   }

   @Override
   public String getWidgetMementoPath() {
      return super.getWidgetMementoPath();
   }

   /**
    * Exactly one widget id, the button's own.
    */
   @Override
   public List<String> doGetWidgetIds() {
      return Arrays.asList(m_button.getWidgetId());
   }

   @Override
   public String doGetWidgetId() {
      return m_button.getWidgetId();
   }

   @Override
   public ISWTWidget doGetWidget() {
      return m_button;
   }

   @Override
   public List<ISWTWidget> doGetWidgets() {
      return Arrays.asList((ISWTWidget) m_button);
   }

   /**
    * An exact match on the button id. If the button's id is not null, a null argument never
    * matches.
    */
   @Override
   public boolean doCanShowWidget(String widgetId) {
      return doGetWidgetId().equals(widgetId);
   }

   @Override
   public void doChangeEnablement(String widgetId, boolean enabled) {
      // Requests for any other widget id are ignored.
      if (!doCanShowWidget(widgetId))
         return;
      m_button.setEnabled(enabled);
   }

   @Override
   public void doUpdateView(List<String> changedMementos) {
   }

   @Override
   public void doUpdateData() {
   }

   /**
    * A null widgetId or mementoPath places no limit on that side. A non-null value that does not
    * belong to this controller stops navigation. Otherwise the button gets focus, which also
    * expands and scrolls its group.
    */
   @Override
   public void doNavigate(String widgetId, String mementoPath) {
      if (m_button.isDisposed())
         return;
      if (widgetId != null && !doCanShowWidget(widgetId))
         return;
      if (mementoPath != null && !doCanShowMemento(mementoPath))
         return;
      m_button.setFocus();
   }

   @Override
   public void doUpdateValidationResults(List<ValidationResult> results) {
   }

   /**
    * A memento without the key leaves the button unchanged. Push buttons ignore a loaded value,
    * because setPressed only acts on toggles.
    */
   @Override
   public void doLoadState(Memento memento) {
      // getting state
      if (memento.getString(META_TOGGLED) == null)
         return;
      m_button.setPressed(memento.getBoolean(META_TOGGLED));
   }

   /**
    * A disposed button saves nothing, so the memento keeps its earlier value. Otherwise a push
    * button always saves false.
    */
   @Override
   public void doSaveState(Memento memento) {
      if (m_button.isDisposed())
         return;
      memento.setBoolean(META_TOGGLED, m_button.isPressed());
   }

   @Override
   public String toString() {
      return "ButtonController( " + doGetWidgetId() + " )";
   }

}
