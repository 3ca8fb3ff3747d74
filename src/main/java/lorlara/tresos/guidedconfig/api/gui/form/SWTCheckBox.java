/*
 * Wraps a library checkbox entry so that a guided-configuration form can show a boolean memento
 * value and write user changes back through an attached SWTCheckBoxController. User actions reach
 * the controller from the entry's selection listener and from the inner EditListener; the
 * controller pushes stored values back in through handleUpdateView and discards pending edits
 * through handleCancel. Text passing between the entry and the stored data goes through the
 * replaceable ValueConverter, which the inner TextConverter reads at each call. Most delegate
 * operations run their body through UI.run and return early or yield a default once the widget is
 * disposed. The constructor installs a default converter before any controller is attached,
 * because setController calls doInit on whatever converter is current.
 */
package lorlara.tresos.guidedconfig.api.gui.form;

import lorlara.tresos.guidedconfig.api.gui.eventing.CheckboxSelectionEvent;
import lorlara.tresos.guidedconfig.api.gui.form.internal.ISWTWidgetElement;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.lib2.form.swt.IEditListener;
import lorlara.tresos.lib2.form.swt.IEntry;
import lorlara.tresos.lib2.form.swt.ITextConverter;
import lorlara.tresos.lib2.form.swt.SWTCheckboxEntry;
import lorlara.tresos.lib2.form.swt.SWTHelper;
import lorlara.tresos.lib2.form.swt.TresosFormToolkit;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.StringUtils;
import lorlara.tresos.lib2.util.converters.BooleanValues;
import lorlara.tresos.lib2.util.swt.IR;
import lorlara.tresos.lib2.util.swt.RIR;
import lorlara.tresos.lib2.util.swt.SWTUtils;
import lorlara.tresos.lib2.util.swt.UI;

import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.DragDetectListener;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.HelpListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Shell;

/**
 * Represents a check-box of an SWT ScrolledForm.
 * <br/>
 * The SWT checkbox is based on a tresos SWTCheckboxEntry.
 * <br/>
 * This class contains a checkbox widget controller to handle the user events and
 * setting memento's as well as receiving the memento information.
 */
public class SWTCheckBox implements ISWTWidget, ISWTWidgetElement {

    /**
     * The wrapped library entry to which every widget operation here delegates; it is assigned
     * once in the constructor and never replaced.
     */
    private SWTCheckboxEntry m_entry;

    /**
     * Identifies this checkbox in selection events and controller lookups, and is the suffix of
     * every "name" data value set in the constructor.
     */
    private String m_widgetId;

    /**
     * Kept apart from the entry so isDisposed can check both, and so ensureVisible can test
     * whether the parent is an SWTGroup that must be expanded.
     */
    private Composite m_parent;

    /**
     * Stays null until setController runs, and every callback checks for null, so user actions
     * before that point reach no controller and write nothing.
     */
    private SWTCheckBoxController m_controller = null;

    /**
     * Starts as a BooleanValueConverter; TextConverter reads this field on each conversion, so a
     * replacement takes effect on the next conversion.
     */
    private ValueConverter m_valueConverter;

