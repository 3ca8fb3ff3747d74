/*
 * Binds an SWTComboBox to one string attribute of the memento at the widget memento path and keeps
 * that attribute inside the combo's range of entries. doUpdateView pulls the memento value into
 * the widget. When the value is missing or outside the range, it substitutes the first range
 * entry. doSetValue pushes a chosen value back through the memento operation handler, or unsets
 * the attribute and revalidates the backend. doSaveState and doLoadState persist the value
 * converter's number format and separator flag under two meta keys. Validation severity is mapped
 * onto the widget's error and warning flags inside UI.run.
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
 * Controller class for the widget SWTComboBox
 */
public class SWTComboBoxController extends AbstractMementoWidgetController {
    /**
     * Meta key under which doSaveState stores the converter's number format as text, which
     * doLoadState reads back.
     */
    protected final static String META_RADIX = "__radix";
    /**
     * Meta key for the converter's separator flag, stored as a boolean.
     */
    protected final static String META_SEPARATORS = "__separators";
    
    /**
     * The only widget this controller drives; every widget-id and widget-list method is derived
     * from it.
     */
    private SWTComboBox m_combo;    
    
    /**
     * Creates a new controller and binds it to the widget and the memento object.
     * 
     * @param combo The widget that must be controlled.
     * @param mementoPath The path of the memento that is used to get/set the value.
     */
    public SWTComboBoxController(SWTComboBox combo, String mementoPath) {
        super(mementoPath);
        m_combo = combo;
        // Registers the controller on the widget, so combo and controller reference each other.
        combo.setController(this);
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
        return super.doCanShowMemento(mementoPath);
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
        return Arrays.asList(m_combo.getWidgetId());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String doGetWidgetId() {
        return m_combo.getWidgetId();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ISWTWidget doGetWidget() {
        return m_combo;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<ISWTWidget> doGetWidgets() {
        return Arrays.asList((ISWTWidget) m_combo);
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public boolean doCanShowWidget(String widgetId) {
        // Compares against the combo's own id, so a null widgetId yields false as long as the
        // combo id is not null.
        return doGetWidgetId().equals(widgetId);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void doChangeEnablement(String widgetId, boolean enabled) {
        // Enablement requests for any other widget id are ignored.
        if(!doCanShowWidget(widgetId)) {
            return;
        }
        m_combo.setEnabled(enabled);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void doUpdateView(List<String> changedMementos) {
        if(m_combo.isDisposed()) {
            return;
        }
        
        // mustUpdateView decides whether any changed memento concerns this widget; if none does,
        // neither memento nor widget is touched.
        if(!mustUpdateView(changedMementos)) {
            return;
        }
        
        String value = getMemento().getString(getWidgetMementoPath());
        
        // Three cases follow. Example with range {"A","B"}: a null value stores and shows "A"; "B"
        // is shown as is; "C" is replaced by "A" through doSetValue. With an empty range, the
        // memento stays unset and the combo gets setRange(null).
        if(value == null) {
            if(m_combo.getRange().length > 0) {
                // This branch writes straight into the memento. The out-of-range branch below goes
                // through doSetValue and the operation handler instead.
                getMemento().setString(getWidgetMementoPath(), m_combo.getRange()[0]);
                m_combo.handleUpdateView(m_combo.getRange()[0]);
            } else {
                m_combo.setRange(null);
            }
        } else if(isPartOfRange(value)) {
            m_combo.handleUpdateView(value);
        } else {
            if(m_combo.getRange().length > 0) {
                doSetValue(m_combo.getRange()[0]);
            } else {
                m_combo.setRange(null);
            }
        }
    }

    /**
     * Linear scan of the current range. Null entries never match and an empty range returns false,
     * so a null value is never part of the range.
     */
    private boolean isPartOfRange(String value) {
        for (String entry : m_combo.getRange()) {
            if(entry != null && entry.equals(value)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void doUpdateData() {
        // This method itself writes nothing to the memento; it only calls the combo's
        // handleCancel.
        m_combo.handleCancel();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void doNavigate(String widgetId, String mementoPath) {
        if(m_combo.isDisposed()) {
            return;
        }

        // A null widgetId or mementoPath acts as a wildcard; only a non-null argument that does
        // not match prevents the focus.
        if(widgetId != null && !doCanShowWidget(widgetId)) {
            return;
        }

        if(mementoPath != null && !doCanShowMemento(mementoPath)) {
            return;
        }

        m_combo.setFocus();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void doUpdateValidationResults(List<ValidationResult> results) {
        // Severity is computed on the calling thread and captured as a final local, so only the
        // widget calls run inside UI.run.
        final ValidationSeverity severity = getValidationSeverity(results);
                
        UI.run(new IR() {
            public void r() throws Exception {
                // Disposal is checked inside the runnable, at the moment the widget is actually
                // touched.
                if(m_combo.isDisposed()) {
                    return;
                }

                // Each branch clears the other flag, so at most one of errors and warnings is set;
                // any severity other than ERROR or WARNING clears both.
                switch (severity) {
                case ERROR:
                    m_combo.setWarnings(false);
                    m_combo.setErrors(true);
                    break;
                case WARNING:
                    m_combo.setErrors(false);
                    m_combo.setWarnings(true);
                    break;
                default:
                    m_combo.setWarnings(false);
                    m_combo.setErrors(false);
                    break;
                }
            }
        });
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void doLoadState(Memento memento) {
        if(m_combo.isDisposed()) {
            return;
        }
        
        // The stored radix text is turned back into a NumberFormat through safeValueOf.
        // refreshState runs only after both converter settings are applied.
        m_combo.getValueConverter().setNumberFormat(ValueConverter.NumberFormat.safeValueOf(memento.getString(META_RADIX)));
        m_combo.getValueConverter().setSeparator(memento.getBoolean(META_SEPARATORS));
        m_combo.refreshState();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void doSaveState(Memento memento) {
        if(m_combo.isDisposed()) {
            return;
        }
        
        // The number format's toString is the text that doLoadState later passes to safeValueOf.
        memento.setString(META_RADIX, m_combo.getValueConverter().getNumberFormat().toString());
        memento.setBoolean(META_SEPARATORS, m_combo.getValueConverter().getShowSeparator());
    }

    
    /**
     * Sets a value which will be stored in the linked memento.
     * 
     * If the new value is null or the combobox doesn't contain any values, the attribute
     * is unset in the memento and the backend is validated.
     * 
     * Otherwise the value is stored only if it is part of the range.
     * 
     * @param value a value which will be stored in the linked memento or null for reset.
     */
    public void doSetValue(String value) {
        // A null value or an empty range clears the attribute directly and triggers backend
        // validation, bypassing the operation handler.
        if (value == null || m_combo.getRange().length == 0) {
            getMemento().unsetAttribute(getWidgetMementoPath());
            getBackend().validate();
        } else {
            // A value outside the range is dropped and the memento is left unchanged. For example,
            // with range {"A","B"}, doSetValue("C") does nothing.
            if (m_combo.getRange().length > 0 && isPartOfRange(value)) {
                getMementoOperationHandler().setString(getWidgetMementoPath(), value);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        return "ComboBoxController( " + m_combo.getWidgetId() + " )";
    }
}
