/*
 * Carries the project, module configuration, editor id and selected data node of one selection
 * change. The fields are set only in the constructor and read back through plain getters.
 */
package lorlara.tresos.guidedconfig.api.context.internal;

import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.launcher2.module.ModuleConfiguration;
import lorlara.tresos.launcher2.project.ConfigurationProject;

/** This class represents an event for a selection change.  */
public class SelectionContextChangeEvent {
	private ConfigurationProject m_project = null;
	private ModuleConfiguration m_configuration = null;
	private String m_editorId = null;
	private IDataNode m_selectedNode = null;
	
	/**
	 * Any argument may be null; SystemConfigContext reads only the project and disables itself
	 * when it is null.
	 */
	public SelectionContextChangeEvent(ConfigurationProject cp, 
			ModuleConfiguration config, String editorId, IDataNode newNode) {
		m_project = cp;
		m_configuration = config;
		m_editorId = editorId;
		m_selectedNode = newNode;
	}

	public ConfigurationProject getProject() {
		return m_project;
	}
	
	public ModuleConfiguration getConfiguration() {
		return m_configuration;		
	}

	public String getEditorId() {
		return m_editorId;
	}

	public IDataNode getSelectedNode() {
		return m_selectedNode;
	}
}
