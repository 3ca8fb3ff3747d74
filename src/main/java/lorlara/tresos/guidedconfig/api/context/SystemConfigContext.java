/*
 * Tracks the currently selected project and exposes its name as the single "projectname"
 * attribute. The context is enabled only while that project is loaded and has the SystemModel or
 * SystemModel2 model extender. The constructor registers with ContextGuiListeners, so each
 * selection event reaches updateContextChanged, which hands the event's project to updateContext.
 * That method recomputes the enabled flag and stored name under the object lock, then calls
 * notifyUpdate outside the lock when either has changed. Reads of "projectname" come from the
 * weakly held project itself.
 */
package lorlara.tresos.guidedconfig.api.context;

import lorlara.tresos.guidedconfig.api.context.internal.ContextGuiListeners;
import lorlara.tresos.guidedconfig.api.context.internal.ISelectionContextChangedListener;
import lorlara.tresos.guidedconfig.api.context.internal.SelectionContextChangeEvent;
import lorlara.tresos.launcher2.project.TresosProject;
import lorlara.tresos.lib2.api.internal.Assert;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 
 * Represents the context of the current change of the project selection
 * 
 * NOTE: The context cannot be changed from outside. This class is designed
 * for read-only access to the context.
 */
public class SystemConfigContext extends AbstractContext implements ISelectionContextChangedListener {
	/**
	 * fixed context id
	 */
	public static final String ID = "SystemConfigContext";
	/**
	 * The only name that getAttributeNames reports.
	 */
	public static final String ATTR_PROJECT_NAME = "projectname";
	// used/will be filled inside 
	private static final Set<String> ATTRIBUTE_NAMES = Collections.unmodifiableSet(
			new HashSet<String>(Arrays.asList(ATTR_PROJECT_NAME)));
	
    /**
     * Held weakly, so this context alone does not keep the project from being garbage collected;
     * getProject then yields null.
     */
    private WeakReference<TresosProject> m_project = null;
	/**
	 * map for storing the attribute values
	 */
	private Map<String, Object> m_attributes = new HashMap<String, Object>();


	@Deprecated
	public SystemConfigContext() {
		// From here on, every event passed to ContextGuiListeners.notifyContextChanged reaches
		// updateContextChanged on this instance.
		ContextGuiListeners.addContextChangedListener(this);
	}

	public static SystemConfigContext getInstance() {
		return (SystemConfigContext) ContextManager.getInstance().getContext(ID);
	}
	
	public String getId() {
		return SystemConfigContext.ID;
	}
	
	@Override
	public <T> T getAttribute(String name) {
		Assert.assertNotEmpty("name", name);
		// A disabled context answers null for every name, projectname included.
		if (!isEnabled()) return null;
		synchronized (this) {
			if (name.equals(ATTR_PROJECT_NAME)) {
				// The name is read live from the project rather than from m_attributes, so a
				// collected project yields null even while the context is enabled.
				TresosProject tresosProject = getProject();
				if (tresosProject == null) return null;
				return (T) tresosProject.getName();
			} else {
				// updateContext stores nothing but projectname, so any other name returns null
				// here.
				return (T) m_attributes.get(name);
			}
		}
	}
	
	private TresosProject getProject() {  
		return m_project != null ? m_project.get() : null;  
	} 

	@Override
	public Set<String> getAttributeNames() {
		// A fixed unmodifiable set, returned even while the context is disabled.
		return ATTRIBUTE_NAMES;
	}
	
	/**
	 * Update the ConfigurationContext with given attributes
	 * 
	 * (Should be) The only method that can change the current configuration context.
	 * 
	 * @param project
	 *            The current project.
	 */
	@Deprecated
	public void updateContext(TresosProject project) {
		boolean fireChange = false;
		synchronized(this) {
			boolean oldEnabled = isEnabled();
			// Needs a non-null, loaded project with either extender; passing null therefore
			// disables the context and clears the map below.
			m_enabled = project!=null && project.isLoaded() && 
					(project.hasModelExtender("SystemModel") || 
					project.hasModelExtender("SystemModel2"));
			if (oldEnabled != isEnabled()) {
				fireChange = true;
			}
			// The reference is replaced on every call, even when the project is null or disabled.
			m_project = new WeakReference<TresosProject>(project);
			if (isEnabled()) {
				Object oldProjectName = m_attributes.get(ATTR_PROJECT_NAME);
				String newProjectName = project.getName();
				// Switching from project "A" to "B" while both are enabled sets fireChange,
				// whereas selecting "A" again does not.
				if (!newProjectName.equals(oldProjectName)) {
					fireChange = true;
				}
				m_attributes.put(ATTR_PROJECT_NAME, newProjectName);
			} else {
				// Clearing means the next enable compares the new name against null and always
				// fires.
				m_attributes.clear();
			}
		}
		if (fireChange) {
			// Listeners are notified after the lock is released.
			notifyUpdate();
		}
	}

	public synchronized SystemConfigContext clone() {
		SystemConfigContext o = (SystemConfigContext)super.clone();
		// The clone gets its own map, so later puts on either object do not affect the other.
		o.m_attributes = new HashMap<String, Object>(this.m_attributes);
		return o;
	}

	@Deprecated
	@Override
	public void updateContextChanged(SelectionContextChangeEvent event) {
		// Only the event's project is used; the configuration, editor id and selected node are
		// ignored.
		updateContext(event.getProject());
	}


}
