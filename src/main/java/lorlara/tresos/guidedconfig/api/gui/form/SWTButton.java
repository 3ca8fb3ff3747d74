/*
 * Wraps an SWT button, built through the form toolkit, as a form widget with its own widget id, in
 * either toggle or push style. Clicks become ButtonSelectionEvents sent to the attached
 * SWTButtonController, and disposal of the button is reported to that controller as well. Most
 * getters and setters run their work through UI.run, and return early or give a default value once
 * the parent or the button is disposed. A controller must be attached before selection events
 * reach anything and before setIcon can be used.
 */
package lorlara.tresos.guidedconfig.api.gui.form;

import lorlara.tresos.guidedconfig.api.gui.eventing.ButtonSelectionEvent;
import lorlara.tresos.guidedconfig.api.gui.form.internal.ISWTWidgetElement;
import lorlara.tresos.guidedconfig.api.gui.page.AbstractPage;
import lorlara.tresos.guidedconfig.api.internal.GuidedConfigException;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.lib2.form.swt.SWTHelper;
import lorlara.tresos.lib2.form.swt.TresosFormToolkit;
import lorlara.tresos.lib2.util.StringUtils;
import lorlara.tresos.lib2.util.swt.IR;
import lorlara.tresos.lib2.util.swt.RIR;
import lorlara.tresos.lib2.util.swt.SWTUtils;
import lorlara.tresos.lib2.util.swt.UI;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.DragDetectListener;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.HelpListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Shell;

public class SWTButton implements ISWTWidget, ISWTWidgetElement {

   /**
    * These are bit flags for the constructor's flags argument. Only the toggle bit is tested, so
    * any value without bit 2 gives a push button, and 10 (2|8) still gives a toggle.
    */
   public final static int FLAGS_STYLE_TOGGLE = 2;
   public final static int FLAGS_STYLE_PUSH = 8;

   /**
    * The underlying SWT button, to which almost every method here forwards.
    */
   private Button m_entry;
   /**
    * Null until setController is called. While it is null, selections are dropped and setIcon
    * throws.
    */
   private SWTButtonController m_controller = null;
   /**
    * The parent composite. If it is disposed, isDisposed reports this widget as disposed too.
    */
   private Composite m_parent;
   private String m_widgetId;

   @Deprecated
   public SWTButton(String widgetId, Composite parent, final String text, final Image icon, int flags) {
      m_widgetId = widgetId;
      m_parent = parent;
      TresosFormToolkit formToolkit = TresosFormToolkit.get(parent.getDisplay());
      // SWT.FLAT is always set, plus SWT.TOGGLE for the toggle bit or SWT.PUSH otherwise. The
      // style is fixed once the button exists, and the later toggle checks in toggle, setPressed
      // and isPressed rely on that.
      int style = SWT.FLAT;
      if ((flags & FLAGS_STYLE_TOGGLE) != 0)
         style |= SWT.TOGGLE;
      else
         style |= SWT.PUSH;
      // With an icon the button gets no text and the image is set just after, so the icon wins
      // over the text at creation.
      m_entry = formToolkit.createButton(parent, icon == null ? text : null, style);
      if (icon != null)
         m_entry.setImage(icon);

      // Tags the SWT widget with a name built from the id; for example, id "ok" gives "button_ok".
      m_entry.setData("name", "button_" + m_widgetId);
      // Turns SWT selections into ButtonSelectionEvents for the controller. A default selection is
      // sent to the same handler, so both paths yield the same event.
      m_entry.addSelectionListener(new SelectionAdapter() {
         @Override
         public void widgetDefaultSelected(SelectionEvent e) {
            widgetSelected(e);
         }

         @Override
         public void widgetSelected(SelectionEvent e) {
            if (m_controller == null)
               return;
            // 1 for a plain press; toggle buttons report 2 (down) or 3 (up)
            int action = ButtonSelectionEvent.ACTION_PUSH;
            // SWT has already changed a toggle's selection by the time this event arrives, so a
            // toggle that has just gone down reports ACTION_ON.
            if ((m_entry.getStyle() & SWT.TOGGLE) != 0)
               action = m_entry.getSelection() ? ButtonSelectionEvent.ACTION_ON : ButtonSelectionEvent.ACTION_OFF;
            SWTButton.this.m_controller.selectionChanged(new ButtonSelectionEvent(getWidgetId(), action));
         }
      });
      // Lets the controller react when the button is disposed. Nothing is reported if no
      // controller is attached yet.
      m_entry.addDisposeListener(new DisposeListener() {
         @Override
         public void widgetDisposed(DisposeEvent e) {
            if (m_controller != null)
               m_controller.doWidgetIsDisposed();
         }
      });
      // Adds the button to the parent's keyboard tab order.
      SWTUtils.addToTabList(parent, m_entry);
   }

