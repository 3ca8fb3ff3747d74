package lorlara.tresos.guidedconfig.api.gui.form;

import lorlara.tresos.guidedconfig.api.backend.AbstractBackend;
import lorlara.tresos.guidedconfig.api.backend.ValidationResult;
import lorlara.tresos.guidedconfig.api.gui.WidgetFactory;
import lorlara.tresos.guidedconfig.api.gui.databinding.MementoOperationHandler;
import lorlara.tresos.guidedconfig.api.gui.page.AbstractPage;
import lorlara.tresos.guidedconfig.api.memento.Memento;

import java.util.Arrays;
import java.util.List;

/**
 ** Controller which connects a browser widget to a memento entry. Unless the browser shows a
 ** static text, the content of the mapped memento entry is displayed.
 *
 */
public class SWTBrowserController extends AbstractMementoWidgetController {

    /**
     * The wrapped browser, which points back to this controller after construction.
     */
    private SWTBrowser m_browser;

    /**
     * The constructor. Maps the browser to the given memento id.
     *
     * @param browser The browser to display the page.
     * @param mementoId The memento id of the displayed entry.
     */
    public SWTBrowserController(SWTBrowser browser, String mementoId) {
        super(mementoId);
        m_browser = browser;
        // Registers with the browser so that disposal and setText(null) reach this controller. A
        // later controller for the same browser would replace this one.
        m_browser.setController(this);
    }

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

    @Override
    public List<String> doGetWidgetIds() {
        // Each of these lists holds exactly one entry, the single browser.
        return Arrays.asList(new String[] { m_browser.getWidgetId() });
    }

    @Override
    public String doGetWidgetId() {
        return m_browser.getWidgetId();
    }

    @Override
    public ISWTWidget doGetWidget() {
        return m_browser;
    }

    @Override
    public List<ISWTWidget> doGetWidgets() {
        return Arrays.asList(new ISWTWidget[] { m_browser });
    }

    @Override
    public boolean doCanShowWidget(String widgetId) {
        // Only the browser's own widget id matches.
        return doGetWidgetId().equals(widgetId);
    }

    @Override
    public void doChangeEnablement(String widgetId, boolean enabled) {
        if (!doCanShowWidget(widgetId)) {
            return;
        }
        m_browser.setEnabled(enabled);
    }

    @Override
    public void doUpdateView(List<String> changedMementos) {
        // Static text takes precedence: while it is set, memento changes never overwrite the page.
        if (!m_browser.hasStaticText()) {
            // The memento string at the widget path is rendered only when mustUpdateView accepts
            // the changed paths.
            if (!mustUpdateView(changedMementos)) {
                return;
            }
            m_browser.setValue(getMemento().getString(getWidgetMementoPath()));
        }
    }

    @Override
    public void doUpdateData() {
        // data manipulation not possible for the browser - do nothing
    }

    @Override
    public void doNavigate(String widgetId, String mementoPath) {
        if (m_browser.isDisposed()) {
            return;
        }
        // A null widget id or memento path means that criterion is not checked. Focus is taken
        // only if every given criterion matches.
        if ((widgetId != null) && (!doCanShowWidget(widgetId))) {
            return;
        }
        if ((mementoPath != null) && (!doCanShowMemento(mementoPath))) {
            return;
        }
        // Through the browser's setFocus, this also expands an enclosing group and scrolls the
        // browser into view.
        m_browser.setFocus();
    }

    @Override
    public void doUpdateValidationResults(List<ValidationResult> vrs) {
        // validation result must be ignored
    }

    @Override
    public void doLoadState(Memento memento) {
        // ignored since no user interaction possible, controller is a facade only
    }

    @Override
    public void doSaveState(Memento memento) {
        // ignored since no user interaction possible, controller is a facade only
    }

    @Override
    public String toString() {
        return "BrowserController( " + doGetWidgetId() + " )";
    }
}
