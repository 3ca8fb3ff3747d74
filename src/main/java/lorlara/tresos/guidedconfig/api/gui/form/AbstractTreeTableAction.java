package lorlara.tresos.guidedconfig.api.gui.form;

import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.lib2.util.StringUtils;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Event;

/**
 * An action to be displayed or performed on a tree table.
 */
public abstract class AbstractTreeTableAction extends Action
{
	/**
	 * The getters below return these fields rather than Action's own state. Icon, disabled icon
	 * and tooltip are therefore fixed by the constructor.
	 */
	private ImageDescriptor m_icon = null;
	private ImageDescriptor m_disabledIcon = null;
	private String m_tooltip = null;
	private SWTTreeTable m_tree = null;
	
	/**
	 * Creates a new action.
	 * 
	 * @param icon the icon for the action
	 * @param disabledIcon the icon for the disabled state of the action 
	 *          (can be <code>null</code> for automatically calculated grayed out icon)
	 * @param tooltip the tooltip for the action (can be <code>null</code>)
	 */
	public AbstractTreeTableAction (
	        ImageDescriptor icon, ImageDescriptor disabledIcon, 
	        String tooltip)
	{
		// An icon is required. The disabled icon and the tooltip may be null.
		Assert.assertNotNull("icon", icon); //$NON-NLS-1$
		m_icon = icon;
		m_disabledIcon = disabledIcon;
		m_tooltip = tooltip;
	}

	/**
	 * Sets the tree for this action. This method is called by the
	 * tree table.
	 */
	public void setTree (SWTTreeTable tree)
	{
		// Until the tree table calls this, getTree returns null. doRun and any enablement code
		// have to allow for that.
		m_tree = tree;
	}

	/**
	 * Returns the tree that this action is working on.
	 * May return <code>null</code> if this action is not 
	 * assigned to a tree table.
	 * 
	 * @return the tree, <code>null</code> possible. 
	 */
	public SWTTreeTable getTree ()
	{
		return m_tree;
	}
	
	/**
	 * Returns the enabled image for this action.
	 * @return the enabled image. <code>null</code> possible.
	 * @see Action#setImageDescriptor(ImageDescriptor)
	 */
	public ImageDescriptor getImageDescriptor ()
	{
		return m_icon;
	}
	
	/**
	 * Returns the disabled image for this action.
	 * @return the disabled image. <code>null</code> possible.
	 * @see Action#setDisabledImageDescriptor(ImageDescriptor)
	 */
	public ImageDescriptor getDisabledImageDescriptor ()
	{
		return m_disabledIcon;
	}
	
	/**
	 * Returns the tooltip for this action.
	 * Calls <code>formatMultipleRows</code> on the 
	 * tooltip that has been passed into the constructor.
	 * @return the tooltip, <code>null</code> possible.
	 * @see StringUtils#formatMultipleRows(String)
	 * @see Action#setToolTipText(String)
	 */
	public String getToolTipText ()
	{
		// The stored tooltip stays raw, and formatting is applied on every call.
		return StringUtils.formatMultipleRows(m_tooltip);
	}

	/**
	 * Checks if the action is enabled. 
	 * 
	 * Subclasses can override the method to return <code>true</code> 
	 * directly or override the method to calculate the
	 * enablement of the action.
	 * <p>
	 * The result of the method will be used automatically by <code>update()</code>.
	 * </p>
	 * <p>
	 * From the doc of <code>Action.isEnabled()</code>: <i>Applications should not
     * call this method.</i>
     * </p>
	 * <p>Note: This method is not working with all kind of events
	 * (e.g. <code>ISelectionEventListener.selectionChanged()</code>).</p> 
	 * <p>Overrides: @see Action#isEnabled()</p>
	 * 
	 * @return <code>true</code> if the action should be enabled, <code>false</code> else.
	 */
    @Override
    public boolean isEnabled ()
	{
		return super.isEnabled();
	}

    /**
     * Updates the enablement of the action. This method is not called
     * during <code>isEnabled()</code>, but can be called by <code>isEnabled()</code>
     * to calculate the enablement of the action (e.g. through a part of the model).
     * <p>
     * The result of the code in the method be used automatically by <code>update()</code>.
     * </p>
     * <p>
     * Note: This method is not working with all kind of events
     * (e.g. <code>ISelectionEventListener.selectionChanged()</code>).
     * </p>
     * @see #isEnabled()
     */
	public void doUpdateEnablement ()
	{
		
	}

	/**
	 * Runs the action.
	 * 
	 * @deprecated Use <code>doRun()</code>.
	 * @see #doRun()
	 */
	@Deprecated public void run ()
	{
		// Both deprecated entry points only call doRun, which does nothing unless overridden.
		doRun();
	}
	
	/**
	 * Run the action.
	 * @param event the event, <code>null</code> possible.
	 * @deprecated Use <code>doRun()</code>.
	 * @see #doRun()
	 */
	@Deprecated public void runWithEvent (Event event)
	{
		// The event is ignored, so doRun cannot tell how the action was triggered.
		doRun();
	}
	
	/**
	 * Run the action.
	 */
	public void doRun ()
	{
		
	}
}
