package lorlara.tresos.guidedconfig.api.gui.form.internal;

import org.eclipse.swt.events.DragDetectListener;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.HelpListener;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Shell;

/**
 * Gives access to a part of the SWT infrastructure of a widget element.
 *
 */
public interface ISWTWidgetElement {

	/**
	 * Apart from show(), each member has the name and signature of an SWT Control method, so an
	 * element can be handled like a control through this interface.
	 */
	void show();

	/**
	 * Sets the input focus to widget if possible.
	 * <p>
	 * Note: Due to a restriction on some platforms, the widget can be enabled but
     * not visible. It is also possible that a widget can be visible but not
     * enabled. If this is the case, setFocus will have no effect.
	 * </p>
	 * 
	 * @return <code>true</code> if the control got focus, and <code>false</code> if it was unable to.
	 * @see #setEnabled(boolean)
	 */
	boolean setFocus();

	void setEnabled(boolean enable);

	boolean isEnabled();

	void addDragDetectListener(DragDetectListener listener);

	void addFocusListener(FocusListener listener);

	void addHelpListener(HelpListener listener);

	void addTraverseListener(TraverseListener listener);

	void removeDragDetectListener(DragDetectListener listener);

	void removeFocusListener(FocusListener listener);

	void removeHelpListener(HelpListener listener);

	void removeTraverseListener(TraverseListener listener);

	/**
	 * getData() and setData(Object) hold one untyped value. The keyed variants hold further values
	 * per string key.
	 */
	public Object getData();

	public Object getData(String key);

	public Display getDisplay();

	public Layout getLayout();

	public Object getLayoutData();

	public Shell getShell();

	public String getToolTipText();

	public boolean hasFocus();

	public boolean isVisible();

	public void setVisible(boolean visible);

	public void layout();

	public void pack();

	public void redraw();

	public void setData(Object data);

	public void setData(String key, Object data);

	public void setLayoutData(Object layoutData);

	public void setToolTipText(String text);

	public void update();

	/**
	 * Once an element may have been disposed, check this before calling the other members.
	 */
	public boolean isDisposed();
	/**
	 * String representation for debugging
	 * @return
	 */
	@Override
	public String toString();

}
