package lorlara.tresos.guidedconfig.api.internal.shell.dialog;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Layout;

/**
 * Layout of a page container: every child fills the client area less the margins, so the pages lie
 * on top of each other and only the visible one is seen. The preferred size is the largest child
 * plus the margins, but at least the given minimum.
 */
public class PageContainerFillLayout extends Layout {

	/** The horizontal margin on each side */
	private int m_marginWidth;

	/** The vertical margin on each side */
	private int m_marginHeight;

	/** The minimum width */
	private int m_minWidth;

	/** The minimum height */
	private int m_minHeight;

	/**
	 * Creates a new instance of the class
	 *
	 * @param marginWidth the horizontal margin on each side
	 * @param marginHeight the vertical margin on each side
	 * @param minWidth the minimum width of the computed size
	 * @param minHeight the minimum height of the computed size
	 */
	public PageContainerFillLayout(int marginWidth, int marginHeight, int minWidth, int minHeight) {
		m_marginWidth = marginWidth;
		m_marginHeight = marginHeight;
		m_minWidth = minWidth;
		m_minHeight = minHeight;
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.swt.widgets.Layout#computeSize(org.eclipse.swt.widgets.Composite, int, int, boolean)
	 */
	@Override
	protected Point computeSize(Composite composite, int wHint, int hHint, boolean flushCache) {
		int childWHint = (wHint == SWT.DEFAULT) ? SWT.DEFAULT : Math.max(0, wHint - 2 * m_marginWidth);
		int childHHint = (hHint == SWT.DEFAULT) ? SWT.DEFAULT : Math.max(0, hHint - 2 * m_marginHeight);
		int width = 0;
		int height = 0;
		for (Control child : composite.getChildren()) {
			Point size = child.computeSize(childWHint, childHHint, flushCache);
			width = Math.max(width, size.x);
			height = Math.max(height, size.y);
		}
		width = Math.max(width + 2 * m_marginWidth, m_minWidth);
		height = Math.max(height + 2 * m_marginHeight, m_minHeight);
		// A given hint wins over the computed size, as SWT's own layouts do it
		return new Point(wHint == SWT.DEFAULT ? width : wHint, hHint == SWT.DEFAULT ? height : hHint);
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.swt.widgets.Layout#layout(org.eclipse.swt.widgets.Composite, boolean)
	 */
	@Override
	protected void layout(Composite composite, boolean flushCache) {
		Rectangle area = composite.getClientArea();
		int width = Math.max(0, area.width - 2 * m_marginWidth);
		int height = Math.max(0, area.height - 2 * m_marginHeight);
		for (Control child : composite.getChildren()) {
			child.setBounds(area.x + m_marginWidth, area.y + m_marginHeight, width, height);
		}
	}
}
