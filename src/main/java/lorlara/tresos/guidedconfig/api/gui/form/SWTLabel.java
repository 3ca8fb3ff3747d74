/*
 * Wraps a single SWTLabelEntry created in the given parent composite and exposes it through the
 * ISWTWidget interface by forwarding each widget call to that entry. Most forwarding methods go
 * through UI.run and first return early, or yield null or false, when either the parent or the
 * entry is already disposed. A few, such as setEnabled, setVisible and getText, call the entry
 * directly. A SWTLabelController attaches itself through setController, and the dispose listener
 * added in the constructor reports disposal of the entry to that controller. Focusing expands an
 * enclosing SWTGroup, scrolls the label into view and then focuses the entry.
 */
package lorlara.tresos.guidedconfig.api.gui.form;

import lorlara.tresos.guidedconfig.api.gui.form.internal.ISWTWidgetElement;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.lib2.form.swt.SWTHelper;
import lorlara.tresos.lib2.form.swt.SWTLabelEntry;
import lorlara.tresos.lib2.form.swt.TresosFormToolkit;
import lorlara.tresos.lib2.util.StringUtils;
import lorlara.tresos.lib2.util.swt.IR;
import lorlara.tresos.lib2.util.swt.RIR;
import lorlara.tresos.lib2.util.swt.UI;

import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.DragDetectListener;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.HelpListener;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Shell;

/**
 * Wrapper class for a label.
 */
public class SWTLabel implements ISWTWidget, ISWTWidgetElement {

  /**
   * The wrapped entry is created once in the constructor and never replaced, so every delegating
   * method targets the same instance.
   */
  private SWTLabelEntry        m_entry      = null;
  private String               m_widgetId;
  /**
   * Kept apart from the entry so that isDisposed can report disposal of the parent and
   * ensureVisible can detect an enclosing SWTGroup.
   */
  private Composite            m_parent;
  /**
   * Stays null until a controller registers, and the dispose listener checks for null before
   * notifying it.
   */
  private SWTLabelController   m_controller = null;

  /**
   * Do not use.
   * 
   * @param widgetId
   *          The ID of this widget.
   * @param parent
   *          The SWT parent of this widget.
   * @param label
   *          The text of this label. <code>null</code> is treated as an empty text.
   */
  @Deprecated
  public SWTLabel(String widgetId, Composite parent, String label) {
    super();
    // Both arguments are checked before any widget is created, so a failed check leaves no entry
    // behind in the parent.
    Assert.assertNotNull("parent", parent); //$NON-NLS-1$
    Assert.assertNotNull("widgetId", widgetId); //$NON-NLS-1$

    m_widgetId = widgetId;
    m_parent = parent;
    // A null label becomes the empty text, so the entry always receives a non-null string.
    if (label == null) {
      label = ""; //$NON-NLS-1$
    }
    final TresosFormToolkit formToolkit = TresosFormToolkit.get(parent.getDisplay());
    m_entry = new SWTLabelEntry(parent, formToolkit, label);
    // Tags the entry with a name derived from the widget ID; for widgetId "speed" the stored value
    // is "labelentry_speed".
    m_entry.setData("name", "labelentry_" + m_widgetId); //$NON-NLS-1$ //$NON-NLS-2$

    // Handle entries, that are disposed dynamically
    m_entry.addDisposeListener(new DisposeListener() {
      @Override
      public void widgetDisposed(DisposeEvent e) {
        // If the entry is disposed before any controller has registered, the notification is
        // skipped.
        if (m_controller != null) {
          m_controller.doWidgetIsDisposed();
        }
      }
    });
  }

  /**
   * Do not use.
   * 
   * @param controller
   *          the controller to set
   */
  @Deprecated
  public void setController(SWTLabelController controller) {
    // Called from the SWTLabelController constructor. A later call replaces the earlier
    // controller, so only the most recently set one is notified on disposal.
    m_controller = controller;
  }

  public SWTLabelController getController() {
    return m_controller;
  }

  /**
   * Do not use.
   * 
   * Scrolls to this label.
   */
  @Override
  @Deprecated
  public void show() {
    // Scrolls relative to the parent composite without changing focus or expanding any group;
    // ensureVisible handles expansion.
    SWTHelper.scrollToView(m_entry, getParent());
  }

  /**
   * Do not use.
   * 
   * Sets focus to the widget and scrolls to it.
   */
  @Override
  @Deprecated
  public boolean setFocus() {
    // Visibility is ensured before focusing, so a label inside a collapsed group is expanded and
    // scrolled to before the entry takes focus. The result is whatever the entry's setFocus
    // reports.
    ensureVisible();
    return m_entry.setFocus();
  }

