/*
 * Opens the autoconfigure configuration dialog for the current project, either from a menu entry
 * added to a given menu or by calling run directly. run checks the license, clones the current
 * context, and opens an AutoconfigureBackendRunner dialog only when the "ECUConfigContext" is
 * present, enabled and names a known project. A license failure and an unknown project are logged,
 * while a missing or disabled context ends silently.
 */
package lorlara.tresos.guidedconfig.api.internal.autoconfig;

import lorlara.tresos.guidedconfig.api.backend.internal.AutoconfigureBackendRunner;
import lorlara.tresos.guidedconfig.api.context.ContextManager;
import lorlara.tresos.guidedconfig.api.context.ECUConfigContext;
import lorlara.tresos.guidedconfig.api.context.IContext;
import lorlara.tresos.guidedconfig.api.context.internal.ContextHelper;
import lorlara.tresos.guidedconfig.api.internal.generated.nls.GuidedConfigAPINLS;
import lorlara.tresos.guidedconfig.api.internal.generated.operationstatus.GuidedConfigAPIOperationStatus;
import lorlara.tresos.launcher2.internal.licprot.Feature;
import lorlara.tresos.launcher2.internal.licprot.LicProtUtils;
import lorlara.tresos.launcher2.project.TresosProject;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.util.OperationStatus;

import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

class OpenAutoConfigureDialogItem implements SelectionListener {

	/**
	 * Null when built with the empty constructor; only the Menu constructor creates and wires an
	 * item.
	 */
	private MenuItem m_menuItem;

	/** empty constructor for workbench menu usage without MenuItem */
	public OpenAutoConfigureDialogItem() {
	}

	public OpenAutoConfigureDialogItem(Menu parent) {
		m_menuItem = new MenuItem(parent, SWT.NONE);
		m_menuItem.setEnabled(true);
		m_menuItem.setText(GuidedConfigAPINLS.ACTION_CONFIGURE_AUTOCONFIGURE_WIZARDS());
		// Both default and normal selection lead to the same run.
		m_menuItem.addSelectionListener(this);
	}

	public void widgetDefaultSelected(SelectionEvent e) {
		run();
	}

	public void widgetSelected(SelectionEvent e) {
		run();
	}

	void run() {
		OperationStatus status = OperationStatus.getOkStatus();
		if (!LicProtUtils.isLicensed(Feature.GUIDED_CONFIG, status)) {
			// A refused license with an OK status ends without any log entry.
			if (!status.isOk()) {
				ErrorLog.INSTANCE.log(status);
			}
			return;
		}

		Map<String, IContext> context = ContextManager.getInstance().cloneContext();
		if (!context.containsKey("ECUConfigContext")) {
			// no template context - no wizards available.
			return;
		}
		ECUConfigContext projectContext = (ECUConfigContext)context.get("ECUConfigContext");
		// A disabled context opens nothing and logs nothing.
		if (projectContext.isEnabled()) {
			TresosProject project = ContextHelper.getTresosProject(projectContext);
			if (project == null) {
				// The attribute is cast to String only to build the log message.
				final String name=(String)projectContext.getAttribute("projectname");
				ErrorLog.INSTANCE.log(GuidedConfigAPIOperationStatus.PROJECT_NOT_FOUND_FOR_CONTEXT(name));
				return;
			}
			AutoconfigureBackendRunner ar=new AutoconfigureBackendRunner(project,context);
			ar.open();
		}
	}
}
