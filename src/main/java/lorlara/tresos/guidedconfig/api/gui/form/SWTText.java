/*
 * Wraps an SWTTextEntry as a form widget that reads and writes text through a pluggable
 * ValueConverter and reports to an optional SWTTextController. The constructor picks a converter
 * from the text format, gives the entry a text converter derived from it, names the entry's parts
 * after the widget id, and hooks edit and dispose listeners. User edits travel from EditListener
 * to controller.doSetValue. Model values come back through handleUpdateView, which verifies them
 * and pushes them into the entry only when they differ. Most control-style methods delegate to the
 * entry inside UI.run and do nothing, or return a fallback, once the parent or entry is disposed.
 */
package lorlara.tresos.guidedconfig.api.gui.form;

import lorlara.tresos.guidedconfig.api.gui.WidgetFactory;
import lorlara.tresos.guidedconfig.api.gui.form.internal.ISWTWidgetElement;
import lorlara.tresos.guidedconfig.api.gui.form.internal.SWTGCTextStateSwitchActionFactory;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.lib2.form.swt.IEditListener;
import lorlara.tresos.lib2.form.swt.IEntry;
import lorlara.tresos.lib2.form.swt.ITextConverter;
import lorlara.tresos.lib2.form.swt.SWTHelper;
import lorlara.tresos.lib2.form.swt.SWTTextEntry;
import lorlara.tresos.lib2.form.swt.StateSwitchItem;
import lorlara.tresos.lib2.form.swt.TresosFormToolkit;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.StringUtils;
import lorlara.tresos.lib2.util.swt.IR;
import lorlara.tresos.lib2.util.swt.RIR;
import lorlara.tresos.lib2.util.swt.SWTUtils;
import lorlara.tresos.lib2.util.swt.UI;

import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.DragDetectListener;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.HelpListener;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Shell;

/**
 * An SWT Text element.
 */
public class SWTText implements ISWTWidget, ISWTWidgetElement {

    /**
     * The wrapped entry; every view operation delegates to it.
     */
    private SWTTextEntry m_entry;

    private String m_widgetId;

    private Composite m_parent;

    /**
     * Fixed at construction; it selects the default converter and the state-switch items.
     */
    private WidgetFactory.TextFormat m_format;

    /**
     * Stays null until SWTTextController registers itself; every callback checks it, so the widget
     * also runs without a model.
     */
    private SWTTextController m_controller = null;

    /**
     * Drives conversion and verification in both directions; setValueConverter asserts it is never
     * set to null.
     */
    private ValueConverter m_valueConverter;

    /**
     * Supplies the entry's state-switch items and is refreshed again by refreshState.
     */
    private SWTGCTextStateSwitchActionFactory m_stateSwitchActionFactory;

    /**
     * Creates a single line text component.
     * 
     * @param format
     *            format style
     * @param parent
     *            parent element
     * @param numberFormat
     *            radix to be used for INTEGER format
     * @param showSeparators
     *            if separators are shown
     */
    @Deprecated
    public SWTText(String widgetId, WidgetFactory.TextFormat format, Composite parent,
            ValueConverter.NumberFormat numberFormat, boolean showSeparators) {
        // Delegates with a width of -1.
        this(widgetId, format, parent, numberFormat, showSeparators, -1);
    }

