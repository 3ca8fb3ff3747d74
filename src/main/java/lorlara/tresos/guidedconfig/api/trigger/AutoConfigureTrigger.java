/*
 * Trigger that runs its wizard itself through an autoconfigure backend runner instead of the base
 * class's dialog or editor runners. run ignores the map it is given, works on a fresh clone of the
 * context manager's contexts, finds the project named by the ECU configuration context, and stops
 * when LockManager.tryUnlock returns true. Otherwise it prepares the runner for the wizard and
 * configuration id, shows precondition failures in a details dialog, or runs the wizard and then
 * always shows results and disposes the runner. Equality and hashing use the configuration id, id,
 * wizard id and wizard type, and the label is prefixed with the configuration id.
 */
package lorlara.tresos.guidedconfig.api.trigger;

import lorlara.tresos.guidedconfig.api.backend.internal.AutoconfigureBackendRunner;
import lorlara.tresos.guidedconfig.api.context.ContextManager;
import lorlara.tresos.guidedconfig.api.context.ECUConfigContext;
import lorlara.tresos.guidedconfig.api.context.IContext;
import lorlara.tresos.guidedconfig.api.trigger.internal.WizardDetailsDialog;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.launcher2.project.TresosProject;
import lorlara.tresos.launcher2.project.locking.LockManager;
import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.lib2.errorlog.ErrorLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;

public class AutoConfigureTrigger extends AbstractConfigurableTrigger {

	public AutoConfigureTrigger(String id, String wizardId, String label, Image icon, String description) {
		super(id, wizardId, label, icon, description);
	}

	/**
	 * Here the type is the second argument, but it is passed last to the base constructor, which
	 * also sets the configuration id to id.
	 */
	public AutoConfigureTrigger(String id, String type, String wizardId, String label, Image icon, String description) {
		super(id, wizardId, label, icon, description, type);
	}

	@Override
	public void run(Map<String,IContext> context) {
		// Contexts come from a clone of the context manager's state, not from the map argument.
		Map<String, IContext> contexts = ContextManager.getInstance().cloneContext();
		ECUConfigContext ecuConfigContext = getECUConfigContext(contexts);
		// A missing ECU configuration context ends the run with nothing logged, unlike an unknown
		// project below.
		if (ecuConfigContext == null){
			return;
		}
		TresosProject project = getTresosProject(ecuConfigContext);
		if (project == null){
			ErrorLog.INSTANCE.log(new IllegalStateException("Failed to run wizard: " + "Unknown project" + ecuConfigContext.getAttribute("projectname")));
			return;
		}
		String projectName = project.getName();
		// A true result from LockManager.tryUnlock ends the run before any runner is created.
		if (LockManager.tryUnlock(projectName)) return;
		AutoconfigureBackendRunner runner = new AutoconfigureBackendRunner(project, contexts);
		// The runner must know the wizard and configuration id before its preconditions are
		// checked.
		runner.changeWizard(getWizardId(), getConfigurationId());
		APIOperationStatus s = runner.checkPreconditions();
		// A null status counts as passing, and a status that is ok despite messages proceeds
		// without a dialog.
		if (s != null && !s.isOk()) {			
			// A temporary shell parents the dialog and is disposed in the finally block even if
			// creating or opening the dialog throws.
			Shell parent = new Shell();
			try {
				WizardDetailsDialog dialog = new WizardDetailsDialog(parent, s.getErrorMessage(true));
				dialog.create();
				dialog.getShell().setText("Wizard Error Details");
				dialog.open();
			}
			finally {
				parent.dispose();
			}
			return;
		}
		List<APIOperationStatus> result = new ArrayList<APIOperationStatus>();
		// The finally block shows results and disposes the runner even if run throws.
		try {
			runner.run(this, result);
		}
		finally {
			runner.showResults(true, this, result);
			runner.dispose();
		}
	}


	private ECUConfigContext getECUConfigContext(Map<String, IContext> contexts) {
		if (contexts.containsKey("ECUConfigContext") == false) {
			return null;
		}
		return (ECUConfigContext) contexts.get("ECUConfigContext");
	}

	private TresosProject getTresosProject(ECUConfigContext ecuConfigContext) {
		// A context without a "projectname" attribute yields null, which run logs as an unknown
		// project.
		String projectName = (String) ecuConfigContext.getAttribute("projectname");
		if (projectName == null) {
			return null;
		}
		return ProjectManager.getTresosProject(projectName);
	}

	@Override
	public boolean equals(Object obj) {
		// Comparing classes exactly means a subclass instance never equals an
		// AutoConfigureTrigger.
		if (obj == null || obj.getClass() != getClass()) {
			return false;
		}
		AutoConfigureTrigger other = (AutoConfigureTrigger) obj;
		return getConfigurationId().equals(other.getConfigurationId())
			&& getId().equals(other.getId()) 
			&& getWizardId().equals(other.getWizardId())
			&& getWizardType().equals(other.getWizardType());
	}

	@Override
	public int hashCode() {
		// Combines the same four fields equals compares, multiplying by 31 at each step, so equal
		// triggers get equal hashes.
		int hash = getConfigurationId().hashCode();
		hash = 31 * hash + getId().hashCode();
		hash = 31 * hash + getWizardId().hashCode();
		hash = 31 * hash + getWizardType().hashCode();
		return hash;
	}

	@Override
	public Object clone() {
		// Arguments follow the constructor with the type second; super.getLabel gives the label
		// without the configuration-id prefix, and the new trigger's configuration id is set to
		// its id by that constructor.
		AbstractConfigurableTrigger clone = new AutoConfigureTrigger(super.getId(), super.getType(), super.getWizardId(), super.getLabel(), super.getIcon(), super.getDescription());
		clone.setVisibilityExpression(super.getVisibilityExpression());
		return clone;
	}

	@Override
	public String getLabel() {
		// Configuration id "C" and label "L" give "C (L)"; the base compareTo calls getLabel, so
		// sorting uses this prefixed text.
		return getConfigurationId() + " (" + super.getLabel() + ")";
	}
}
