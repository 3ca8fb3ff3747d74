/*
 * A menu entry for one trigger, showing its label, icon and description, that runs the trigger
 * with a clone of the current context when selected. run checks the license, requires an
 * "ECUConfigContext" entry and reads its projectname. It runs the trigger only when
 * LockManager.tryUnlock returns false for that name and the project resolves through
 * ProjectManager; every other case returns quietly, and only a license failure with a non-OK
 * status is logged.
 */
package lorlara.tresos.guidedconfig.api.internal.autoconfig;

import lorlara.tresos.guidedconfig.api.context.ContextManager;
import lorlara.tresos.guidedconfig.api.context.IContext;
import lorlara.tresos.guidedconfig.api.trigger.AbstractTrigger;
import lorlara.tresos.launcher2.internal.licprot.Feature;
import lorlara.tresos.launcher2.internal.licprot.LicProtUtils;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.launcher2.project.TresosProject;
import lorlara.tresos.launcher2.project.locking.LockManager;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.util.OperationStatus;

import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

public class TriggerMenuItem implements SelectionListener {

	private MenuItem m_menuItem;
	/**
	 * Fixed at construction and run again on every selection.
	 */
	private AbstractTrigger m_trigger;

	public TriggerMenuItem(Menu parent,AbstractTrigger trigger) {
		m_menuItem = new MenuItem(parent,SWT.NONE);
		m_menuItem.setEnabled(true);
		m_trigger= trigger;
		String label = m_trigger.getLabel();
		m_menuItem.setText(label);
		m_menuItem.addSelectionListener(this);
		m_menuItem.setImage(trigger.getIcon());
		m_menuItem.setToolTipText(m_trigger.getDescription());
	}

	@Override
	public void widgetDefaultSelected(SelectionEvent e) {
		run();
	}


	@Override
	public void widgetSelected(SelectionEvent e) {
		run();
	}

	public void run()
	{
		OperationStatus status = OperationStatus.getOkStatus();
		if(!LicProtUtils.isLicensed(Feature.GUIDED_CONFIG, status)){
			if(!status.isOk()){
				ErrorLog.INSTANCE.log(status);
			}
					return;
		}
		Map<String, IContext> context = ContextManager.getInstance().cloneContext();
		if (!context.containsKey("ECUConfigContext")) {
			// no template context - no wizards available.
			return;
		}
		Object projectNameObject = context.get("ECUConfigContext").getAttribute("projectname");
		// Null when the attribute is missing; that null is passed on as is to tryUnlock and
		// getTresosProject.
		String projectName = projectNameObject != null ? projectNameObject.toString() : null ;
		// A true result ends the selection without running the trigger.
		if (LockManager.tryUnlock(projectName)) {
			return;
		}

		TresosProject project = ProjectManager.getTresosProject(projectName);
		if (project == null) {
			return;
		}
		// The trigger receives the whole cloned map, not just the ECU context.
		m_trigger.run(context);
	}

}