    /**
     * Creates a single line text component with a given width.
     * 
     * @param format
     *            format Style
     * @param parent
     *            parent composite
     * @param numberFormat
     *            radix to be used for INTEGER format
     * @param showSeparators
     *            if separators are shown
     * @param width
     *            width hint for the component
     */
    @Deprecated
    public SWTText(String widgetId, WidgetFactory.TextFormat format, Composite parent,
            ValueConverter.NumberFormat numberFormat, boolean showSeparators, int width) {

        m_widgetId = widgetId;
        m_format = format;
        m_parent = parent;

        TresosFormToolkit formToolkit = TresosFormToolkit.get(parent.getDisplay());

        // The factory's items are needed to build the entry, so the entry itself is handed to the
        // factory only afterwards.
        m_stateSwitchActionFactory = new SWTGCTextStateSwitchActionFactory(format.value());
        StateSwitchItem[] stateItems = m_stateSwitchActionFactory.getStateItems(-1);
        m_entry = new SWTTextEntry(parent, formToolkit, format.value(), -1L, null, stateItems, width);
        // Value changes and set-to-default requests from the entry reach the controller through
        // EditListener.
        m_entry.setEditListener(new EditListener());
        // When the entry is disposed, the controller, if one is registered, is told through
        // doWidgetIsDisposed.
        m_entry.addDisposeListener(new DisposeListener() {

            public void widgetDisposed(DisposeEvent e) {
                if (m_controller != null) {
                    m_controller.doWidgetIsDisposed();
                }
            }
        });
        m_stateSwitchActionFactory.setConvertibleWidget(m_entry);

        // The converter must exist before setController runs, because setController calls doInit
        // on it. The number format and separator settings go onto the converter chosen here.
        setValueConverter(getDefaultValueConverter(format));
        m_valueConverter.setNumberFormat(numberFormat);
        m_valueConverter.setSeparator(showSeparators);

        // Name tags are derived from the widget id. For example, the id "baud" gives
        // "textentry_baud", "state_baud" and "text_baud", plus "calc_baud" when a calc button
        // exists.
        m_entry.setData("name", "textentry_" + m_widgetId); //$NON-NLS-1$//$NON-NLS-2$
        m_entry.getStateSwitchIcon().setData("name", "state_" + m_widgetId); //$NON-NLS-1$//$NON-NLS-2$
        m_entry.getWidget().setData("name", "text_" + m_widgetId); //$NON-NLS-1$ //$NON-NLS-2$
        // The calc button is optional on the entry, so its name tag is set only when it is
        // present.
        if (m_entry.getCalcButton() != null) {
            m_entry.getCalcButton().getButton().setData("name", "calc_" + m_widgetId); //$NON-NLS-1$//$NON-NLS-2$
        }

        // Adds the entry to the parent's tab list.
        SWTUtils.addToTabList(parent, m_entry);
    }

    /**
     * INTEGER, FLOAT and BOOLEAN get their own converters; every other format gets the plain
     * ValueConverter.
     */
    private ValueConverter getDefaultValueConverter(WidgetFactory.TextFormat format) {
        switch (format) {
        case INTEGER:
            return new IntegerValueConverter();
        case FLOAT:
            return new FloatValueConverter();
        case BOOLEAN:
            return new BooleanValueConverter();
        default:
            return new ValueConverter();
        }
    }

    /**
     * The integer and float converters supply their own ITextConverter. All others, including the
     * boolean one, get a TextConverter that delegates to whatever m_valueConverter holds at call
     * time.
     */
    private ITextConverter getTextConverter() {
        if (m_valueConverter instanceof IntegerValueConverter) {
            return ((IntegerValueConverter) m_valueConverter).getConverter();
        } else if (m_valueConverter instanceof FloatValueConverter) {
            return ((FloatValueConverter) m_valueConverter).getConverter();
        } else {
            return new TextConverter();
        }
    }

    @Deprecated
    public void setController(SWTTextController controller) {
        // Called from the SWTTextController constructor. It stores the controller and then runs
        // doInit on the current converter, passing this widget.
        m_controller = controller;
        m_valueConverter.doInit(this);
    }

    public SWTTextController getController() {
        return m_controller;
    }

    public void setValueConverter(ValueConverter valueConverter) {
        // After the null check, the entry's text converter is rebuilt so the entry follows the new
        // converter's type.
        Assert.assertNotNull("valueConverter", valueConverter); //$NON-NLS-1$
        m_valueConverter = valueConverter;
        m_entry.setConverter(getTextConverter());
    }

    public ValueConverter getValueConverter() {
        return m_valueConverter;
    }

    @Deprecated
    public void refreshState() {
        // The order matters: the factory refreshes its state, then the entry re-renders, then the
        // entry saves its state. SWTTextController.doLoadState calls this after changing the
        // number format and separators.
        m_stateSwitchActionFactory.refreshState();
        m_entry.refreshComponent();
        m_entry.doSaveState();
    }

    public WidgetFactory.TextFormat getFormat() {
        return m_format;
    }

    public Composite getParent() {
        return m_parent;
    }

