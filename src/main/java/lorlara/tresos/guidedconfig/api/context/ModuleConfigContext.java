package lorlara.tresos.guidedconfig.api.context;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.guidedconfig.api.context.internal.ContextGuiListeners;
import lorlara.tresos.guidedconfig.api.context.internal.ISelectionContextChangedListener;
import lorlara.tresos.guidedconfig.api.context.internal.SelectionContextChangeEvent;
import lorlara.tresos.launcher2.api.module.ModuleVersion;
import lorlara.tresos.launcher2.module.ModuleConfiguration;
import lorlara.tresos.launcher2.module.ModuleHandle;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 
 * Represents the context of the current module configuration
 * 
 * NOTE: The context cannot be changed from outside. This class is designed
 * for read-only access to the context.
 */
public class ModuleConfigContext extends AbstractContext implements ISelectionContextChangedListener {
	/**
	 * fixed context id
	 */
	public static final String ID = "ModuleConfigContext";
	public static final String ATTR_SCHEMA_PATH = "schemapath";
	public static final String ATTR_DATA_PATH = "datapath";
	public static final String ATTR_EDITOR_ID = "editorid";
	public static final String ATTR_MODULE_ID = "moduleid";
	public static final String ATTR_DCTXT = "dctxt";
	public static final String ATTR_SELECTED_DCTXT = "selectedDCtxt";
	public static final String ATTR_CONFIG_NAME = "configurationid";
	public static final String ATTR_TYPE = "type";
	public static final String ATTR_CATEGORY = "category";
	public static final String ATTR_LAYER = "layer";
	public static final String ATTR_SPEC_VERSION = "specVersion";
	public static final String ATTR_SW_VERSION = "swVersion";
	public static final String ATTR_REL_VERSION = "relVersion";
	// used/will be filled inside 
	private Map<String, Object> m_attributes = new HashMap<String, Object>();
    private WeakReference<ConfigurationProject> m_project = null;

	/**
	 * Registers this instance with the static listener list, which then holds it strongly.
	 * Attributes start as empty strings and nulls.
	 */
	@Deprecated
	public ModuleConfigContext() {
		resetAllAttributes();
		ContextGuiListeners.addContextChangedListener(this);
	}

	public static ModuleConfigContext getInstance() {
		return (ModuleConfigContext) ContextManager.getInstance().getContext(ID);
	}
	
	/**
	 * Returns a copy, so callers may change the set without touching the attribute map.
	 */
	@Override
	public synchronized Set<String> getAttributeNames() {
		return new HashSet<String>(m_attributes.keySet());
	}
	
	/**
	 * While the context is disabled, every attribute reads as null, whatever the map holds.
	 */
	@Override
	public <T> T getAttribute(String name) {
		Assert.assertNotEmpty("name", name);
		synchronized (this) {
			if (!isEnabled())
				return null;
			return (T) m_attributes.get(name);
		}
	}

	/**
	 * Callers must hold the lock on this, since the map is a plain HashMap.
	 */
	private void addAttribute(String name, Object value) {
		m_attributes.put(name, value);
	}

	public String getId() {
		return ModuleConfigContext.ID;
	}
	

