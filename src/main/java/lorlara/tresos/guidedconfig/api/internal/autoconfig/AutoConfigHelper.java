/*
 * Finds which autoconfigure triggers are enabled for a project and builds backend runners for a
 * given wizard and configuration. getActiveConfigureTriggers takes the registry's visible triggers
 * and keeps those the project preferences mark as enabled. createBackendRunner takes the project
 * from the "ECUConfigContext" entry of a context map and switches a new AutoconfigureBackendRunner
 * to the requested wizard. The command-line handler uses both static helpers.
 */
package lorlara.tresos.guidedconfig.api.internal.autoconfig;

import lorlara.tresos.guidedconfig.api.backend.internal.AbstractBackendRunner;
import lorlara.tresos.guidedconfig.api.backend.internal.AutoconfigureBackendRunner;
import lorlara.tresos.guidedconfig.api.context.ECUConfigContext;
import lorlara.tresos.guidedconfig.api.context.IContext;
import lorlara.tresos.guidedconfig.api.context.internal.ContextHelper;
import lorlara.tresos.guidedconfig.api.internal.ErrorHandler;
import lorlara.tresos.guidedconfig.api.trigger.AutoConfigureTrigger;
import lorlara.tresos.guidedconfig.api.trigger.TriggerRegistry;
import lorlara.tresos.launcher2.project.TresosProject;
import lorlara.tresos.lib2.util.OperationStatus;

import java.util.Collection;
import java.util.Map;
import java.util.Vector;

public class AutoConfigHelper {


	/**
	 * Returns the visible {@link AutoConfigureTrigger}s whose configuration is
	 * enabled in the project preferences. Problems reading the preferences are
	 * added to the given status.
	 */
	public static Collection<AutoConfigureTrigger> getActiveConfigureTriggers(TresosProject tp,
			OperationStatus error) {
		// The result keeps the iteration order of the visible set that the registry returns.
		Collection<AutoConfigureTrigger> l =TriggerRegistry.getInstance().getVisibleAutoConfigureTriggers(tp);
		Vector<AutoConfigureTrigger> ret = new Vector<AutoConfigureTrigger>();
		for (AutoConfigureTrigger trigger : l) {
			// Each trigger gets a fresh OK status, so a preference failure on one trigger does not
			// affect the next. A trigger whose lookup fails is left out even if enabled came back
			// true.
			OperationStatus preferenceStatus = OperationStatus.getOkStatus();
			final boolean enabled = tp.getLauncherNaturePreferencesAccessor().isAutoconfigureTrigger(
					trigger.getConfigurationId(), preferenceStatus);
			if (!preferenceStatus.isOk()) {
				// add status and do not add this configuration to return vec.
				error.addSubStati(preferenceStatus);
				continue;
			}
			if (enabled) {
				ret.add(trigger);
			}
		}
		return ret;
	}

	/**
	 * There are two failure modes: it throws IllegalStateException when the map has no
	 * "ECUConfigContext" entry, and it returns null after reporting through ErrorHandler when the
	 * project cannot be resolved. Callers must handle both.
	 */
	public static AbstractBackendRunner createBackendRunner(String wizardId, String configId, Map<String, IContext> context)
	{
		IContext ecuContext=context.get("ECUConfigContext");
		if(ecuContext==null)
			throw new IllegalStateException("cannot determine project");
		// The cast assumes the entry under that key is an ECUConfigContext; any other IContext
		// type throws ClassCastException here.
		ECUConfigContext ecuConfigContext=(ECUConfigContext)ecuContext;
		TresosProject tp=ContextHelper.getTresosProject(ecuConfigContext);
		if (tp == null) {
			final Object projectname = ecuConfigContext.getAttribute("projectname");
			// A missing projectname attribute gives empty text, so the message never ends in
			// "null".
			final String projectNameText = projectname != null ? projectname.toString() : "" ;
			ErrorHandler.error("Could not find TresosProject " + projectNameText);
			return null;
		}
		AutoconfigureBackendRunner ar=new AutoconfigureBackendRunner(tp, context);
		// The runner gets the whole context map at construction and is then pointed at the
		// requested wizard and configuration before it is handed out.
		ar.changeWizard(wizardId, configId);
		return ar;
	}

}