    /**
     * Creates a checkbox widget.
     * @param widgetId the widget id.
     * @param parent the widget's parent.
     */
    @Deprecated
    public SWTCheckBox(String widgetId, Composite parent) {
        m_widgetId = widgetId;
        m_parent = parent;

        // init entry
        TresosFormToolkit formToolkit = TresosFormToolkit.get(parent.getDisplay());
        // The entry is built with the form toolkit of the parent's display so it shares that
        // toolkit's look with the other form entries.
        m_entry = new SWTCheckboxEntry(parent, formToolkit, null, null);
        // The selection listener turns each click into a CheckboxSelectionEvent that carries the
        // widget id and the checked state read at the moment of the event.
        m_entry.getWidget().addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetDefaultSelected(SelectionEvent e) {
                // Default selection is routed through widgetSelected, so both kinds of selection
                // report the same event to the controller.
                widgetSelected(e);
            }

            @Override
            public void widgetSelected(SelectionEvent e) {
                // Selections made before a controller is attached are dropped without error.
                if (m_controller == null) return;
                m_controller.selectionChanged(
                        new CheckboxSelectionEvent(
                                    getWidgetId(),
                                    m_entry.getWidget().getSelection()
                                )
                );
            }
        });
        // Value changes are sent to the controller through EditListener, which converts the
        // entry's value into a boolean memento write.
        m_entry.setEditListener(new EditListener());
        
        // notify the controller when the entry is disposed
        m_entry.addDisposeListener(new DisposeListener() {
            @Override
            public void widgetDisposed(DisposeEvent e) {
                if (m_controller != null){
                    // Passes disposal on to the controller, if one is attached, so it can react to
                    // the entry going away.
                    m_controller.doWidgetIsDisposed();
                }
            }
        });
        
        // init data
        m_entry.setValue(Boolean.FALSE.toString());

        // set names
        m_entry.setData("name", "checkentry_" + m_widgetId);
        // Each part gets a prefixed name; for widget id "foo" the names are "checkentry_foo",
        // "state_foo" and "checkbox_foo", plus "calc_foo" when a calc button exists.
        m_entry.getStateSwitchIcon().setData("name", "state_" + m_widgetId);
        m_entry.getWidget().setData("name", "checkbox_" + m_widgetId);
        // The entry may have no calc button, so naming it is skipped in that case.
        if (m_entry.getCalcButton() != null) {
            m_entry.getCalcButton().getButton().setData("name", "calc_" + m_widgetId);
        }

        // set default converter
        setValueConverter(getDefaultValueConverter());

        // register tab handling
        SWTUtils.addToTabList(parent, m_entry);
    }

    /**
     * A new BooleanValueConverter instance is returned on each call.
     */
    private ValueConverter getDefaultValueConverter() {
        return new BooleanValueConverter();
    }

    /**
     * Every call creates a new TextConverter, and setValueConverter installs a fresh one on the
     * entry each time.
     */
    private ITextConverter getTextConverter() {
        return new TextConverter();
    }

    /**
     * Sets the controller for this checkbox
     * @param controller the controller
     */
    @Deprecated
    public void setController(SWTCheckBoxController controller) {
        m_controller = controller;
        // doInit is called after the controller field is set, so the converter receives this
        // checkbox with its controller already in place; converters set later through
        // setValueConverter are not passed to doInit here.
        m_valueConverter.doInit(this);
    }


    /**
     * Gets the checkbox controller.
     * @return the checkbox controller.
     */
    public SWTCheckBoxController getController() {
        return this.m_controller;
    }

    /**
     * Sets the value converter.<br/>
     * When the GUI-Entry changes its state, listeners are informed using this converter.<br/>
     * If any other registered listener sets the memento, update process calls the converter back.<br/>
     * Use this to set a different converter for the checkbox (e.g. for invert the meaning of true and false).
     * @param valueConverter The value converter to set. Not null.
     */
    public void setValueConverter(ValueConverter valueConverter) {
        // A null converter is rejected here, before the field changes.
        Assert.assertNotNull("valueConverter", valueConverter);

        m_valueConverter = valueConverter;
        // The entry gets a new TextConverter bound to the updated field, so later conversions and
        // verifications use the new converter.
        m_entry.setConverter(getTextConverter());
    }

    /**
     * Gets the currently set value Converter.
     * @return The value converter.
     */
    public ValueConverter getValueConverter() {
        return m_valueConverter;
    }

    @Override
    public Composite getParent() {
        return m_parent;
    }

    @Override
    public String getWidgetId() {
        return m_widgetId;
    }

    // WIDGET SPECIFIC OPERATIONS

    @Override
    @Deprecated
    public void show() {
        // Scrolls the parent so the entry is in view.
        SWTHelper.scrollToView(m_entry, getParent());
    }

    @Override
    @Deprecated
    public boolean setFocus() {
        // preconditions
        ensureVisible();

        // The focus call runs through UI.run with Boolean.FALSE as the default result, after
        // ensureVisible has already expanded and scrolled.
        return UI.run(new RIR<Boolean>() {
            @Override
            public Boolean rr() throws Exception {
                return new Boolean(m_entry.setFocus());
            }
        }, Boolean.FALSE);
    }

    private void ensureVisible() {
        // When the checkbox sits in an SWTGroup, the group is expanded before show scrolls to the
        // entry.
        if (getParent() instanceof SWTGroup) {
            SWTGroup group = (SWTGroup) getParent();
            group.setExpanded(true);
        }
        show();
    }

    @Override
    @Deprecated
    public void setEnabled(final boolean enabled) {
        // Enablement is set through UI.run without a disposed check, unlike the guarded delegates
        // below.
        UI.run(new IR() {
            @Override
            public void r() throws Exception {
                m_entry.setEnabled(enabled);
            }
        });
    }

    @Override
    public boolean isEnabled() {
        return UI.run(new RIR<Boolean>() {
            @Override
            public Boolean rr() throws Exception {
               return new Boolean(m_entry.isEnabled());
            }
        }, Boolean.FALSE);
    }

    /**
     * Sets whether the SWTCheckboxEntry has an error.
     *
     * @param error whether the SWTCheckboxEntry has an error
     */
    @Deprecated
    public void setErrors(boolean error) {
        // Guarded against a missing entry; the flag drives the entry's error marking that the
        // controller sets from validation severity.
        if (m_entry != null) {
            m_entry.setInvalidFlag(error);
        }
    }

    /**
     * Sets whether the SWTCheckboxEntry has a warning.
     * @param warning whether the SWTCheckboxEntry has a warning
     */
    @Deprecated
    public void setWarnings(boolean warning) {
        if (m_entry != null) {
            m_entry.setWarningFlag(warning);
        }
    }

    /**
     * Sets the value of the widget<br/>
     * Do not call this method from the outside! Use the controller instead.
     * @param value The new value of the checkbox.
     */
    @Deprecated
    public void setValue(String value) {
        // Writes straight to the entry, with none of the verification or equality check that
        // handleUpdateView applies.
        m_entry.setValue(value);
    }

    // SWT DELEGATE OPERATIONS

    @Override
    public void addDragDetectListener(final DragDetectListener listener) {
        final DragDetectListener f_listener = listener;
    	UI.run(new IR(){
			@Override
			public void r() throws Exception {
			    // Each guarded delegate returns without effect once either the parent or the entry
			    // is disposed.
			    if (isDisposed() || m_entry.isDisposed()) return;
				m_entry.addDragDetectListener(f_listener);
			}
    		
    	});
    }

    @Override
    public void addFocusListener(final FocusListener listener) {
        final FocusListener f_listener = listener;
    	UI.run(new IR(){
			@Override
			public void r() throws Exception {
			    if (isDisposed() || m_entry.isDisposed()) return;
				m_entry.addFocusListener(f_listener);
			}
    		
    	});
    }

    @Override
    public void addHelpListener(final HelpListener listener) {
        final HelpListener f_listener = listener;
    	UI.run(new IR(){
			@Override
			public void r() throws Exception {
                if (isDisposed() || m_entry.isDisposed()) return;
				m_entry.addHelpListener(f_listener);
			}
    		
    	});
    }

    @Override
    public void addTraverseListener(final TraverseListener listener) {
        final TraverseListener f_listener = listener;
    	UI.run(new IR(){
			@Override
			public void r() throws Exception {
                if (isDisposed() || m_entry.isDisposed()) return;
				m_entry.addTraverseListener(f_listener);
			}
    		
    	});
    }

    @Override
    public Object getData() {
        return UI.run(new RIR<Object>(){
            @Override
            public Object rr() throws Exception {
                // Getters return their default value (null here) when the widget is disposed,
                // matching the default passed to UI.run.
                if (isDisposed() || m_entry.isDisposed()) return null;
                return m_entry.getData();
            }
            
        },null);
    }

    @Override
    public Object getData(final String key) {
        final String f_key = key;
        return UI.run(new RIR<Object>(){
            @Override
            public Object rr() throws Exception {
                if (isDisposed() || m_entry.isDisposed()) return null;
                return m_entry.getData(f_key);
            }
            
        },null);
    }

    @Override
    public Display getDisplay() {
        // Read directly, without UI.run or a disposed check.
        return m_entry.getDisplay();
    }

    @Override
    public Layout getLayout() {
        return UI.run(new RIR<Layout>(){
            @Override
            public Layout rr() throws Exception {
                if (isDisposed() || m_entry.isDisposed()) return null;
                return m_entry.getLayout();
            }
            
        },null);
    }

    @Override
    public Object getLayoutData() {
        return UI.run(new RIR<Object>(){
            @Override
            public Object rr() throws Exception {
                if (isDisposed() || m_entry.isDisposed()) return null;
                return m_entry.getLayoutData();
            }
            
        },null);
    }

    @Override
    public Shell getShell() {
        return UI.run(new RIR<Shell>(){
            @Override
            public Shell rr() throws Exception {
                if (isDisposed() || m_entry.isDisposed()) return null;
                return m_entry.getShell();
            }
        },null);
    }

    @Override
    public String getToolTipText() {
        return UI.run(new RIR<String>(){
            @Override
            public String rr() throws Exception {
                // For a disposed widget this returns null before the text is formatted into
                // multiple rows.
                if (isDisposed() || m_entry.isDisposed()) return null;

                // fix long tooltips by formatting as multi-line
                return StringUtils.formatMultipleRows(m_entry.getToolTipText());
            }
        },null);
    }

    @Override
    public boolean hasFocus() {
        // Answered directly by the entry, outside UI.run.
        return m_entry.hasFocus();
    }

    @Override
    public void setVisible(boolean visible) {
        // Applied directly, without UI.run or a disposed check.
        m_entry.setVisible(visible);
    }

    @Override
    public boolean isVisible() {
        return UI.run(new RIR<Boolean>() {
            @Override
            public Boolean rr() throws Exception {
                // A disposed widget is reported as not visible rather than raising an error.
                if (isDisposed() || m_entry.isDisposed()) return Boolean.FALSE;
                return m_entry.isVisible();
            }
        },Boolean.FALSE);
    }

    @Override
    public void layout() {
        UI.run(new IR(){
            @Override
            public void r() throws Exception {
                if (isDisposed() || m_entry.isDisposed()) return;
                m_entry.layout();
            }
        });
    }

    @Override
    public void pack() {
        UI.run(new IR(){
            @Override
            public void r() throws Exception {
                if (isDisposed() || m_entry.isDisposed()) return;
                m_entry.pack();
            }
        });
    }

    @Override
    public void redraw() {
        UI.run(new IR(){
            @Override
            public void r() throws Exception {
                if (isDisposed() || m_entry.isDisposed()) return;
                m_entry.redraw();
            }
        });
    }

    @Override
    public void removeDragDetectListener(final DragDetectListener listener) {
        final DragDetectListener f_listener = listener;
        UI.run(new IR(){
            @Override
            public void r() throws Exception {
                if (isDisposed() || m_entry.isDisposed()) return;
                m_entry.removeDragDetectListener(f_listener);
            }
        });
    }

    @Override
    public void removeFocusListener(final FocusListener listener) {
        final FocusListener f_listener = listener;
        UI.run(new IR(){
            @Override
            public void r() throws Exception {
                if (isDisposed() || m_entry.isDisposed()) return;
                m_entry.removeFocusListener(f_listener);
            }
        });
    }

    @Override
    public void removeHelpListener(final HelpListener listener) {
        final HelpListener f_listener = listener;
        UI.run(new IR(){
            @Override
            public void r() throws Exception {
                if (isDisposed() || m_entry.isDisposed()) return;
                m_entry.removeHelpListener(f_listener);
            }
        });
    }

    @Override
    public void removeTraverseListener(final TraverseListener listener) {
        final TraverseListener f_listener = listener;
        UI.run(new IR(){
            @Override
            public void r() throws Exception {
                if (isDisposed() || m_entry.isDisposed()) return;
                m_entry.removeTraverseListener(f_listener);
            }
        });
    }

    @Override
    public void setData(final Object data) {
        final Object f_data = data;
        UI.run(new IR(){
            @Override
            public void r() throws Exception {
                if (isDisposed() || m_entry.isDisposed()) return;
                m_entry.setData(f_data);
            }
        });
    }

    @Override
    public void setData(final String key, final Object value) {
        final String f_key = key;
        final Object f_value = value;
        UI.run(new IR(){
            @Override
            public void r() throws Exception {
                if (isDisposed() || m_entry.isDisposed()) return;
                m_entry.setData(f_key,f_value);
            }
        });
    }

    @Override
    public void setLayoutData(final Object layoutData) {
        final Object f_layoutData = layoutData;
        UI.run(new IR(){
            @Override
            public void r() throws Exception {
                if (isDisposed() || m_entry.isDisposed()) return;
                m_entry.setLayoutData(f_layoutData);
            }
        });
    }

    @Override
    public void setToolTipText(final String text) {
        final String f_text = text;
        UI.run(new IR(){
            @Override
            public void r() throws Exception {
                // The tooltip is set without the disposed check used by the other setters.
                m_entry.setToolTipText(f_text);
            }
        });
        
    }

    @Override
    public void update() {
        UI.run(new IR(){
            @Override
            public void r() throws Exception {
                if (isDisposed() || m_entry.isDisposed()) return;
                m_entry.update();
            }
        });
    }

    /**
     * @return whether parent or entry is disposed
     */
    @Override
    public boolean isDisposed() {
        // True as soon as either the parent or the entry is disposed; the guarded delegates and
        // the controller rely on this check.
        return m_parent.isDisposed() || m_entry.isDisposed();
    }

    /**
     * Method used by the controller to set the value of the checkbox.<br/>
     * @param value The value to set the checkbox to
     */
    public void handleUpdateView(String value) {
        // handle illegal values
        if (!getValueConverter().doVerifyValue(value, value)){
            // A value the converter rejects is not shown; instead the controller, if present,
            // writes false to the memento. Verification runs on the raw value, before null is
            // replaced by an empty string.
            if (m_controller!=null){
                m_controller.doSetValue(false);
            }
            return;
        }

        // check if a update is required
        String entryValue = m_entry.getValue();
        // Null on either side is treated as an empty string, so a null entry value compared with
        // "" counts as equal and no update happens.
        if (entryValue == null)
            entryValue = "";
        if (value == null)
            value = "";
        // If the entry already holds this value, setValue is skipped and the entry is left
        // untouched.
        if (entryValue.equals( value))
            return;

        m_entry.setValue(value);
    }

    /**
     * Method used by the controller to handle cancel GUI update request.<br/>
     * This method synchronizes the GUI memento value which has been entered by the user
     * with the original memento value.
     */
    public void handleCancel() {
        // Delegates to the entry's cancelEdit, which the controller calls from doUpdateData.
        m_entry.cancelEdit();
    }

    /**
     * Returns a string representation of this checkbox.
     */
    @Override
    public String toString() {
        return "CheckBox( " + getWidgetId() + " )";
    }

    // Inner classes ==========================================================================

    private class TextConverter implements ITextConverter{
        @Override
        public String convertToData(String value){
            // Both conversions read m_valueConverter at call time, so they follow a converter
            // replaced later.
            return m_valueConverter.doConvertToData(value);
        }

        @Override
        public String convertToView(String value){
            return m_valueConverter.doConvertToView(value);
        }

        @Override
        public void verifyValue(String original, VerifyEvent e) {
            // Builds the text as it would be after the edit: the range from start to end is
            // replaced with the typed text, so "tru" with start 3, end 3 and text "e" becomes
            // "true".
            StringBuffer buff = new StringBuffer( original);
            buff.replace( e.start, e.end, e.text);
            // The edit is allowed only if the converter accepts the resulting text.
            e.doit = verifyValue(buff.toString());
        }

        @Override
        public boolean verifyValue(String value) {
            // The same value is passed to both arguments of doVerifyValue, as in handleUpdateView.
            return m_valueConverter.doVerifyValue(value, value);
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // everything is done by super
            return super.clone();
        }
    }

    /**
     * Only valueChanged and requestSetToDefault act; the remaining callbacks are empty.
     */
    @SuppressWarnings("synthetic-access")
    private class EditListener implements IEditListener {
        @Override
        @Deprecated
        public void focusGained(IEntry entry) {
        }

        @Override
        @Deprecated
        public void focusLost(IEntry entry) {
        }

        @Override
        @Deprecated
        public void requestSetAuto(IEntry entry) {
        }

        @Override
        @Deprecated
        public void requestSetManuallyEdited(IEntry entry) {
        }

        @Override
        @Deprecated
        public void valueChanged(IEntry entry) {
            if (m_controller != null) {
                // Only an entry value equal to the BooleanValues true constant maps to true; any
                // other value, null included, writes false.
                m_controller.doSetValue(BooleanValues.VALUE_ATTRIBUTE_VALUE_TRUE.equals(entry.getValue()));
            }
        }

        @Override
        @Deprecated
        public void startEdit(IEntry entry) {
        }

        @Override
        @Deprecated
        public void stopEdit(IEntry entry) {
        }

        @Override
        @Deprecated
        public void requestSetToDefault(IEntry entry, OperationStatus status) {
            // Resetting to default always writes false to the memento through the controller.
            if (m_controller != null) {
                m_controller.doSetValue(false);
            }
        }
    }
}