	/**
	 * Update the ConfigurationContext with given attributes
	 * 
	 * (Should be) The only method that can change the current configuration context.
	 * 
	 * @param project
	 *            The current project.
	 * @param enabled
	 *            Will this context be enabled?
	 * @param schema
	 *            Schemapath of the current Configuration
	 * @param data
	 *            Datapath of the current Configuration
	 * @param editorId
	 *            The id of the activated editor part
	 * @param moduleid
	 *            The id of the module of the current editor
	 * @param configurationid
	 *            The configuration id of the current editor
	 * @param dctxt
	 *            The configuration root as DCtxt object to allow easy read access
	 * @param selectedDCtxt
	 *            The currently selected element as DCtxt object to allow easy read
	 *            access
	 * @param type
	 *            The type of the module
	 * @param category
	 *            The category of the module
	 * @param layer
	 *            The layer of the module
	 * @param specVersion
	 *            The spec version of the module
	 * @param swVersion
	 *            The software version of the module
	 * @param relVersion
	 *            The release version of the module
	 */
	@Deprecated
	public void updateContext(ConfigurationProject project, boolean enabled,
			String schema, String data, String editorId, String moduleid, String configurationid, DCtxt dctxt,
			DCtxt selectedDCtxt, String type, String category, String layer, ModuleVersion specVersion,
			ModuleVersion swVersion, ModuleVersion relVersion) {
		boolean hasChanged = false;
		
		// DCtxt option flags
		if (dctxt != null) {
			// The options are set on the caller's DCtxt objects before the lock is taken, whether
			// or not the context changes.
			dctxt.opt.setOptions(17);
		}
		if (selectedDCtxt != null) {
			selectedDCtxt.opt.setOptions(17);
		}
		synchronized(this) {
			// Projects are compared by identity. Once the held project has been collected,
			// getProject() is null, so any non-null project forces the full replace branch.
			if (isEnabled()!=enabled || getProject()!=project) {
				m_enabled = enabled;
				addAttribute(ATTR_SCHEMA_PATH, schema);
				addAttribute(ATTR_DATA_PATH, data);
				addAttribute(ATTR_EDITOR_ID, editorId);
				addAttribute(ATTR_MODULE_ID, moduleid);
				addAttribute(ATTR_CONFIG_NAME, configurationid);
				addAttribute(ATTR_DCTXT, dctxt);
				addAttribute(ATTR_SELECTED_DCTXT, selectedDCtxt);
				addAttribute(ATTR_TYPE, type);
				addAttribute(ATTR_CATEGORY, category);
				addAttribute(ATTR_LAYER, layer);
				addAttribute(ATTR_SPEC_VERSION, specVersion);
				addAttribute(ATTR_SW_VERSION, swVersion);
				addAttribute(ATTR_REL_VERSION, relVersion);
				hasChanged = true;
			} else {
				if (getAttribute(ATTR_SCHEMA_PATH)==null || 
						(getAttribute(ATTR_SCHEMA_PATH)!=null && !getAttribute(ATTR_SCHEMA_PATH).equals(schema))) {
					if (!schema.equals(getAttribute(ATTR_SCHEMA_PATH))) {
						addAttribute(ATTR_SCHEMA_PATH, schema);
						hasChanged = true;
					}
				}
				// Because |= does not short-circuit, every attribute is checked and updated even
				// after a change is found. While disabled, getAttribute yields null, so every
				// attribute here counts as changed.
				hasChanged |= lazyUpdateAttribute(ATTR_DATA_PATH, data);
				hasChanged |= lazyUpdateAttribute(ATTR_EDITOR_ID, editorId);
				hasChanged |= lazyUpdateAttribute(ATTR_MODULE_ID, moduleid);
				hasChanged |= lazyUpdateAttribute(ATTR_CONFIG_NAME, configurationid);
				hasChanged |= lazyUpdateAttribute(ATTR_DCTXT, dctxt);
				hasChanged |= lazyUpdateAttribute(ATTR_SELECTED_DCTXT, selectedDCtxt);
				hasChanged |= lazyUpdateAttribute(ATTR_TYPE, type);
				hasChanged |= lazyUpdateAttribute(ATTR_CATEGORY, category);
				hasChanged |= lazyUpdateAttribute(ATTR_LAYER, layer);
				hasChanged |= lazyUpdateAttribute(ATTR_SPEC_VERSION, specVersion);
				hasChanged |= lazyUpdateAttribute(ATTR_SW_VERSION, swVersion);
				hasChanged |= lazyUpdateAttribute(ATTR_REL_VERSION, relVersion);
			}
			// keep always the current project
			m_project = new WeakReference<ConfigurationProject>(project);
		}
		// Listeners run after the monitor is released, and only when the enabled state or an
		// attribute changed.
		if (hasChanged) {
			notifyUpdate();
		}
	}

	/**
	 * The stored value's equals decides equality. A stored null always counts as a change and is
	 * overwritten, even by null. The caller must hold the lock.
	 */
	private boolean lazyUpdateAttribute(String name, Object value) {
		if (getAttribute(name)==null || (getAttribute(name)!=null && !getAttribute(name).equals(value))) {
				addAttribute(name, value);
				return true;
		}
		return false;
	}



