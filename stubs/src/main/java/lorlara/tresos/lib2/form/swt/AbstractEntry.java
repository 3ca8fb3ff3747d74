// Stand-in for the host tool's API: common part of the form entries. Only members the plug-in calls.
package lorlara.tresos.lib2.form.swt;

import java.util.Objects;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

import lorlara.tresos.lib2.util.OperationStatus;

/**
 * A composite of a state switch icon, an optional label and the edit widget. It keeps the
 * committed value in data form; the widget shows it through the text converter.
 */
abstract class AbstractEntry extends Composite implements IEntry {

    private final StateSwitchIcon m_icon;

    private final int m_format;

    private IEditListener m_listener;

    private ITextConverter m_converter;

    private String m_value;

    private boolean m_invalid;

    private boolean m_warning;

    private boolean m_editing;

    /** True while the widget is written from the value, so its events are no edits. */
    boolean m_showing;

    AbstractEntry(Composite parent, TresosFormToolkit toolkit, int format, String label, StateSwitchItem[] stateItems) {
        super(parent, SWT.NONE);
        m_format = format;
        toolkit.adapt(this);
        GridLayout layout = new GridLayout(label != null ? 3 : 2, false);
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        setLayout(layout);
        m_icon = toolkit.getSwitchIcon(this, SWTHelper.getTypeImage(format), stateItems, true);
        if (label != null) {
            toolkit.createLabel(this, label);
        }
    }

    /** Lays out the subclass's widget (width > 0: its width hint) and reports its focus. */
    void init(Control widget, int width) {
        GridData data = new GridData(SWT.FILL, SWT.CENTER, true, false);
        if (width > 0) {
            data.widthHint = width;
        }
        widget.setLayoutData(data);
        widget.addListener(SWT.FocusIn, e -> {
            if (m_listener != null) {
                m_listener.focusGained(this);
            }
        });
        widget.addListener(SWT.FocusOut, e -> {
            if (m_listener != null) {
                m_listener.focusLost(this);
            }
        });
    }

    /** The edit widget. */
    public abstract Control getWidget();

    /** Shows text (view form) in the widget. */
    abstract void show(String text);

    /** @return whether the edit widget has the keyboard focus */
    public boolean hasFocus() {
        return getWidget().isFocusControl();
    }

    public void setEditListener(IEditListener listener) {
        m_listener = listener;
    }

    public void setConverter(ITextConverter converter) {
        m_converter = converter;
        refreshComponent();
    }

    ITextConverter getConverter() {
        return m_converter;
    }

    public StateSwitchIcon getStateSwitchIcon() {
        return m_icon;
    }

    /** The stand-in entries have no calculator button: always null. */
    public IEntry.CalcButton getCalcButton() {
        return null;
    }

    @Override
    public String getValue() {
        return m_value;
    }

    @Override
    public void setValue(String value) {
        m_value = value;
        refreshComponent();
    }

    /** Shows the committed value again, dropping what was typed since. */
    public void cancelEdit() {
        refreshComponent();
        stopEdit();
    }

    /** Shows the committed value and the error/warning state. */
    public void refreshComponent() {
        if (isDisposed()) {
            return;
        }
        String view = m_value == null ? "" : m_converter != null ? m_converter.convertToView(m_value) : m_value; //$NON-NLS-1$
        m_showing = true;
        try {
            show(view == null ? "" : view); //$NON-NLS-1$
        } finally {
            m_showing = false;
        }
        String marker = SWTHelper.getErrorMarker(m_invalid, m_warning);
        m_icon.setImage(SWTHelper.getOverlayImage(SWTHelper.getTypeImage(m_format), null, null, marker, null));
    }

    /** Takes the shown state as the new start: no edit is pending any more. */
    public void doSaveState() {
        m_editing = false;
    }

    public void setInvalidFlag(boolean invalid) {
        m_invalid = invalid;
        refreshComponent();
    }

    public void setWarningFlag(boolean warning) {
        m_warning = warning;
        refreshComponent();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        getWidget().setEnabled(enabled);
        m_icon.setEnabled(enabled);
    }

    @Override
    public void setToolTipText(String text) {
        super.setToolTipText(text);
        getWidget().setToolTipText(text);
    }

    /** The widget's text changed by the user. */
    void startEdit() {
        if (!m_showing && !m_editing) {
            m_editing = true;
            if (m_listener != null) {
                m_listener.startEdit(this);
            }
        }
    }

    /** Commits text (view form): a changed data value goes to the edit listener. */
    void commit(String text) {
        if (m_showing) {
            return;
        }
        String value = m_converter != null ? m_converter.convertToData(text) : text;
        boolean changed = !Objects.equals(value, m_value == null ? "" : m_value); //$NON-NLS-1$
        if (changed) {
            m_value = value;
            if (m_listener != null) {
                m_listener.valueChanged(this);
            }
        }
        stopEdit();
    }

    private void stopEdit() {
        if (m_editing) {
            m_editing = false;
            if (m_listener != null) {
                m_listener.stopEdit(this);
            }
        }
    }

    /** Passes a request of the state menu (one of the factory's actions) to the edit listener. */
    void request(int action) {
        if (m_listener == null) {
            return;
        }
        if (action == SWTTextStateSwitchActionFactory.ACTION_DEFAULT) {
            m_listener.requestSetToDefault(this, OperationStatus.getOkStatus());
        } else if (action == SWTTextStateSwitchActionFactory.ACTION_MANUAL) {
            m_listener.requestSetManuallyEdited(this);
        } else {
            m_listener.requestSetAuto(this);
        }
    }
}
