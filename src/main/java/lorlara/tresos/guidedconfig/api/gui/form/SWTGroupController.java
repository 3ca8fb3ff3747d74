/*
 * Connects an SWTGroup to the controller framework; the group holds no value of its own, so the
 * memento is used only for view state. doSaveState records whether the group is expanded under a
 * meta key, and doLoadState restores it only when that key is present. View updates just call
 * show, while data updates and validation results are ignored. doCanShowMemento always returns
 * false, so doNavigate focuses the group only when the memento path is null.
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

/**
 * The controller for widget type SWTGroup.
 */
public class SWTGroupController extends AbstractMementoWidgetController {
    /**
     * Meta key holding the group's expansion state as a boolean.
     */
    protected final static String META_EXPANDED = "__expanded";
    
    /**
     * The single group this controller drives; all widget-id and widget-list methods derive from
     * it.
     */
    private SWTGroup m_group;

    /**
     * Creates a new controller and binds it to the widget and the memento object.
     * 
     * @param group The widget that must be controlled.
     * @param mementoId The path of the memento that is internally used.
     */
    public SWTGroupController(SWTGroup group, String mementoId) {
        super(mementoId);
        m_group = group;
        // The back reference lets the group's dispose listener on its parent call
        // doWidgetIsDisposed on this controller.
        group.setController(this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Deprecated
    public void setFactory(WidgetFactory factory) {
        super.setFactory(factory);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public Memento getMemento() {
        return super.getMemento();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public AbstractBackend getBackend() {
        return super.getBackend();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public WidgetFactory getFactory() {
        return super.getFactory();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public MementoOperationHandler getMementoOperationHandler() {
        return super.getMementoOperationHandler();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public AbstractPage getPage() {
        return super.getPage();
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public boolean doCanShowMemento(String mementoPath) {
        // No memento path is ever shown by a group, so doNavigate returns early for every non-null
        // path.
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected Memento getWidgetMemento() {
        return super.getWidgetMemento();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getWidgetMementoPath() {
        return super.getWidgetMementoPath();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<String> doGetWidgetIds() {
        return Arrays.asList(m_group.getWidgetId());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String doGetWidgetId() {
        return m_group.getWidgetId();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ISWTWidget doGetWidget() {
        return m_group;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<ISWTWidget> doGetWidgets() {
        return Arrays.asList((ISWTWidget) m_group);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean doCanShowWidget(String widgetId) {
        // Plain equality on the group id; a null argument yields false as long as the group id is
        // not null.
        return doGetWidgetId().equals(widgetId);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void doChangeEnablement(String widgetId, boolean enabled) {
        if(!doCanShowWidget(widgetId)) {
            return;
        }
        
        m_group.setEnabled(enabled);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void doUpdateView(List<String> changedMementos) {
        if(m_group.isDisposed()) {
            return;
        }
        // The group's show() has an empty body, so after the disposal check this call changes
        // nothing visible.
        m_group.show();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void doUpdateData() {
        // do nothing
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void doNavigate(String widgetId, String mementoPath) {
        if(m_group.isDisposed()) {
            return;
        }

        // A null widgetId matches any widget; a non-matching id stops navigation before focusing.
        if(widgetId != null && !doCanShowWidget(widgetId)) {
            return;
        }

        if(mementoPath != null && !doCanShowMemento(mementoPath)) {
            return;
        }

        m_group.setFocus();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void doUpdateValidationResults(List<ValidationResult> results) {
        // do nothing.
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void doLoadState(Memento memento) {
        // getString serves as a presence test, so a memento with no recorded state leaves the
        // group's current expansion untouched.
        if(memento.getString(META_EXPANDED) == null) {
            return;
        }
        // setExpanded acts only when the group's grandparent is a FixedSection, which is the case
        // for titled groups; otherwise this call has no effect.
        m_group.setExpanded(memento.getBoolean(META_EXPANDED));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void doSaveState(Memento memento) {
        // A disposed group is skipped, so whatever value the memento already holds stays in place.
        if(m_group.isDisposed()) {
            return;
        }
        // isExpanded returns true when no FixedSection surrounds the group, so an untitled group
        // always saves true.
        memento.setBoolean(META_EXPANDED, m_group.isExpanded());
        
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        return "GroupController( " + m_group.getWidgetId() + " )";
    }
}
