package lorlara.tresos.guidedconfig.api.pushservice.operations.handleid;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.guidedconfig.api.context.ECUConfigContext;
import lorlara.tresos.guidedconfig.api.internal.ErrorHandler;
import lorlara.tresos.guidedconfig.api.internal.GuidedConfigException;
import lorlara.tresos.guidedconfig.api.pushservice.AbstractConfigurablePushOperation;
import lorlara.tresos.guidedconfig.api.pushservice.AbstractPushEvent;
import lorlara.tresos.launcher2.api.module.ModuleDescription;
import lorlara.tresos.launcher2.module.ModuleConfiguration;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.launcher2.project.TresosProject;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.lib2.api.options.Options;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.util.OperationStatus;

import java.util.List;
import java.util.Vector;

/**
 * Abstract super class of all handleId push operations.
 *
 */
public abstract class AbstractHandleIdPushOperation extends AbstractConfigurablePushOperation {
	
	/**
	 * Retrieves the ECUConfiguration context attached to the push event that invoked the method.
	 * 
	 * @param event The current push event.
	 * @return The ECUConfiguration context attached to the push event.
	 * @throws GuidedConfigException If an error occured.
	 */
	public ECUConfigContext getECUConfigContext(AbstractPushEvent event) throws GuidedConfigException
	{
		Assert.assertNotNull("event", event);
		
		// A missing context goes to ErrorHandler.error. If that returns, callers get null and
		// treat it as "no context": false, null or no result.
		if (event.getVariable(HandleIdEvent.VAR_ECUCONFIG_CONTEXT) == null) {
			ErrorHandler.error("ECUConfigurationContext is not set as variable in the event.");
			return null;
		}
		return (ECUConfigContext)event.getVariable(HandleIdEvent.VAR_ECUCONFIG_CONTEXT); 
	}
	
	/**
	 * Returns <code>true</code> if a module with the specified id is available in the current
	 * configuration.
	 * 
	 * @param event The current push event. 
	 * @param moduleId The id of the module.
	 * @return <code>true</code> if the module is available, <code>false</code>otherwise.
	 * @throws GuidedConfigException If an error occured
	 */
	public boolean hasModule(AbstractPushEvent event, String moduleId) throws GuidedConfigException
	{
		Assert.assertNotNull("event", event);
		Assert.assertNotEmpty("moduleId", moduleId);
		
		ECUConfigContext ctxt = getECUConfigContext(event);

		if (ctxt == null)
			return false;
		
		// The attribute "moduleId.<id>" holds the availability flag. A missing attribute, or any
		// text other than "true" in any case, counts as not available.
		Object o = ctxt.getAttribute("moduleId." + moduleId);
		String val = ((o != null) ? o.toString() : "false"); 
		return Boolean.parseBoolean(val);
	}

	/**
	 * Retrieves the DCtxt of the currently edited configuration.
	 * 
	 * @param event The current push event. 
	 * @return Root node of current configuration.
	 * @throws GuidedConfigException If an error occured.
	 */
	public DCtxt getProjectContext(AbstractPushEvent event) throws GuidedConfigException
	{
		Assert.assertNotNull("event", event);
		
		ECUConfigContext ctxt = getECUConfigContext(event);
		
		if (ctxt == null)
			return null;

		return ctxt.getDCtxt();
	}

	/**
	 * Retrieves the DCtxt of the configuration instance node of the module with the specified
	 * <code>moduleId</code>. 
	 * 
	 * @param event The current push event.
	 * @param moduleId The id of the module which configuration will be returned.
	 * @return Configuration instance for module.
	 * @throws GuidedConfigException If an error occured.
	 */
	public DCtxt getModuleConfigContext(AbstractPushEvent event, String moduleId) throws GuidedConfigException
	{
		Assert.assertNotNull("event", event);
		Assert.assertNotEmpty("moduleId", moduleId);
		
		ECUConfigContext ctxt = getECUConfigContext(event);
		
		if (ctxt == null)
			return null;

		// A missing "projectname" attribute is passed on as a null name.
		Object o = ctxt.getAttribute("projectname");
		String name = ((o != null) ? o.toString() : null);
		TresosProject tp = lorlara.tresos.launcher2.project.ProjectManager.getTresosProject(name);
		// Only configuration projects carry module configurations. Any other project type, or
		// none, yields null.
		if (tp == null || !(tp instanceof ConfigurationProject)) {
			return null;					
		}
		// The first configuration with this module id that reads without error and has at least
		// one node wins. Later matches are ignored.
		for (ModuleConfiguration config : ((ConfigurationProject)tp).getModuleConfigurations()) {
			if (!config.getModule().getId().equals(moduleId)) {
				continue;
			}
			// The status starts OK and collects problems from reading the nodes. A failing
			// configuration is logged and skipped, so the search goes on.
			OperationStatus s = OperationStatus.getOkStatus();
			IDataNode[] dataNodes = config.getConfigurationNodes(s);
			if (!s.isOk()) {
				ErrorLog.INSTANCE.log(s);
				continue;
			}
			if (dataNodes == null || dataNodes.length == 0){
				continue;
			}
			// Only the first configuration node of a module configuration is used.
			return new DCtxt(dataNodes[0], 21);
		}
		return null;
	}
	