	@Deprecated
	public void deactivateContext() {
		synchronized(this) {
			m_enabled = false;
			resetAllAttributes();
			m_project = null;
		}
		// Notifies every time, even if the context was already disabled.
		notifyUpdate();
	}
	
	private void resetAllAttributes() {
		addAttribute(ATTR_SCHEMA_PATH, "");
		addAttribute(ATTR_DATA_PATH, "");
		addAttribute(ATTR_EDITOR_ID, "");
		addAttribute(ATTR_MODULE_ID, "");
		addAttribute(ATTR_CONFIG_NAME, "");
		addAttribute(ATTR_DCTXT, null);
		addAttribute(ATTR_SELECTED_DCTXT, null);
		addAttribute(ATTR_TYPE, "");
		addAttribute(ATTR_CATEGORY, "");
		addAttribute(ATTR_LAYER, "");
		addAttribute(ATTR_SPEC_VERSION, null);
		addAttribute(ATTR_SW_VERSION, null);
		addAttribute(ATTR_REL_VERSION, null);
	}
	
	/**
	 * Null when no project was set, after deactivation, or once the project has been garbage
	 * collected.
	 */
	@Deprecated
	public synchronized ConfigurationProject getProject() {  
		return m_project != null ? m_project.get() : null;  
	} 
	
	public DCtxt getDCtxt() {
		return (DCtxt) getAttribute(ATTR_DCTXT);
	}
	
	public DCtxt getSelectedDCtxt() {
		return (DCtxt) getAttribute(ATTR_SELECTED_DCTXT);
	}
	
	/**
	 * The attribute map is copied so that puts on either instance stay separate. The values and
	 * the project reference are shared.
	 */
	public synchronized ModuleConfigContext clone() {
		ModuleConfigContext o = (ModuleConfigContext)super.clone();
		o.m_attributes = new HashMap<String, Object>(this.m_attributes);
		return o;
	}

	/**
	 * A null or unloaded project, or a missing configuration, deactivates the context. A failing
	 * configuration-node lookup is logged and leaves the context unchanged.
	 */
	@Deprecated
	@Override
	public void updateContextChanged(SelectionContextChangeEvent event) {
		ConfigurationProject cp = event.getProject();
		if (cp!=null && cp.isLoaded()) {
			String schema = "";
			String data = "";
			DCtxt dctxt = null;
			DCtxt selectedDCtxt = null;
			ModuleConfiguration config = event.getConfiguration();
			if (config == null) {
				deactivateContext();
				return;
			}
			String editorId = event.getEditorId();
			IDataNode newNode = event.getSelectedNode();
			OperationStatus status = OperationStatus.getOkStatus();
			IDataNode[] nodes = config.getConfigurationNodes(status);
			if (!status.isOk()) {
				ErrorLog.INSTANCE.log(status);
				return;
			}
			IDataNode moduleConfigNode = null;
			// Only the first configuration node becomes the root DCtxt. When there are no nodes,
			// the root stays null.
			if (nodes.length > 0) {
				moduleConfigNode = nodes[0];
				if (moduleConfigNode != null) {
					dctxt = new DCtxt(moduleConfigNode);
				}
			}
			if (newNode != null) {
				selectedDCtxt = new DCtxt(newNode);
				// Paths use the "XPath" format. If the lookup throws, schema may already be set
				// while data stays empty.
				try {
					if (newNode.getSchemaNode() != null)
						schema = newNode.getSchemaNode().getPathOfNode("XPath");
					data = newNode.getPathOfNode("XPath");
				} catch (InvalidOperationException ex) {
					ErrorLog.INSTANCE.log(ex);
				}
			}
			ModuleHandle mod = config.getModule();
			// Updates the instance registered in ContextManager, which need not be this listener
			// object.
			getInstance().updateContext(cp, true, schema, data, editorId, 
					mod.getId(), config.getName(), dctxt, selectedDCtxt, 
					mod.getType(), mod.getCategory(), mod.getLayer(), 
					new ModuleVersion(mod.getSpecVersion()), new ModuleVersion(mod.getSoftwareVersion()), 
					new ModuleVersion(mod.getReleaseVersion()));
		} else {
			deactivateContext();
		} 
	}
}