  /**
   * Expansion comes before scrolling so that show() scrolls to the label while its group is
   * already open.
   */
  private void ensureVisible() {
    // expand the group if necessary
    if (getParent() instanceof SWTGroup) {
      SWTGroup group = (SWTGroup) getParent();
      group.setExpanded(true);
    }

    show();
  }

  /**
   * Do not use.
   */
  @Override
  @Deprecated
  public void setEnabled(boolean enabled) {
    // Unlike the guarded methods below, this method and isEnabled call the entry directly, without
    // UI.run or a disposal check.
    m_entry.setEnabled(enabled);
  }

  @Override
  public boolean isEnabled() {
    return m_entry.isEnabled();
  }

  @Override
  public boolean isDisposed() {
    // Returns true as soon as either the parent or the entry is disposed; the guarded methods use
    // this to skip work on a partly disposed widget.
    return m_parent.isDisposed() || m_entry.isDisposed();
  }

  @Override
  public void addDragDetectListener(final DragDetectListener listener) {
    final DragDetectListener f_listener = listener;
    UI.run(new IR() {
      @Override
      public void r() throws Exception {
        // Once the widget is disposed, the listener is silently not added; the same guard protects
        // every other UI.run method below.
        if (isDisposed() || m_entry.isDisposed()) {
          return;
        }
        m_entry.addDragDetectListener(f_listener);
      }
    });
  }

  @Override
  public void addFocusListener(final FocusListener listener) {
    final FocusListener f_listener = listener;
    UI.run(new IR() {
      @Override
      public void r() throws Exception {
        if (isDisposed() || m_entry.isDisposed()) {
          return;
        }
        m_entry.addFocusListener(f_listener);
      }
    });
  }

  @Override
  public void addHelpListener(final HelpListener listener) {
    final HelpListener f_listener = listener;
    UI.run(new IR() {
      @Override
      public void r() throws Exception {
        if (isDisposed() || m_entry.isDisposed()) {
          return;
        }
        m_entry.addHelpListener(f_listener);
      }
    });
  }

  @Override
  public void addTraverseListener(final TraverseListener listener) {
    final TraverseListener f_listener = listener;
    UI.run(new IR() {
      @Override
      public void r() throws Exception {
        if (isDisposed() || m_entry.isDisposed()) {
          return;
        }
        m_entry.addTraverseListener(f_listener);
      }
    });
  }

  @Override
  public Object getData() {
    return UI.run(new RIR<Object>() {
      @Override
      public Object rr() throws Exception {
        // A disposed widget yields null instead of delegating to the entry.
        if (isDisposed() || m_entry.isDisposed()) {
          return null;
        }
        return m_entry.getData();
      }
    }, null);
  }

  @Override
  public Object getData(String key) {
    final String f_key = key;
    return UI.run(new RIR<Object>() {
      @Override
      public Object rr() throws Exception {
        if (isDisposed() || m_entry.isDisposed()) {
          return null;
        }
        return m_entry.getData(f_key);
      }
    }, null);
  }

  @Override
  public Display getDisplay() {
    // This getter is not guarded by the disposal check, unlike getData, getLayout and the others.
    return m_entry.getDisplay();
  }

  @Override
  public Layout getLayout() {
    return UI.run(new RIR<Layout>() {
      @Override
      public Layout rr() throws Exception {
        if (isDisposed() || m_entry.isDisposed()) {
          return null;
        }
        return m_entry.getLayout();
      }
    }, null);
  }

  @Override
  public Object getLayoutData() {
    return UI.run(new RIR<Object>() {
      @Override
      public Object rr() throws Exception {
        if (isDisposed() || m_entry.isDisposed()) {
          return null;
        }
        return m_entry.getLayoutData();
      }
    }, null);
  }

  @Override
  public Shell getShell() {
    return UI.run(new RIR<Shell>() {
      @Override
      public Shell rr() throws Exception {
        if (isDisposed() || m_entry.isDisposed()) {
          return null;
        }
        return m_entry.getShell();
      }
    }, null);
  }

  public String getText() {
    return m_entry.getText();
  }

  @Override
  public String getToolTipText() {
    return UI.run(new RIR<String>() {
      @Override
      public String rr() throws Exception {
        if (isDisposed() || m_entry.isDisposed()) {
          return null;
        }
        // The entry's tooltip passes through StringUtils.formatMultipleRows, so the returned text
        // can differ from the text given to setToolTipText.
        return StringUtils.formatMultipleRows(m_entry.getToolTipText());
      }
    }, null);
  }

