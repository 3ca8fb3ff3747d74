/*
 * Binds one SWTText to a single memento path. It reads the string at that path into the text on
 * view updates and writes edits back through the memento operation handler. It also maps
 * validation severity onto the text's error and warning flags and keeps the converter's number
 * format and separator setting as extra keys in a state memento. The constructor registers itself
 * with the text, which runs the converter's doInit, so the text must already hold its converter.
 * Most calls return early once the text is disposed.
 */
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
 * An SWTText controller implementation that handles view/model updates. All reading and writing should be done
 * exclusively using the mementos.<br>
 * Supports saving/loading the number format and separator display of the component.
 */
public class SWTTextController extends AbstractMementoWidgetController {

    /**
     * Keys in the state memento used by doLoadState and doSaveState; the radix is stored as
     * NumberFormat.toString() and read back with safeValueOf.
     */
    protected static final String META_RADIX = "__radix"; //$NON-NLS-1$

    protected static final String META_SEPARATORS = "__separators"; //$NON-NLS-1$

    private SWTText m_text;

    public SWTTextController(SWTText text, String mementoPath) {
        super(mementoPath);
        m_text = text;
        // Registering here means the text's edit and dispose callbacks reach this controller from
        // construction on.
        text.setController(this);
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

    // --- IWidgetController implementation:
    public List<String> doGetWidgetIds() {
        // The controller owns exactly one widget, so both the id list and the widget list have a
        // single element.
        return Arrays.asList(new String[] { m_text.getWidgetId() });
    }

    public String doGetWidgetId() {
        return m_text.getWidgetId();
    }

    public ISWTWidget doGetWidget() {
        return m_text;
    }

    public List<ISWTWidget> doGetWidgets() {
        return Arrays.asList(new ISWTWidget[] { m_text });
    }

    public boolean doCanShowWidget(String widgetId) {
        // Exact match against the text's widget id.
        return doGetWidgetId().equals(widgetId);
    }

    public void doChangeEnablement(String widgetId, boolean enabled) {
        if (!doCanShowWidget(widgetId)) {
            return;
        }
        m_text.setEnabled(enabled);
    }

    public void doUpdateView(List<String> changedMementos) {
        // Skips disposed widgets and any changes that mustUpdateView rejects; a missing memento
        // string is shown as empty.
        if (m_text.isDisposed()) {
            return;
        }
        if (!mustUpdateView(changedMementos)) {
            return;
        }
        String value = getMemento().getString(getWidgetMementoPath());
        if (value == null) {
            value = ""; //$NON-NLS-1$
        }
        m_text.handleUpdateView(value);
    }

    public void doUpdateData() {
        // Only cancels the entry's pending edit; values are written through doSetValue whenever
        // the entry reports a change.
        m_text.handleCancel();
    }

    public void doNavigate(final String widgetId, final String mementoPath) {
        if (m_text.isDisposed()) {
            return;
        }
        // A null widget id or memento path skips that filter, so doNavigate(null, null) focuses
        // the text.
        if (widgetId != null && !doCanShowWidget(widgetId)) {
            return;
        }
        if (mementoPath != null && !doCanShowMemento(mementoPath)) {
            return;
        }
        m_text.setFocus();
    }

    public void doUpdateValidationResults(List<ValidationResult> results) {
        // Severity is computed before UI.run and captured as final. ERROR and WARNING each set one
        // flag and clear the other; any other severity clears both.
        final ValidationSeverity severity = getValidationSeverity(results);
        UI.run(new IR() {
            public void r() throws Exception {
                if (m_text.isDisposed()) {
                    return;
                }
                switch (severity) {
                case ERROR:
                    m_text.setWarnings(false);
                    m_text.setErrors(true);
                    break;
                case WARNING:
                    m_text.setWarnings(true);
                    m_text.setErrors(false);
                    break;
                default:
                    m_text.setWarnings(false);
                    m_text.setErrors(false);
                }

            }
        });
    }

    public void doLoadState(Memento memento) {
        if (m_text.isDisposed()) {
            return;
        }
        // The radix string is parsed with safeValueOf. After both settings change, refreshState
        // re-syncs the state-switch factory and the entry.
        m_text.getValueConverter()
                .setNumberFormat(ValueConverter.NumberFormat.safeValueOf(memento.getString(META_RADIX)));
        m_text.getValueConverter().setSeparator(memento.getBoolean(META_SEPARATORS));
        m_text.refreshState();
    }

    public void doSaveState(Memento memento) {
        if (m_text.isDisposed()) {
            return;
        }
        // Uses the same keys as doLoadState, so saving and then loading restores the radix and
        // separator display.
        memento.setString(META_RADIX, m_text.getValueConverter().getNumberFormat().toString());
        memento.setBoolean(META_SEPARATORS, m_text.getValueConverter().getShowSeparator());
    }

    public void doSetValue(String value) {
        if (value == null) {
            value = ""; //$NON-NLS-1$
        }
        // Null becomes "", so this widget never writes null; the write goes through the operation
        // handler rather than directly to the memento.
        getMementoOperationHandler().setString(getWidgetMementoPath(), value);
    }

    @Override
    public String toString() {
        return "TextController( " + m_text.getWidgetId() + " )";
    }
}