   @Deprecated
   public void setController(SWTButtonController controller) {
      m_controller = controller;
   }

   public SWTButtonController getController() {
      return m_controller;
   }

   /**
    * The image is loaded through the controller's page. With no controller attached, this throws
    * IllegalStateException, and an empty path fails the assertion. A missing page, or an image the
    * page can't supply, returns quietly and leaves the button unchanged.
    */
   public void setIcon(final String iconPath) throws GuidedConfigException {
      Assert.assertNotEmpty("iconPath", iconPath);

      if (m_controller == null)
         throw new IllegalStateException("controller not set");
      AbstractPage page = m_controller.getPage();
      if (page == null)
         return;
      final Image image = page.getImage(iconPath);
      if (image == null)
         return;
      UI.run(new IR() {
         @Override
         public void r() throws Exception {
            if (isDisposed() || m_entry.isDisposed())
               return;
            // The text is cleared before the image is set, so the button shows only the icon;
            // setText does the reverse.
            m_entry.setText("");
            m_entry.setImage(image);
         }
      });
   }

   /**
    * Switches the button to show text only, removing any icon. Empty text fails the assertion
    * before anything runs.
    */
   public void setText(final String text) {
      Assert.assertNotEmpty("text", text);
      final String newText = text;
      UI.run(new IR() {
         @Override
         public void r() throws Exception {
            if (isDisposed() || m_entry.isDisposed())
               return;
            m_entry.setImage(null);
            m_entry.setText(newText);
         }
      });
   }

   @Override
   public Composite getParent() {
      return m_parent;
   }

   @Override
   public String getWidgetId() {
      return m_widgetId;
   }

   public void toggle() {
      // A programmatic setSelection sends no SWT selection event, so the controller is not told of
      // this flip. Push buttons are left unchanged.
      UI.run(new IR() {
         @Override
         public void r() throws Exception {
            if (isDisposed() || m_entry.isDisposed())
               return;
            if ((m_entry.getStyle() & SWT.TOGGLE) != 0)
               m_entry.setSelection(!m_entry.getSelection());
         }
      });
   }

   /**
    * Sets an explicit pressed state. The controller uses this when restoring from a memento. It
    * has no effect on push buttons or on a disposed widget.
    */
   public void setPressed(final boolean pressed) {
      final boolean newPressed = pressed;
      UI.run(new IR() {
         @Override
         public void r() throws Exception {
            if (isDisposed() || m_entry.isDisposed())
               return;
            if ((m_entry.getStyle() & SWT.TOGGLE) != 0)
               m_entry.setSelection(newPressed);
         }
      });
   }

   /**
    * True only for a toggle button that is down and not disposed. Push buttons always give false,
    * and that is the value the controller saves.
    */
   public boolean isPressed() {
      return UI.run(new RIR<Boolean>() {
         @Override
         public Boolean rr() throws Exception {
            if (isDisposed() || m_entry.isDisposed())
               return false;
            return (m_entry.getStyle() & SWT.TOGGLE) != 0 && m_entry.getSelection();
         }
      }, false);
   }

   @Override
   @Deprecated
   public void show() {
      // Scrolls the parent so that the button comes into view.
      SWTHelper.scrollToView(m_entry, getParent());
   }

