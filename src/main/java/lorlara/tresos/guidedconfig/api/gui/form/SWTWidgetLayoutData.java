package lorlara.tresos.guidedconfig.api.gui.form;

import lorlara.tresos.guidedconfig.api.gui.WidgetFactory;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;

/**
 * 
 * Holds the GridData of a widget for the horizontal and the vertical group layout.
 * <br/>
 * The horizontal GridData is used with {@link WidgetFactory.GroupLayout#HORIZONTAL},
 * the vertical GridData otherwise.
 * <br/>
 *
 *
 */
public class SWTWidgetLayoutData
{
	/**
	 * The setters ignore null, so once set, a GridData can only be replaced and never cleared.
	 * Passing null to the two-argument constructor leaves the field null.
	 */
	private GridData m_vertical;
	private GridData m_horizontal;

	/**
	 * Constructor. Initializes both the horizontal and vertical GridData for a widget.
	 * The horizontal GridData spans one column, the vertical GridData spans three columns.
	 */
	public SWTWidgetLayoutData()
	{
		// create horizontal, vertical
		setHorizontalGridData(new GridData(SWT.BEGINNING, SWT.CENTER,false,false,1,1));
		// Both defaults align left and centre vertically and grab no extra space. The vertical one
		// spans three columns and the horizontal one spans one.
		setVerticalGridData(new GridData(SWT.BEGINNING, SWT.CENTER,false,false,3,1));
	}

	/**
	 * Constructor. Defines both the horizontal and vertical GridData for the SWTWidget.
	 * @param verticalLayout the GridData to use when the SWTWidget is displayed vertically.
	 * @param horizontalLayout the GridData to use when the SWTWidget is displayed horizontally.
	 */
	public SWTWidgetLayoutData(GridData verticalLayout,GridData horizontalLayout)
	{
		// layout data
		setVerticalGridData(verticalLayout);
		setHorizontalGridData(horizontalLayout);
	}
	
	/**
	 * Gets the GridData of the SWTWidget for the defined GroupLayout
	 * @return the layout data for the widget.
	 */
	public GridData getLayoutData(WidgetFactory.GroupLayout layout)
	{
		// Any layout other than HORIZONTAL, null included, gets the vertical data.
		return (layout==WidgetFactory.GroupLayout.HORIZONTAL) ? m_horizontal : m_vertical;
	}
	
	/**
	 * Gets the GridData of the SWTWidget for the vertical layout.
	 * @return the layout data for the widget.
	 */
	public GridData getVerticalLayoutData()
	{
		return m_vertical;
	}

	/**
	 * Sets the vertical GridData of the SWTWidget for the vertical layout.
	 * @param layoutData the layout data for the widget.
	 */
	public void setVerticalGridData(GridData layoutData)
	{
		// null is ignored and the previous data is kept.
		if(layoutData!=null) m_vertical=layoutData;
	}
	

	/**
	 * Gets the GridData of the SWTWidget for the horizontal layout.
	 * @return the layout data for the widget.
	 */
	public GridData getHorizontalLayoutData()
	{
		return m_horizontal;
	}

	/**
	 * Sets the horizontal GridData of the SWTWidget for the horizontal layout.
	 * @param layoutData the layout data for the widget.
	 */
	public void setHorizontalGridData(GridData layoutData)
	{
		if(layoutData!=null) m_horizontal=layoutData;
	}
}