  @Override
  public boolean hasFocus() {
    // Always returns false, whatever focus state the entry itself has.
    return false;
  }

  @Override
  public boolean isVisible() {
    return UI.run(new RIR<Boolean>() {
      @Override
      public Boolean rr() throws Exception {
        if (isDisposed() || m_entry.isDisposed()) {
          // A disposed widget counts as invisible.
          return Boolean.FALSE;
        }
        return m_entry.isVisible();
      }
    }, Boolean.FALSE);
  }

  @Override
  public void setVisible(boolean visible) {
    // Calls the entry directly, without UI.run or the disposal check.
    m_entry.setVisible(visible);
  }

  @Override
  public void layout() {
    UI.run(new IR() {
      @Override
      public void r() throws Exception {
        if (isDisposed() || m_entry.isDisposed()) {
          return;
        }
        m_entry.layout();
      }
    });
  }

  @Override
  public void pack() {
    UI.run(new IR() {
      @Override
      public void r() throws Exception {
        if (isDisposed() || m_entry.isDisposed()) {
          return;
        }
        m_entry.pack();
      }
    });
  }

  @Override
  public void redraw() {
    UI.run(new IR() {
      @Override
      public void r() throws Exception {
        if (isDisposed() || m_entry.isDisposed()) {
          return;
        }
        m_entry.redraw();
      }
    });
  }

  @Override
  public void removeDragDetectListener(final DragDetectListener listener) {
    final DragDetectListener f_listener = listener;
    UI.run(new IR() {
      @Override
      public void r() throws Exception {
        if (isDisposed() || m_entry.isDisposed()) {
          return;
        }
        m_entry.removeDragDetectListener(f_listener);
      }
    });
  }

  @Override
  public void removeFocusListener(final FocusListener listener) {
    final FocusListener f_listener = listener;
    UI.run(new IR() {
      @Override
      public void r() throws Exception {
        if (isDisposed() || m_entry.isDisposed()) {
          return;
        }
        m_entry.removeFocusListener(f_listener);
      }
    });
  }

  @Override
  public void removeHelpListener(final HelpListener listener) {
    final HelpListener f_listener = listener;
    UI.run(new IR() {
      @Override
      public void r() throws Exception {
        if (isDisposed() || m_entry.isDisposed()) {
          return;
        }
        m_entry.removeHelpListener(f_listener);
      }
    });
  }

  @Override
  public void removeTraverseListener(final TraverseListener listener) {
    final TraverseListener f_listener = listener;
    UI.run(new IR() {
      @Override
      public void r() throws Exception {
        if (isDisposed() || m_entry.isDisposed()) {
          return;
        }
        m_entry.removeTraverseListener(f_listener);
      }
    });
  }

  @Override
  public void setData(final Object data) {
    final Object f_data = data;
    UI.run(new IR() {
      @Override
      public void r() throws Exception {
        if (isDisposed() || m_entry.isDisposed()) {
          return;
        }
        m_entry.setData(f_data);
      }
    });
  }

  @Override
  public void setData(final String key, final Object value) {
    final String f_key = key;
    final Object f_value = value;
    UI.run(new IR() {
      @Override
      public void r() throws Exception {
        if (isDisposed() || m_entry.isDisposed()) {
          return;
        }
        m_entry.setData(f_key, f_value);
      }
    });
  }

  @Override
  public void setLayoutData(Object layoutData) {
    final Object f_layoutData = layoutData;
    UI.run(new IR() {
      @Override
      public void r() throws Exception {
        if (isDisposed() || m_entry.isDisposed()) {
          return;
        }
        m_entry.setLayoutData(f_layoutData);
      }
    });
  }

  @Override
  public void setToolTipText(String text) {
    // The stored text is returned by getToolTipText only after row formatting.
    m_entry.setToolTipText(text);
  }

  @Override
  public void update() {
    UI.run(new IR() {
      @Override
      public void r() throws Exception {
        if (isDisposed() || m_entry.isDisposed()) {
          return;
        }
        m_entry.update();
      }
    });
  }

  @Override
  public Composite getParent() {
    // Returns the composite passed to the constructor, even after it has been disposed.
    return m_parent;
  }

  @Override
  public String getWidgetId() {
    return m_widgetId;
  }

  @Override
  public String toString() {
    // For widget ID "speed" this returns "Label( speed )".
    return "Label( " +getWidgetId() + " )";
  }

}
