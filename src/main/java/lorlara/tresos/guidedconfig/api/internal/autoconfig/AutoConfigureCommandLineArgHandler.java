/*
 * Implements two command-line actions, "autoconfigure" and "listautoconfigure", both working on
 * one project named by the first argument. process checks the license, initialises and loads the
 * project, and updates the ECU and system contexts before dispatching, because both actions work
 * on a clone of ContextManager's context. autoconfigure runs either the triggers named in an
 * optional comma-separated second argument or those enabled in the preferences, and saves the
 * project only when every run succeeds. listautoconfigure reports, through the status, the visible
 * triggers whose preconditions pass. m_projectName is set in process and read by the later
 * helpers, so process must run first.
 */
package lorlara.tresos.guidedconfig.api.internal.autoconfig;

import lorlara.tresos.application.core.commandline.AbstractCommandLineArgHandler;
import lorlara.tresos.application.core.commandline.CommandlineManager;
import lorlara.tresos.guidedconfig.api.backend.internal.AbstractBackendRunner;
import lorlara.tresos.guidedconfig.api.context.ContextManager;
import lorlara.tresos.guidedconfig.api.context.ECUConfigContext;
import lorlara.tresos.guidedconfig.api.context.IContext;
import lorlara.tresos.guidedconfig.api.context.SystemConfigContext;
import lorlara.tresos.guidedconfig.api.internal.ErrorHandler;
import lorlara.tresos.guidedconfig.api.internal.generated.nls.GuidedConfigAPINLS;
import lorlara.tresos.guidedconfig.api.internal.generated.operationstatus.GuidedConfigAPIOperationStatus;
import lorlara.tresos.guidedconfig.api.trigger.AutoConfigureTrigger;
import lorlara.tresos.guidedconfig.api.trigger.TriggerRegistry;
import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.generated.operationstatus.LicenseOperationStatus;
import lorlara.tresos.launcher2.generated.operationstatus.ProjectOperationStatus;
import lorlara.tresos.launcher2.internal.licprot.Feature;
import lorlara.tresos.launcher2.internal.licprot.LicProtUtils;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.launcher2.project.TresosProject;
import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.platform.IExitCode;
import lorlara.tresos.lib2.util.CommandLineOptions;
import lorlara.tresos.lib2.util.OperationStatus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;