    public String getWidgetId() {
        return m_widgetId;
    }

    /**
     * Causes the receiver to be resized to its preferred size.
     */
    public void pack() {
        // The body is skipped once the parent or entry is disposed; the same guard inside UI.run
        // repeats in the delegating methods below.
        UI.run(new IR() {
            public void r() throws Exception {
                if (isDisposed() || m_entry.isDisposed()) {
                    return;
                }
                m_entry.pack();
            }
        });
    }

    /**
     * Shows this widget
     */
    @Deprecated
    public void show() {
        // Scrolls the parent so the entry comes into view.
        SWTHelper.scrollToView(m_entry, getParent());
    }

    /**
     * Sets the focus to this widget
     */
    @Deprecated
    public boolean setFocus() {
        // Expands and scrolls first so the entry can take focus, then returns the entry's own
        // result.
        ensureVisible();
        return m_entry.setFocus();
    }

    /**
     * Ensures visibility of this widget.
     */
    private void ensureVisible() {
        // Ensure that all group controls of this widget are expanded/shown
        if (getParent() instanceof SWTGroup) {
            // Only a direct SWTGroup parent is expanded here.
            SWTGroup group = (SWTGroup) getParent();
            group.setExpanded(true);
        }
        show();
    }

    /**
     * Enable this widget.
     * 
     * @param enabled
     *            if enabled
     */
    @Deprecated
    public void setEnabled(boolean enabled) {
        m_entry.setEnabled(enabled);
    }

    @Deprecated
    public void setErrors(final boolean set) {
        // SWTTextController.doUpdateValidationResults pairs this with setWarnings so that at most
        // one of the two flags is on.
        if (m_entry != null) {
        m_entry.setInvalidFlag(set);
    }
    }

    @Deprecated
    public void setWarnings(final boolean set) {
        // Counterpart of setErrors for the entry's warning flag.
        if (m_entry != null) {
        m_entry.setWarningFlag(set);
    }
    }

    // --- ISWTWidget impl:
    /**
     * Returns the enablement state of this widget.
     * 
     * @return <code>true</code> if enabled, <code>false</code> otherwise
     * @see lorlara.tresos.guidedconfig.api.gui.form.ISWTWidget#isEnabled()
     */
    public boolean isEnabled() {
        return m_entry.isEnabled();
    }

    /**
     * Returns whether this widget has been disposed.
     * 
     * @return <code>true</code> if disposed, <code>false</code> otherwise
     * @see lorlara.tresos.guidedconfig.api.gui.form.ISWTWidget#isDisposed()
     */
    public boolean isDisposed() {
        // True when either the parent or the entry is disposed; every guard below relies on this.
        return m_parent.isDisposed() || m_entry.isDisposed();
    }

    public void addDragDetectListener(final DragDetectListener listener) {
        final DragDetectListener finalListener = listener;
        UI.run(new IR() {
            public void r() throws Exception {
                if (isDisposed() || m_entry.isDisposed()) {
                    return;
                }
                m_entry.addDragDetectListener(finalListener);
            }
        });
    }

    public void addFocusListener(final FocusListener listener) {
        final FocusListener finalListener = listener;
        UI.run(new IR() {
            public void r() throws Exception {
                if (isDisposed() || m_entry.isDisposed()) {
                    return;
                }
                m_entry.addFocusListener(finalListener);
            }
        });
    }

    public void addHelpListener(final HelpListener listener) {
        final HelpListener finalListener = listener;
        UI.run(new IR() {
            public void r() throws Exception {
                if (isDisposed() || m_entry.isDisposed()) {
                    return;
                }
                m_entry.addHelpListener(finalListener);
            }
        });
    }

    public void addTraverseListener(final TraverseListener listener) {
        final TraverseListener finalListener = listener;
        UI.run(new IR() {
            public void r() throws Exception {
                if (isDisposed() || m_entry.isDisposed()) {
                    return;
                }
                m_entry.addTraverseListener(finalListener);
            }
        });
    }

    public Object getData() {
        // null is passed as the fallback result, the same value the disposed branch returns.
        return UI.run(new RIR<Object>() {
            public Object rr() throws Exception {
                if (isDisposed() || m_entry.isDisposed()) {
                    return null;
                }
                return m_entry.getData();
            }
        }, null);
    }

