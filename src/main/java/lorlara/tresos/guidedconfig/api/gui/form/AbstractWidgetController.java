package lorlara.tresos.guidedconfig.api.gui.form;

import lorlara.tresos.guidedconfig.api.backend.AbstractBackend;
import lorlara.tresos.guidedconfig.api.backend.ValidationResult;
import lorlara.tresos.guidedconfig.api.gui.WidgetFactory;
import lorlara.tresos.guidedconfig.api.gui.databinding.MementoOperationHandler;
import lorlara.tresos.guidedconfig.api.gui.eventing.WidgetSelectionEvent;
import lorlara.tresos.guidedconfig.api.gui.page.AbstractPage;
import lorlara.tresos.guidedconfig.api.memento.Memento;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Base class of the controllers that connect widgets with the widget factory
 * and its backend.
 */
public abstract class AbstractWidgetController
{
	/**
	 * This is null until the factory registers the controller. Until then getBackend, getMemento,
	 * getPage and getMementoOperationHandler return null instead of failing.
	 */
	private WidgetFactory m_factory = null;

    /**
     * Being a set, it registers a listener only once even if it is added twice. The notification
     * order is not defined.
     */
    private Set<ISelectionEventListener> m_selectionListeners = new HashSet<ISelectionEventListener>();
    
    /**
     * Sets the <code>WidgetFactory</code> within the controller.
     * This is done to ease access to the backend and other factory
     * related members.
     * Note: This method is called by the factory itself, and should
     * never be called otherwise. 
     * @param factory the widget factory
     */
    @Deprecated public void setFactory (WidgetFactory factory)
	{
		// AbstractMementoWidgetController overrides this to make its path absolute. That requires
		// the factory's backend to be reachable when this is called.
		m_factory = factory;
	}
	
    /**
     * Returns the widget factory associated to the controller.
     * @return the factory
     */
	public WidgetFactory getFactory ()
	{
		return m_factory;
	}

	/**
	 * Returns the backend that is associated to the widget
	 * controller or <code>null</code> if the controller has
	 * not been registered.
	 */
	public AbstractBackend getBackend ()
	{
		return (m_factory != null) ? m_factory.getBackend() : null;
	}
	
    /**
     * Convenience method to ease access to the operation handler of the backend. 
     * @return the operation handler for memento based operations
     */
	public MementoOperationHandler getMementoOperationHandler ()
    {
        return (getBackend() != null) ? getBackend().getMementoOperationHandler() : null;
    }

    /**
     * Returns the memento that is associated to the widget
     * controller or <code>null</code> if it has not been set.
     * @return the currently active memento or null
     */
    public Memento getMemento ()
    {
        return (getBackend() != null) ? getBackend().getMemento() : null;
    }
    
    /**
     * Returns the page of the controller as known by the widget factory.
     * @return the page or <code>null</code> if the controller has not been registered
     */
    public AbstractPage getPage ()
	{
		// The factory looks up the page by this controller instance.
		return (m_factory != null) ? m_factory.getPage(this) : null;
	}

    /**
     * Notifies the controller of a selection change event produced by a widget
     * it is bound to. Calls the <code>ISelectionEventListener.selectionChanged</code>
     * @param event the <code>WidgetSelectionEvent</code> that has fired
     */
    @Deprecated public void selectionChanged (WidgetSelectionEvent event)
    {
        // Iterates over a copy, so listeners can add or remove listeners during notification
        // without a ConcurrentModificationException.
        for (ISelectionEventListener listener : new ArrayList<ISelectionEventListener>(m_selectionListeners))
        {
            listener.selectionChanged(event);
        }
    }

    /**
     * Adds a selection listener.
     * @param selectionEventListener the listener to be added
     */
    public void addSelectionEventListener (ISelectionEventListener selectionEventListener)
    {
        // Adding a listener that is already present has no effect.
        m_selectionListeners.add(selectionEventListener);
    }

    /**
     * Removes a selection listener.
     * @param selectionEventListener the listener to be removed
     */
    public void removeSelectionEventListener (ISelectionEventListener selectionEventListener)
    {
        // Removing a listener that was never added has no effect.
        m_selectionListeners.remove(selectionEventListener);
    }

    /********************** BACKEND SYNCHRONIZATION *************************/

    /**
     *  Checks, if the current controller (resp. the widget) can handle mementos 
     *  with the given path.
     *  @param mementoPath path of the memento to be checked
     *  @return <code>true</code> if the topic can be handled by the widget, <code>false</code> else
     */
    public boolean doCanShowMemento (String mementoPath)
    {
        // By default the controller shows no memento. AbstractMementoWidgetController replaces
        // this with a path check.
        return false;
    }

    /**
     * Checks, if the controller (resp. the widget) can handle a page request for the given 
     * page ID.
     * @param widgetId check for the given page ID
     * @return true if the controller can handle the page ID
     */
    public boolean doCanShowWidget (String widgetId)
    {
        List<String> widgetIds = doGetWidgetIds();
        // A null id list means the controller handles no widget id.
        return (widgetIds != null) ? widgetIds.contains(widgetId) : false;
    }

    /**
     * Called by the factory when the form change state (method <code>load</code>)
     * to initialize the widget with data from the memento controller.
     * Use this method to load data from the sub-memento(s) that this page handles.
     * @param memento the memento that the form has been bound to
     */
    public void doLoadState (Memento memento)
    {
    }