	/**
	 * Retrieves all DCtxts of the configuration instance nodes of the module with the specified
	 * <code>moduleId</code>. 
	 * 
	 * @param event The current push event.
	 * @param moduleId The id of the module which configuration will be returned.
	 * @return Configuration instances for module.
	 * @throws GuidedConfigException If an error occured.
	 */
	public List<DCtxt> getModuleConfigContexts(AbstractPushEvent event, String moduleId) throws GuidedConfigException
	{
		Assert.assertNotNull("event", event);
		Assert.assertNotEmpty("moduleId", moduleId);
		
		ECUConfigContext ctxt = getECUConfigContext(event);
		
		if (ctxt == null)
			return null;
		
		// Empty when no configuration matches. Null is returned only when there is no context or
		// no configuration project.
		Vector<DCtxt> v = new Vector<DCtxt>();

		Object o = ctxt.getAttribute("projectname");
		String name = ((o != null) ? o.toString() : null);
		TresosProject tp = lorlara.tresos.launcher2.project.ProjectManager.getTresosProject(name);
		if (tp == null || !(tp instanceof ConfigurationProject)) {
			return null;					
		}
		for (ModuleConfiguration config : ((ConfigurationProject)tp).getModuleConfigurations()) {
			if (!config.getModule().getId().equals(moduleId)) {
				continue;
			}
			OperationStatus s = OperationStatus.getOkStatus();
			IDataNode[] dataNodes = config.getConfigurationNodes(s);
			if (!s.isOk()) {
				ErrorLog.INSTANCE.log(s);
				continue;
			}
			if (dataNodes == null || dataNodes.length == 0){
				continue;
			}
			// Adds one entry per matching configuration, in project order, each built from that
			// configuration's first node.
			v.add(new DCtxt(dataNodes[0], 21));
		}
		return v;
	}

	
	/**
	 * Wrapper for calculating a parameter (DCtxt). 
	 * 
	 * @param parameter DCtxt of parameter which should be calculated.
	 * @return <code>true</code> if paramter was calculated successfully, <code>false</code> otherwise. 
	 */
	public boolean calculateParameter(DCtxt parameter)
	{
		return true;
	}

	/**
	 * Helper method to set parameters (existing and disabled paramters will be enabled) 
	 * 
	 * @param parameter The parameter which should be set.
	 * @param newValue The new value of the parameter.
	 * @return <code>true</code> if the parameter was set successfully, <code>false</code> otherwise.
	 */
	@Deprecated
	public boolean setInt(DCtxt parameter, int newValue) {
		// Widens to long and delegates, so both overloads behave the same.
		return setInt(parameter, (long)newValue);
	}
	
	/**
	 * Helper method to set parameters (existing and disabled parameters will be enabled) 
	 * 
	 * @param parameter The parameter which should be set.
	 * @param newValue The new value of the parameter.
	 * @return <code>true</code> if the parameter was set successfully, <code>false</code> otherwise.
	 */
	public boolean setInt(DCtxt parameter, long newValue) {
		Assert.assertNotNull("parameter", parameter);
		// A disabled parameter is enabled even when its value already equals newValue, so the
		// enable state may change without a value write.
		if (!parameter.any.isEnabled())
			parameter.any.setEnable(true);
		
		if(parameter.var.isInt()) {
			// An equal stored int skips the write and counts as success.
			if(parameter.var.getInt()==newValue) {
				return true;
			}
		}
		return parameter.var.setInt(newValue);
	}

	/**
	 * Helper method for generic implementations.
	 * Returns the path of the first configuration of the given module type, followed by
	 * <code>listPath</code>. If <code>listPath</code> starts with "/&lt;moduleType&gt;/", that
	 * prefix is replaced by the path of the configuration.
	 * 
	 * @param context Current ECUConfig context
	 * @param moduleType A moduleType.
	 * @param listPath A type-internal list-path that is appended to the path of the module configuration.
	 * @return A full xPath that has the same type-internal list-path for the given module-type, can be used to retrieve all DCtxts of
	 * this module-type, or <code>null</code> if no configuration of this module-type was found.
	 */
	public String getSchemaPathForModuleType(ECUConfigContext context,String moduleType,String listPath) {
		if (context!=null) {
			List<ModuleDescription> moduleDescriptions=context.getModuleDescriptions(moduleType);
			for (ModuleDescription moduleDescription:moduleDescriptions) {
				List<String> schemaPaths=moduleDescription.getSchemaPaths();
				// Only the first schema path of each description is tried. Descriptions without
				// schema paths are skipped.
				String schemaPathForeignDCtxts=(schemaPaths.size()>0?schemaPaths.get(0):null);
				if (schemaPathForeignDCtxts!=null) {
					List<DCtxt> foreignModules=null;
					// The two lowest option bits are cleared just for this lookup. The finally
					// block restores the saved options even if getFromSchema throws.
					int options=Options.getOptions();
					Options.setOptions(options & ~3);
					try {
						foreignModules=context.getDCtxt().getFromSchema(schemaPathForeignDCtxts);
					} finally {
						Options.setOptions(options);
					}
					if (foreignModules!=null && foreignModules.size()>0) {
						// The "/<type>" prefix is removed and the following slash kept. For
						// example, type "Foo" and "/Foo/List/Ref" give "/List/Ref", from
						// substring(3 + 1).
						if (listPath.startsWith("/"+moduleDescription.getType()+"/")) {
							listPath=listPath.substring((moduleDescription.getType()).length()+1);
						}
						// The first description that has an existing configuration decides the
						// result. listPath must not be null once such a configuration is found.
						return (foreignModules.get(0).getSchemaPath("XPath")+listPath);
					}
				}
			}
		}
		// Reached when context is null or no description has an existing configuration.
		return null;
	}

	
	/* -------------------- Overwritten methods ----------------------*/

	@Override
	public boolean doCanHandle(AbstractPushEvent event) {
		// Override this method to handle additional checks for event
		return super.doCanHandle(event);
	}
	
}