public class AutoConfigureCommandLineArgHandler extends
		AbstractCommandLineArgHandler {

	public static final String CMD_AUTOCONFIGURE = "autoconfigure";
	public static final String CMD_LISTAUTOCONFIGURE = "listautoconfigure";
	/**
	 * Set from the first raw argument in process and read by runAutoconfigure, by
	 * runListAutoconfigure's status messages and when the project is saved.
	 */
	private String m_projectName;

	public AutoConfigureCommandLineArgHandler() {
		super();
	}

	@Override
	public int process(String action, List<String> rawArgs, OperationStatus status) {
		// Workspace info is printed before the license check, so it appears even when the command
		// is refused.
		new CommandlineManager().printWorkspaceInfo();
		getInfoOutputStream().println();
		getInfoOutputStream().flush();

		if (!LicProtUtils.isLicensed(Feature.GUIDED_CONFIG, status)) {
			status.addStatus(LicenseOperationStatus.NO_LICENSE());
			// Every failure path in process returns 1; success returns IExitCode.OK.
			return 1;
		}

		m_projectName = rawArgs.get(0);

		// initialise projects
		ProjectManager.init(new String[] { m_projectName }, (IProgressMonitor)null, status);
		if (!status.isOk()) {
			return 1;
		}

		IProject eclipseProject = ResourcesPlugin.getWorkspace().getRoot().getProject(m_projectName);

		TresosProject tp = ProjectManager.getTresosProject(eclipseProject);

		ConfigurationProject cp = ProjectManager.getConfigurationProject(eclipseProject);

		if (cp == null) {
			status.addStatus(ProjectOperationStatus.IPROJECT_HAS_NO_CONFIG_PROJECT(eclipseProject.getName()));
			return 1;
		}

		// Loading happens only when the configuration project is not already loaded, and a failed
		// load ends with 1.
		if (!cp.isLoaded()) {
			ProjectManager.loadProject(cp, null, status);
			if (!status.isOk()) {
				return 1;
			}
		}

		// The contexts must point at this project before runAutoconfigure or runListAutoconfigure
		// clone them; otherwise the clones would describe whatever project was set before.
		ECUConfigContext.getInstance().updateContext(true, cp);
		SystemConfigContext.getInstance().updateContext(tp);

		if (action.equals(CMD_AUTOCONFIGURE)) {

			String triggerString = null;
			// The trigger list is optional. When it is absent, triggerString stays null and
			// getTriggers falls back to the preference-enabled triggers.
			if (rawArgs.size() > 1) {
				triggerString = rawArgs.get(1);
			}

			return runAutoconfigure(triggerString, status);
		}else if (action.equals(CMD_LISTAUTOCONFIGURE)) {
			runListAutoconfigure(tp, status);
			return IExitCode.OK;
		}

		// An action other than the two names also yields 1.
		return 1;
	}

	private int runAutoconfigure(String triggerString, OperationStatus status) {

		// All triggers in one run share this single context clone.
		Map<String, IContext> context = ContextManager.getInstance().cloneContext();
		OperationStatus triggerStatus = OperationStatus.getOkStatus();
		Collection<AutoConfigureTrigger> triggers = getTriggers(m_projectName, triggerString,
				triggerStatus);
		// Selection problems are only logged, and the triggers that were found still run. For
		// example, "a,b" with b unknown runs a and logs NO_SUCH_TRIGGER_REGISTERED for b.
		if (!triggerStatus.isOk()) {
			ErrorLog.INSTANCE.log(triggerStatus);
		}

		// One failing trigger blocks the save, but the remaining triggers still run. With three
		// triggers where the second fails, all three run, nothing is saved, and the method still
		// returns IExitCode.OK.
		boolean shallSave = true;

		for (AutoConfigureTrigger trigger : triggers) {
			if (trigger == null) {
				continue;
			}
			boolean success = runTrigger(trigger, context);
			if (!success) {
				shallSave = false;
			}
		}

		if (shallSave) {
			TresosProject tp = ProjectManager.getTresosProject(m_projectName);
			// Only a failed save turns the result into 1.
			ProjectManager.saveProject(tp, null, status);
			if (!status.isOk()) {
				return 1;
			}
		}

		return IExitCode.OK;
	}

	private void runListAutoconfigure( TresosProject project, OperationStatus status) {

		// Compute executable Wizards
		Map<String, IContext> context = ContextManager.getInstance().cloneContext();
		Collection<AutoConfigureTrigger> runnableTriggers    = null;
		Collection<AutoConfigureTrigger> runnableVisibleTriggers = new ArrayList<AutoConfigureTrigger>();

		// All visible triggers are considered here, whether or not they are enabled in the
		// preferences.
		runnableTriggers = TriggerRegistry.getInstance().getVisibleAutoConfigureTriggers(project);

		for (AutoConfigureTrigger trigger : runnableTriggers) {
			// skip triggers whose preconditions fail
			AbstractBackendRunner runner=AutoConfigHelper.createBackendRunner(trigger.getWizardId(), trigger.getConfigurationId(), context);

			// A null precondition result counts as passing; only a non-OK result skips the
			// trigger.
			APIOperationStatus result = runner.checkPreconditions();
			if (result != null && !result.isOk()) {
				continue;
			}
			runnableVisibleTriggers.add(trigger);
		}
		// Both outcomes are reported by adding a status rather than by printing, and process
		// returns IExitCode.OK for either.
		if(runnableVisibleTriggers.size()==0){
			status.addStatus(GuidedConfigAPIOperationStatus.NO_AUTOCONFIGURE_WIZARDS_AVAILABLE(m_projectName));
			return;
		}else{
			String availableAutoconfigTrigger="";
			for (AutoConfigureTrigger trigger : runnableVisibleTriggers) {
				// Each id is preceded by a newline; ids a and b give "\na\nb".
				availableAutoconfigTrigger += "\n" + trigger.getConfigurationId();
			}
			status.addStatus(GuidedConfigAPIOperationStatus.LIST_AUTOCONFIG_WIZARDS(m_projectName, availableAutoconfigTrigger));
			return;
		}
	}

	/**
	 * With a trigger list, only registered triggers named in it are chosen, and unknown names are
	 * reported. Without one, the preference-enabled triggers are chosen. In both modes invisible
	 * triggers are then reported and dropped.
	 */
	private Collection<AutoConfigureTrigger>  getTriggers( String projectName, String restrictedTriggers,
			OperationStatus status) {
		TresosProject tresosProject = ProjectManager.getTresosProject(projectName);
		Collection<AutoConfigureTrigger> runnableTriggers = new ArrayList<AutoConfigureTrigger>();

		if (restrictedTriggers != null) {
			HashSet<String> restrictedTriggerNames = new HashSet<String>(
					Arrays.asList(restrictedTriggers.split("\\s*,\\s*")));

			HashSet<String> registeredTriggerNames = new HashSet<String>();
			// The full registered set is searched, not only visible triggers, so a named invisible
			// trigger is reported as TRIGGER_NOT_VISIBLE rather than NO_SUCH_TRIGGER_REGISTERED.
			for (AutoConfigureTrigger trigger : TriggerRegistry.getInstance().getAutoConfigureTriggers(
					tresosProject)) {
				if (restrictedTriggerNames.contains(trigger.getConfigurationId())) {
					runnableTriggers.add(trigger);
				}
				registeredTriggerNames.add(trigger.getConfigurationId());
			}

			// Each requested name that matches no registered configuration id adds one
			// NO_SUCH_TRIGGER_REGISTERED status.
			for (String configId : restrictedTriggerNames) {
				if (!registeredTriggerNames.contains(configId)) {
					status
							.addStatus(GuidedConfigAPIOperationStatus
									.NO_SUCH_TRIGGER_REGISTERED(configId));
				}
			}
		} else {
			// Preference read problems are added to the same status the caller checks.
			runnableTriggers.addAll(AutoConfigHelper.getActiveConfigureTriggers(tresosProject, status));
		}

		Collection<AutoConfigureTrigger> runnableVisibleTriggers = new ArrayList<AutoConfigureTrigger>();
		for (AutoConfigureTrigger trigger : runnableTriggers) {
			// check invisible triggers
			if (!trigger.isVisible()) {
				status.addStatus(GuidedConfigAPIOperationStatus.TRIGGER_NOT_VISIBLE(trigger
						.getConfigurationId()));
				continue;
			}
			runnableVisibleTriggers.add(trigger);
		}
		return runnableVisibleTriggers;
	}
	@Override
	public CommandLineOptions getCommandLineOptions(String action, String[] additional) {

		if (action.equals(CMD_AUTOCONFIGURE)) {
			// The two option sets differ only in the sixth argument, 2 here and 1 for
			// listautoconfigure; autoconfigure is the action that reads a second raw argument.
			// Unknown actions get null.
			return new CommandLineOptions(additional, null, null, null, 1, 2, -1, false);
		}else if (action.equals(CMD_LISTAUTOCONFIGURE)) {
			return new CommandLineOptions(additional, null, null, null, 1, 1, -1, false);
		}
		return null;
	}

	@Override
	public String getDetailedHelp(String action, String[] additional) {
		if (action.equals(CMD_AUTOCONFIGURE)) {
			// The blank line separates the action text from the shared system-properties text.
			String desc = GuidedConfigAPINLS.TXT_AUTOCONFIGURE_DETAILED() + "\n\n";
			desc = desc + Launcher2NLS.CMD_SYSTEM_PROPERTIES();
			return desc;
		}else if (action.equals(CMD_LISTAUTOCONFIGURE)) {
			String desc = GuidedConfigAPINLS.TXT_LISTAUTOCONFIGURE_DETAILED() + "\n\n";
			desc = desc + Launcher2NLS.CMD_SYSTEM_PROPERTIES();
			return desc;
		}
		return Launcher2NLS.CMD_UNKNOWN_COMMAND();
	}

	public String getShortDescription(String action) {
		if (action.equals(CMD_AUTOCONFIGURE)) {
			return GuidedConfigAPINLS.TXT_AUTOCONFIGURE_SHORT();
		}else if (action.equals(CMD_LISTAUTOCONFIGURE)) {
			return GuidedConfigAPINLS.TXT_LISTAUTOCONFIGURE_SHORT();
		}

		return Launcher2NLS.CMD_UNKNOWN_COMMAND();
	}

	/**
	 * Neither action has sub-modes, so all three sub-mode queries return null.
	 */
	@Override
	public String getDetailedHelpForSubMode(String commandSubMode, String handlersSubMode) {
		return null;
	}

	@Override
	public String getShortDescriptionForSubMode(String commandSubMode, String handlersSubMode) {
		return null;
	}

	@Override
	public List<String> getSubModes(String commandSubMode) {
		return null;
	}


	/**
	 * Returns false when no runner can be built or when the shown results have ERROR severity.
	 * WARNING and any other severity return true, each with its own output message.
	 * createBackendRunner throws instead of returning null when the context map has no
	 * "ECUConfigContext".
	 */
	public boolean runTrigger( AutoConfigureTrigger trigger, Map<String, IContext> context) {

		AbstractBackendRunner ar=AutoConfigHelper.createBackendRunner(trigger.getWizardId(), trigger.getConfigurationId(), context);
		if(ar==null){
			//an error message should have been shown in AutoConfigHelper
					ErrorHandler.error("AutoconfigureBackendRunner "+trigger.getWizardId()+" could not be created.");
			return false;
		}
		List<APIOperationStatus> runResult = new ArrayList<APIOperationStatus>();
		// runResult collects the statuses from the run and is then handed to showResults, which
		// turns them into one severity.
		ar.run(trigger, runResult, false);
		int severity = ar.showResults(false, trigger, runResult);
		switch (severity) {
		case IStatus.WARNING: // warning
			doWarningOutput(GuidedConfigAPINLS.MSG_TRIGGER_EXITED_WARNINGS(trigger.getLabel() + "("
				+trigger.getConfigurationId()+")"));			return true;

		case IStatus.ERROR: // error
			doErrorOutput(GuidedConfigAPINLS.MSG_TRIGGER_EXITED_ERRORS(trigger.getLabel() + "("
					+trigger.getConfigurationId()+")"));
			return false;
		default:
			doInfoOutput(GuidedConfigAPINLS.MSG_TRIGGER_EXITED_OK(trigger.getLabel() + "("
					+trigger.getConfigurationId()+")"), true);
			return true;

		}
		}
}