    /**
     * This method is called by the creator of the form to save any changed 
     * data into the memento.
     * @param memento the memento to store all the form's changes.
     */
    public void doSaveState (Memento memento)
    {
        
    }

    /**
     * Called by the factory to make sure all data of the handled
     * widgets are written back into the memento. This method is 
     * called when the form is about to be left and consequently
     * could be used to store data temporarily in the controller 
     * until this method is called.
     */
    public void doUpdateData ()
    {
        
    }
    
    /**
     * Informs the page of validation results and thus allows the page to update its state
     * for the indicator icons, page status string, etc. Note that this method will be 
     * *always* called so the implementation of this method should be as efficient as possible.
     * @param results the list of current validation results
     */
    public void doUpdateValidationResults (List<ValidationResult> results)
    {
        
    }

    /**
     * Method is called by the factory before the method <code>doLoadState</code> 
     * is invoked or when the framework detects a change of a memento that is shown 
     * by the current page. It effectively decides if the <code>doLoadState</code> should 
     * be invoked and thus an update is necessary. Using <code>null</code> instead of 
     * paths as a parameter will force loading regardless of the actual content.
     * @param changedMementos list of changed mementos or <code>null</code> to show always
     */
    public void doUpdateView (List<String> changedMementos)
    {
        
    }

    /**
     * Called when a request to navigate to the given page is done. 
     * @param widgetId if of the page for which the the request was issued
     * @param mementoPath memento to be selected in case of combo boxes, etc.
     */
    public void doNavigate (String widgetId, String mementoPath)
    {
        
    }

    /**
     * Sets the bound memento enabled/disabled. This method is called internally by
     * the factory, usually because of a change of the enabled/disabled state 
     * in the .xml description file of the form. It can be also used to 
     * temporarily disable a page for internal reasons.
     * @param widgetId the ID of the page to be enabled/disabled
     * @param enabled <code>true</code> if page should be set enabled, <code>false</code> else
     */
    public void doChangeEnablement (String widgetId, boolean enabled)
    {
        
    }

    /*************************** UTILITY METHODS ****************************/
    
    /**
     * Returns the IDs of the page the controller is in charge of (actually 
     * a predefined widget id will be used to load a page into the form). 
     * Note: this method returns a list because of widgets that are used for
     * several pages (i.e. IDRs in the Standard Page)
     * @return list of page IDs
     */
    public List<String> doGetWidgetIds ()
    {
        // Returns a new empty list on each call. Unless this is overridden, doGetWidgetId returns
        // null and doCanShowWidget returns false.
        return new ArrayList<String>();
    }

    /**
     * Returns the first of the IDs of the page the controller is in charge of
     * (actually a predefined widget id will be used to load a page into the 
     * form). May be <code>null</code> if doGetWidgetIds returns <code>null</code>
     * Note: this method returns a list because of widgets that are used for
     * several pages (i.e. IDRs in the Standard Page)
     * @return the first widget page ID
     */
    public String doGetWidgetId ()
    {
        List<String> widgetIds = doGetWidgetIds();
        return (widgetIds != null && widgetIds.size() > 0) ? widgetIds.get(0) : null;
    }

    /**
     * Gets the first of the SWT widgets a controller manages. May be <code>null</code>
     * if not widgets are managed or if the widget is handled by other means.
     * @return the first of the widgets managed or null
     */
    public ISWTWidget doGetWidget ()
    {
        return null;
    }

    /**
     * Gets the list of the SWT widgets managed by the controller. This list 
     * is queried by the DisposeListener attached to the widgets in order to
     * find automatically inherited controllers which aren't registered within 
     * the factory as WidgetEventListener. 
     * @return the list of widgets or an empty list if no widgets are handled
     */
    public List<ISWTWidget> doGetWidgets ()
    {
        // With the default empty list, doWidgetIsDisposed unregisters the controller directly
        // instead of throwing.
        return new ArrayList<ISWTWidget>();
    }

    /**
     * This method is called when the widget that the current controller 
     * bound to has been disposed. Usually this method is not overwritten
     * by the controller implementations as it is defined in the superclass
     * AbstractWidgetController. The controller by default uses <code>doGetWidget()</code>
     * to determine the widget that is the parent of the controller. If this
     * method is overwritten by a "pseudo controller" (which has no dedicated 
     * widget but encapsulates logic shared by other controllers), no initial 
     * widget will be returned (both <code>doGetWidget</code> and 
     * <code>doGetWidgetId</code> will thus return <code>null</code>).
     * Then it is essential to make sure all other widgets managed by the 
     * controller are disposed (i.e. using <code>IWidget.dispose</code>) 
     * in this method.
     */
    public void doWidgetIsDisposed ()
    {
        //check, if there are more widgets contained controlled than the given one
        //(indicator for a greater scope of the controller => has to handle disposing/unregistering itself)
        if (doGetWidgets().size() > 1)
            throw new IllegalStateException("Controller manages more than one widget." //$NON-NLS-1$ 
                    + " Please override AbstractWidgetController.doWidgetIsDisposed()."); //$NON-NLS-1$
        //unregister the controller at the factory
        getFactory().unregisterWidgetController(this);
    }
}