   @Deprecated
   @Override
   public boolean setFocus() {
      // Making the button visible comes first, so focus lands on a button the user can see. The
      // result is SWT's own return value from setFocus.
      ensureVisible();
      return m_entry.setFocus();
   }

   /**
    * Scrolling alone would leave a button hidden inside a collapsed SWTGroup, so the group is
    * expanded before show scrolls to it.
    */
   private void ensureVisible() {
      if (getParent() instanceof SWTGroup) {
         SWTGroup group = (SWTGroup) getParent();
         group.setExpanded(true);
      }
      show();
   }

   @Deprecated
   @Override
   public void setEnabled(final boolean enabled) {
      final boolean newEnabled = enabled;
      UI.run(new IR() {
         @Override
         public void r() throws Exception {
            m_entry.setEnabled(newEnabled);
         }
      });
   }

   @Override
   public boolean isEnabled() {
      // A disposed widget counts as disabled.
      return UI.run(new RIR<Boolean>() {
         @Override
         public Boolean rr() throws Exception {
            if (isDisposed() || m_entry.isDisposed())
               return false;
            return m_entry.isEnabled();
         }
      }, false);
   }

   @Override
   public void addDragDetectListener(final DragDetectListener listener) {
      final DragDetectListener dragListener = listener;
      UI.run(new IR() {
         @Override
         public void r() throws Exception {
            if (isDisposed() || m_entry.isDisposed())
               return;
            m_entry.addDragDetectListener(dragListener);
         }
      });
   }

   @Override
   public void addFocusListener(final FocusListener listener) {
      final FocusListener focusListener = listener;
      UI.run(new IR() {
         @Override
         public void r() throws Exception {
            if (isDisposed() || m_entry.isDisposed())
               return;
            m_entry.addFocusListener(focusListener);
         }
      });
   }

   @Override
   public void addHelpListener(final HelpListener listener) {
      final HelpListener helpListener = listener;
      UI.run(new IR() {
         @Override
         public void r() throws Exception {
            if (isDisposed() || m_entry.isDisposed())
               return;
            m_entry.addHelpListener(helpListener);
         }
      });
   }

   @Override
   public void addTraverseListener(final TraverseListener listener) {
      final TraverseListener traverseListener = listener;
      UI.run(new IR() {
         @Override
         public void r() throws Exception {
            if (isDisposed() || m_entry.isDisposed())
               return;
            m_entry.addTraverseListener(traverseListener);
         }
      });
   }

   @Override
   public Object getData() {
      return UI.run(new RIR<Object>() {
         @Override
         public Object rr() throws Exception {
            if (isDisposed() || m_entry.isDisposed())
               return null;
            return m_entry.getData();
         }
      }, null);
   }

   @Override
   public Object getData(final String key) {
      final String dataKey = key;
      return UI.run(new RIR<Object>() {
         @Override
         public Object rr() throws Exception {
            if (isDisposed() || m_entry.isDisposed())
               return null;
            return m_entry.getData(dataKey);
         }
      }, null);
   }

   @Override
   public Display getDisplay() {
      return m_entry.getDisplay();
   }

   @Override
   public Layout getLayout() {
      // The button has no children, so it reports no layout.
      return null;
   }

   @Override
   public Object getLayoutData() {
      return UI.run(new RIR<Object>() {
         @Override
         public Object rr() throws Exception {
            if (isDisposed() || m_entry.isDisposed())
               return null;
            return m_entry.getLayoutData();
         }
      }, null);
   }

   @Override
   public Shell getShell() {
      return UI.run(new RIR<Shell>() {
         @Override
         public Shell rr() throws Exception {
            if (isDisposed() || m_entry.isDisposed())
               return null;
            return m_entry.getShell();
         }
      }, null);
   }

   @Override
   public String getToolTipText() {
      return UI.run(new RIR<String>() {
         @Override
         public String rr() throws Exception {
            if (isDisposed() || m_entry.isDisposed())
               return null;
            // The stored tooltip passes through StringUtils.formatMultipleRows before it is
            // returned, so the result can differ from what setToolTipText was given.
            return StringUtils.formatMultipleRows(m_entry.getToolTipText());
         }
      }, null);
   }