    public Object getData(final String key) {
        final String finalKey = key;
        return UI.run(new RIR<Object>() {
            public Object rr() throws Exception {
                if (isDisposed() || m_entry.isDisposed()) {
                    return null;
                }
                return m_entry.getData(finalKey);
            }
        }, null);
    }

    public Display getDisplay() {
        // Calls the entry directly, outside UI.run and the disposal guard.
        return m_entry.getDisplay();
    }

    public Layout getLayout() {
        return UI.run(new RIR<Layout>() {
            public Layout rr() throws Exception {
                if (isDisposed() || m_entry.isDisposed()) {
                    return null;
                }
                return m_entry.getLayout();
            }
        }, null);
    }

    public Object getLayoutData() {
        return UI.run(new RIR<Object>() {
            public Object rr() throws Exception {
                if (isDisposed() || m_entry.isDisposed()) {
                    return null;
                }
                return m_entry.getLayoutData();
            }
        }, null);
    }

    public Shell getShell() {
        return UI.run(new RIR<Shell>() {
            public Shell rr() throws Exception {
                if (isDisposed() || m_entry.isDisposed()) {
                    return null;
                }
                return m_entry.getShell();
            }
        }, null);
    }

    public String getToolTipText() {
        return UI.run(new RIR<String>() {
            public String rr() throws Exception {
                if (isDisposed() || m_entry.isDisposed()) {
                    return null;
                }
                // The entry's tooltip is passed through StringUtils.formatMultipleRows before it
                // is returned.
                return StringUtils.formatMultipleRows(m_entry.getToolTipText());
            }
        }, null);
    }

    public boolean hasFocus() {
        return m_entry.hasFocus();
    }

    public boolean isVisible() {
        // Returns false rather than null when disposed, both in the guard and as the fallback.
        return UI.run(new RIR<Boolean>() {
            public Boolean rr() throws Exception {
                if (isDisposed() || m_entry.isDisposed()) {
                    return Boolean.FALSE;
                }
                return m_entry.isVisible();
            }
        }, Boolean.FALSE);
    }

    public void setVisible(boolean visible) {
        // Goes straight to the entry without UI.run, like setToolTipText.
        m_entry.setVisible(visible);
    }

    public void layout() {
        UI.run(new IR() {
            public void r() throws Exception {
                if (isDisposed() || m_entry.isDisposed()) {
                    return;
                }
                m_entry.layout();
            }
        });
    }

    public void redraw() {
        UI.run(new IR() {
            public void r() throws Exception {
                if (isDisposed() || m_entry.isDisposed()) {
                    return;
                }
                m_entry.redraw();
            }
        });
    }

    public void removeDragDetectListener(final DragDetectListener listener) {
        final DragDetectListener finalListener = listener;
        UI.run(new IR() {
            public void r() throws Exception {
                if (isDisposed() || m_entry.isDisposed()) {
                    return;
                }
                m_entry.removeDragDetectListener(finalListener);
            }
        });
    }

    public void removeFocusListener(final FocusListener listener) {
        final FocusListener finalListener = listener;
        UI.run(new IR() {
            public void r() throws Exception {
                if (isDisposed() || m_entry.isDisposed()) {
                    return;
                }
                m_entry.removeFocusListener(finalListener);
            }
        });
    }

    public void removeHelpListener(final HelpListener listener) {
        final HelpListener finalListener = listener;
        UI.run(new IR() {
            public void r() throws Exception {
                if (isDisposed() || m_entry.isDisposed()) {
                    return;
                }
                m_entry.removeHelpListener(finalListener);
            }
        });
    }

    public void removeTraverseListener(final TraverseListener listener) {
        final TraverseListener finalListener = listener;
        UI.run(new IR() {
            public void r() throws Exception {
                if (isDisposed() || m_entry.isDisposed()) {
                    return;
                }
                m_entry.removeTraverseListener(finalListener);
            }
        });
    }

    public void setData(final Object data) {
        final Object finalData = data;
        UI.run(new IR() {
            public void r() throws Exception {
                if (isDisposed() || m_entry.isDisposed()) {
                    return;
                }
                m_entry.setData(finalData);
            }
        });
    }

