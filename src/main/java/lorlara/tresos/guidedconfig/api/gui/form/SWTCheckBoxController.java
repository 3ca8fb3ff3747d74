package lorlara.tresos.guidedconfig.api.gui.form;

import lorlara.tresos.guidedconfig.api.backend.AbstractBackend;
import lorlara.tresos.guidedconfig.api.backend.ValidationResult;
import lorlara.tresos.guidedconfig.api.gui.WidgetFactory;
import lorlara.tresos.guidedconfig.api.gui.databinding.MementoOperationHandler;
import lorlara.tresos.guidedconfig.api.gui.page.AbstractPage;
import lorlara.tresos.guidedconfig.api.memento.Memento;
import lorlara.tresos.lib2.util.swt.IR;
import lorlara.tresos.lib2.util.swt.UI;

import java.util.Arrays;
import java.util.List;

/**
 * The controller for handling a single checkbox.
 */
public class SWTCheckBoxController extends AbstractMementoWidgetController {

    /**
     * the check box the controller handles.
     */
    private SWTCheckBox m_checkBox;

    /**
     * Constructs a checkbox controller.
     * @param checkBox the checkbox to handle.
     * @param mementoId the memento id
     */
    public SWTCheckBoxController(SWTCheckBox checkBox, String mementoId) {
        super(mementoId);
        m_checkBox = checkBox;
        // Registering here also runs the checkbox's value converter doInit. A later controller for
        // the same checkbox replaces this one in the checkbox.
        m_checkBox.setController(this);
    }

    //----------------------------------------------------------
    // overrides
    //----------------------------------------------------------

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
        // A single-element, fixed-size list; this controller handles exactly one widget.
        return Arrays.asList(m_checkBox.getWidgetId());
    }

    @Override
    public String doGetWidgetId() {
        return m_checkBox.getWidgetId();
    }

    @Override
    public ISWTWidget doGetWidget() {
        return m_checkBox;
    }

    @Override
    public List<ISWTWidget> doGetWidgets() {
        return Arrays.asList((ISWTWidget)m_checkBox);
    }

    @Override
    public boolean doCanShowWidget(String widgetId) {
        return doGetWidgetId().equals(widgetId);
    }

    @Override
    public void doChangeEnablement(String widgetId, boolean enabled) {
        // Requests for any other widget id are ignored.
        if (!doCanShowWidget(widgetId)) return;
        m_checkBox.setEnabled(enabled);
    }

    @Override
    public void doUpdateView(List<String> changedMementos) {
        // preconditions
        // don't handle disposed widget if no longer required
        if (m_checkBox.isDisposed()) return;
        // Views are refreshed only when the changed mementos concern this widget, as decided by
        // mustUpdateView.
        if (!mustUpdateView(changedMementos)) return;

        // get live modell
        String value = getMemento().getString(getWidgetMementoPath());
        // A missing memento value is shown as "", which handleUpdateView treats the same as a null
        // entry value.
        if (value == null) {
            value = "";
        }

        // update the view
        m_checkBox.handleUpdateView(value);
    }

    @Override
    public void doUpdateData() {
        // just synchronize the view and model
        m_checkBox.handleCancel();
    }

    @Override
    public void doNavigate(String widgetId, String mementoPath) {
        // don't handle disposed widget if no longer required
        if (m_checkBox.isDisposed()) return;

        // handle traversing conditions (if set)
        if (widgetId != null && !doCanShowWidget(widgetId))
            return;
        // A null widget id or memento path means no restriction on that side.
        if (mementoPath != null && !doCanShowMemento(mementoPath))
            return;

        // update view
        m_checkBox.setFocus();
    }

    @Override
    public void doUpdateValidationResults(List<ValidationResult> validationResults) {
        // Severity is computed on the calling thread. Only the flag updates run through UI.run.
        final AbstractMementoWidgetController.ValidationSeverity severity = getValidationSeverity(validationResults);
        UI.run(new IR() {
            @Override
            public void r() throws Exception {
                // don't handle disposed widget if no longer required
                if (m_checkBox.isDisposed()) return;

                // update view
                switch (severity) {
                // The other flag is cleared before this one is set, so at most one of error and
                // warning is shown.
                case ERROR:
                    m_checkBox.setWarnings(false);
                    m_checkBox.setErrors(true);
                    break;

                case WARNING:
                    m_checkBox.setErrors(false);
                    m_checkBox.setWarnings(true);
                    break;

                // Any severity other than ERROR or WARNING clears both flags.
                default:
                    m_checkBox.setWarnings(false);
                    m_checkBox.setErrors(false);
                    break;
                }
            }
        });
    }

    /**
     * No widget state is loaded or saved for a checkbox.
     */
    @Override
    public void doLoadState(Memento memento) {
        // nothing
    }

    @Override
    public void doSaveState(Memento memento) {
        // nothing
    }

    //----------------------------------------------------------
    // controller special operations
    //----------------------------------------------------------

    /**
     * Sets the value for this checkbox.<br/>
     * This method can be called from the outside to set the memento tree according to the current value in the
     * checkbox.<br/>
     * Usually this method is called by the controlled checkbox when user interaction occurs.
     *
     * @param value the value of this checkbox.
     */
    public void doSetValue(boolean value) {
        // set absolute value to keep the behaviour deterministic
        getMementoOperationHandler().setBoolean(getWidgetMementoPath(), value);
    }

    /**
     * Returns a string representation of this controller.
     */
    @Override
    public String toString() {
        return "CheckBoxController( " + m_checkBox.getWidgetId() + " )";
    }
}