   @Override
   public boolean hasFocus() {
      // Always false, whatever SWT's actual focus state is.
      return false;
   }

   @Override
   public void setVisible(boolean visible) {
      m_entry.setVisible(visible);
   }

   @Override
   public boolean isVisible() {
      return UI.run(new RIR<Boolean>() {
         @Override
         public Boolean rr() throws Exception {
            if (isDisposed() || m_entry.isDisposed())
               return false;
            return m_entry.isVisible();
         }
      }, false);
   }

   @Override
   public void layout() {
   }

   @Override
   public void pack() {
      UI.run(new IR() {
         @Override
         public void r() throws Exception {
            if (isDisposed() || m_entry.isDisposed())
               return;
            m_entry.pack();
         }
      });
   }

   @Override
   public void redraw() {
      UI.run(new IR() {
         @Override
         public void r() throws Exception {
            if (isDisposed() || m_entry.isDisposed())
               return;
            m_entry.redraw();
         }
      });
   }

   @Override
   public void removeDragDetectListener(final DragDetectListener listener) {
      final DragDetectListener dragListener = listener;
      UI.run(new IR() {
         @Override
         public void r() throws Exception {
            if (isDisposed() || m_entry.isDisposed())
               return;
            m_entry.removeDragDetectListener(dragListener);
         }
      });
   }

   @Override
   public void removeFocusListener(final FocusListener listener) {
      final FocusListener focusListener = listener;
      UI.run(new IR() {
         @Override
         public void r() throws Exception {
            if (isDisposed() || m_entry.isDisposed())
               return;
            m_entry.removeFocusListener(focusListener);
         }
      });
   }

   @Override
   public void removeHelpListener(final HelpListener listener) {
      final HelpListener helpListener = listener;
      UI.run(new IR() {
         @Override
         public void r() throws Exception {
            if (isDisposed() || m_entry.isDisposed())
               return;
            m_entry.removeHelpListener(helpListener);
         }
      });
   }

   @Override
   public void removeTraverseListener(final TraverseListener listener) {
      final TraverseListener traverseListener = listener;
      UI.run(new IR() {
         @Override
         public void r() throws Exception {
            if (isDisposed() || m_entry.isDisposed())
               return;
            m_entry.removeTraverseListener(traverseListener);
         }
      });
   }

   @Override
   public void setData(final Object data) {
      final Object newData = data;
      UI.run(new IR() {
         @Override
         public void r() throws Exception {
            if (isDisposed() || m_entry.isDisposed())
               return;
            m_entry.setData(newData);
         }
      });
   }

   @Override
   public void setData(final String key, final Object value) {
      final String dataKey = key;
      final Object dataValue = value;
      UI.run(new IR() {
         @Override
         public void r() throws Exception {
            if (isDisposed() || m_entry.isDisposed())
               return;
            m_entry.setData(dataKey, dataValue);
         }
      });
   }

   @Override
   public void setLayoutData(final Object layoutData) {
      final Object newLayoutData = layoutData;
      UI.run(new IR() {
         @Override
         public void r() throws Exception {
            if (isDisposed() || m_entry.isDisposed())
               return;
            m_entry.setLayoutData(newLayoutData);
         }
      });
   }

   @Override
   public void setToolTipText(String text) {
      m_entry.setToolTipText(text);
   }

   @Override
   public void update() {
      UI.run(new IR() {
         @Override
         public void r() throws Exception {
            if (isDisposed() || m_entry.isDisposed())
               return;
            m_entry.update();
         }
      });
   }

   @Override
   public boolean isDisposed() {
      // True when either the parent composite or the button has been disposed. The guarded methods
      // above check this first, then return early or give a default.
      return m_parent.isDisposed() || m_entry.isDisposed();
   }

   @Override
   public String toString() {
      return "SWTButton( " + getWidgetId() + " )";
   }
}