    public void setData(final String key, final Object value) {
        final String finalKey = key;
        final Object finalValue = value;
        UI.run(new IR() {
            public void r() throws Exception {
                if (isDisposed() || m_entry.isDisposed()) {
                    return;
                }
                m_entry.setData(finalKey, finalValue);
            }
        });
    }

    public void setLayoutData(final Object layoutData) {
        final Object finalLayoutData = layoutData;
        UI.run(new IR() {
            public void r() throws Exception {
                if (isDisposed() || m_entry.isDisposed()) {
                    return;
                }
                m_entry.setLayoutData(finalLayoutData);
            }
        });
    }

    public void setToolTipText(String text) {
        m_entry.setToolTipText(text);
    }

    public void update() {
        UI.run(new IR() {
            public void r() throws Exception {
                if (isDisposed() || m_entry.isDisposed()) {
                    return;
                }
                m_entry.update();
            }
        });
    }

    /**
     * Called by SWTTextController.doUpdateView with a non-null memento string; the value is passed
     * as both arguments of doVerifyValue.
     */
    public void handleUpdateView(String value) {
        // an invalid value is reset to the empty string instead of being shown
        if (!getValueConverter().doVerifyValue(value, value)) {
            // The reset is written to the memento through the controller. Without a controller,
            // the invalid value is just not shown.
            if (m_controller != null) {
                m_controller.doSetValue("");
            }
            return;
        }
        // Both sides are normalised to "" so that null and empty compare equal. The entry is
        // written only when the text differs: entry "10" and value "10" leave it untouched.
        String entryValue = m_entry.getValue();
        if (entryValue == null) {
            entryValue = ""; //$NON-NLS-1$
        }
        if (value == null) {
            value = ""; //$NON-NLS-1$
        }
        if (!entryValue.equals(value)) {
            m_entry.setValue(value);
        }
    }

    public void handleCancel() {
        // Drops any pending edit in the entry.
        m_entry.cancelEdit();
    }

    @Override
    public String toString() {
        return "Text( " + this.getWidgetId() + " )";
    }

    /**
     * Adapts ITextConverter to m_valueConverter for formats without a numeric converter; every
     * call reads the field at call time.
     */
    private class TextConverter implements ITextConverter {

        public String convertToData(String value) {
            return m_valueConverter.doConvertToData(value);
        }

        public String convertToView(String value) {
            return m_valueConverter.doConvertToView(value);
        }

        public void verifyValue(String original, VerifyEvent e) {
            // Checks the text as it would read after the edit. For example, original "12" with
            // start 1, end 1 and text "a" is checked as "1a2", and e.doit set to false rejects the
            // edit.
            StringBuffer buff = new StringBuffer(original);
            buff.replace(e.start, e.end, e.text);
            e.doit = verifyValue(buff.toString());
        }

        public boolean verifyValue(String value) {
            return m_valueConverter.doVerifyValue(value, value);
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

    }

    /**
     * Bridges entry events to the controller; only value changes and default requests do anything,
     * the rest are empty.
     */
    private class EditListener implements IEditListener {

        @Deprecated
        public void valueChanged(IEntry entry) {
            if (m_controller != null) {
                // The entry's current text is written to the memento through doSetValue.
                m_controller.doSetValue(entry.getValue());
            }
        }

        @Deprecated
        public void focusGained(IEntry entry) {
            // NOP
        }

        @Deprecated
        public void focusLost(IEntry entry) {
            // NOP
        }

        @Deprecated
        public void startEdit(IEntry entry) {
            // NOP
        }

        @Deprecated
        public void stopEdit(IEntry entry) {
            // NOP
        }

        @Deprecated
        public void requestSetToDefault(IEntry entry, OperationStatus status) {
            // Resetting to default writes an empty string for the widget's memento path.
            if (m_controller != null) {
                m_controller.doSetValue(""); //$NON-NLS-1$
            }
        }

        @Deprecated
        public void requestSetManuallyEdited(IEntry entry) {
            // NOP
        }

        @Deprecated
        public void requestSetAuto(IEntry entry) {
            // NOP
        }

    }

}
