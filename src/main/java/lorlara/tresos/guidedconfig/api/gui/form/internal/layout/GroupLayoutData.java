/*
 * Holds the layout settings of a group form element: the WidgetFactory.GroupLayout it uses and the
 * GridData applied to the group itself. getLayout builds the group's GridLayout from the stored
 * layout type. getLayoutData builds GridData for whichever layout type it is given, independent of
 * the stored one.
 */
package lorlara.tresos.guidedconfig.api.gui.form.internal.layout;

import lorlara.tresos.guidedconfig.api.gui.WidgetFactory;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;

/**
 * Internal helper class for storing data of a GroupFormElement.
 */
public class GroupLayoutData {

	/**
	 * Default number of columns of a vertical group layout.
	 */
	public static final int DEFAULT_VERTICAL_LAYOUT_SIZE = 4;

	/**
	 * Column count that getLayout uses for vertical groups; nothing in this class changes it, so
	 * it stays at DEFAULT_VERTICAL_LAYOUT_SIZE.
	 */
	private int m_verticalLayoutWidth = DEFAULT_VERTICAL_LAYOUT_SIZE;
	
	private WidgetFactory.GroupLayout m_layout = WidgetFactory.GroupLayout.VERTICAL;
	/**
	 * The default fills both directions but grabs extra space only horizontally.
	 */
	private GridData m_groupLayoutData = new GridData(GridData.FILL, GridData.FILL, true, false);
	
	public GroupLayoutData() {
	}
	
	public GroupLayoutData(WidgetFactory.GroupLayout layout, GridData groupLayoutData) {
		m_layout = layout;
		m_groupLayoutData = groupLayoutData;
	}
	
	public WidgetFactory.GroupLayout getLayoutType() {
		return m_layout;
	}
	
	/**
	 * Vertical children span DEFAULT_VERTICAL_LAYOUT_SIZE columns and horizontal children span
	 * one; both fill horizontally and align to the top.
	 */
	public GridData getLayoutData(WidgetFactory.GroupLayout layoutType) {
		if (layoutType == WidgetFactory.GroupLayout.VERTICAL) {
			return new GridData(GridData.FILL, GridData.BEGINNING, true, false, DEFAULT_VERTICAL_LAYOUT_SIZE, 1);
		} else if (layoutType == WidgetFactory.GroupLayout.HORIZONTAL) {
			return new GridData(GridData.FILL, GridData.BEGINNING, true, false, 1, 1);
		}
		return new GridData(4);
	}
	
	public void setGroupLayoutData(GridData groupLayoutData) {
		m_groupLayoutData = groupLayoutData;
	}
	
	public GridData getGroupLayoutData() {
		return m_groupLayoutData;
	}
	
	public GridLayout getLayout(int spans) {
		// With spans 3, a horizontal group gets 3 columns, while a vertical group gets 4 whatever
		// spans is; columns are not forced to equal width.
		return new GridLayout(m_layout == WidgetFactory.GroupLayout.VERTICAL ? m_verticalLayoutWidth : spans, false);
	}
	
}
