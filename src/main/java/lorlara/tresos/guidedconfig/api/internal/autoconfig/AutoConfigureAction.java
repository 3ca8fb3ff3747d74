/*
 * A workbench pulldown action whose drop-down menu is rebuilt each time it is shown. init
 * registers a context listener with ContextManager, and dispose removes it along with the owned
 * menu. The listener and selectionChanged enable the action only while the "ECUConfigContext" is
 * enabled and carries a projectname. When the menu is shown, its old items are disposed and
 * fillMenu adds one TriggerMenuItem per checked trigger, a separator, and an entry that opens the
 * configure dialog. Pressing the button itself opens that dialog directly.
 */
package lorlara.tresos.guidedconfig.api.internal.autoconfig;

import lorlara.tresos.guidedconfig.api.backend.internal.AutoconfigureBackendRunner;
import lorlara.tresos.guidedconfig.api.context.ContextManager;
import lorlara.tresos.guidedconfig.api.context.ECUConfigContext;
import lorlara.tresos.guidedconfig.api.context.IContext;
import lorlara.tresos.guidedconfig.api.context.IContextChangedListener;
import lorlara.tresos.guidedconfig.api.trigger.AutoConfigureTrigger;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.launcher2.project.TresosProject;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.util.swt.IR;
import lorlara.tresos.lib2.util.swt.UI;

import java.util.List;
import java.util.Map;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MenuAdapter;
import org.eclipse.swt.events.MenuEvent;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowPulldownDelegate2;

/**Pulldown action listing the checked autoconfigure triggers of the current project.
 */
public class AutoConfigureAction implements IWorkbenchWindowPulldownDelegate2 {

	/**
	 * Stays null until the first selectionChanged call, and the context listener does nothing
	 * while it is null.
	 */
	private IAction m_action = null;
	private ContextListener m_changeListener;
	/**
	 * Only the menu created by getMenu(Control) is kept here and disposed; menus built by
	 * getMenu(Menu) are not tracked.
	 */
	private Menu m_menu = null;

	/**
	 * @see IWorkbenchWindowActionDelegate#init
	 */
	public void init(IWorkbenchWindow view) {
		// The same listener instance is removed again in dispose, so it must be kept in the field.
		m_changeListener = new ContextListener();
		ContextManager.getInstance().addContextChangedListener(m_changeListener);
	}

	/**
	 * @see IWorkbenchWindowActionDelegate#dispose
	 */
	public void dispose() {
		ContextManager.getInstance().removeContextChangedListener(m_changeListener);
		if (m_menu != null) {
			m_menu.dispose();
			m_menu = null;
		}
	}

	private Menu doInitMenu(Menu menu) {
		// Items are disposed and recreated on every show, so the list matches the context and the
		// checked triggers at that moment. Without disposal, each opening would append a duplicate
		// set.
		menu.addMenuListener(new MenuAdapter() {
			public void menuShown(MenuEvent e) {
				Menu m = (Menu) e.widget;
				MenuItem[] items = m.getItems();
				// dispose entries
				for (MenuItem menuItem : items) {
					menuItem.dispose();
				}
				fillMenu(m);
			}
		});
		return menu;
	}

	public Menu getMenu(Menu parent) {
		Menu menu = new Menu(parent);
		return doInitMenu(menu);
	}

	public Menu getMenu(Control parent) {
		// The previous control menu is disposed before it is replaced, so at most one such menu
		// stays alive.
		if (m_menu != null) {
			m_menu.dispose();
		}
		m_menu = new Menu(parent);
		return doInitMenu(m_menu);
	}

	private void fillMenu(Menu menu) {

		// The clone is a snapshot: it is used both for the lookup and for the runner, so later
		// context changes do not affect this fill.
		Map<String, IContext> contexts = ContextManager.getInstance().cloneContext();
		ECUConfigContext ecuConfigContext = (ECUConfigContext)contexts.get("ECUConfigContext");
		// Returning here leaves the menu empty, because menuShown has already disposed the old
		// items.
		if (ecuConfigContext == null || !ecuConfigContext.isEnabled()) {
			// no template context as such - no activated wizards.
			return;
		}
			// The project is looked up by its projectname attribute. An unknown project is logged
			// and leaves the menu empty.
			TresosProject tp = getTresosProject(ecuConfigContext);
			if (tp == null) {
				ErrorLog.INSTANCE.log(new IllegalStateException(
						"Failed to run wizard: Unknown project "
								+ ecuConfigContext
										.getAttribute("projectname")));
				return;
			}
			AutoconfigureBackendRunner ar=new AutoconfigureBackendRunner(tp, contexts);
			List<AutoConfigureTrigger> checkedTriggers = ar.getCheckedTriggers();
			for (AutoConfigureTrigger trigger : checkedTriggers) {
				new TriggerMenuItem(menu, trigger);
			}
			// The separator and the dialog entry are added even when no trigger is checked, so a
			// resolved project always offers the dialog.
			new MenuItem(menu,SWT.SEPARATOR);
			new OpenAutoConfigureDialogItem(menu);
		}

	/**
	 * @see IWorkbenchWindowActionDelegate#run
	 */
	public void run(IAction action) {
		// Uses the constructor that creates no MenuItem; run reads the current context on its own.
		new OpenAutoConfigureDialogItem().run();
	}

	/**
	 * Resolves the project named in the given context, or null.
	 */
	private TresosProject getTresosProject(
			ECUConfigContext ecuConfigContext) {
		if (ecuConfigContext == null) {
			return null;
		}

		// The attribute is cast to String, so a non-String value throws ClassCastException.
		String projectName = (String)ecuConfigContext.getAttribute("projectname");
		if (projectName == null) {
			return null;
		}
		return ProjectManager.getTresosProject(projectName);
	}

	/**
	 * @see IWorkbenchWindowActionDelegate#selectionChanged
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		// Remembers the action for the context listener. Unlike fillMenu, the enabled state here
		// is taken from the live context rather than a clone.
		m_action = action;
		// update enabled state by changed contexts.
		ContextManager mgr = ContextManager.getInstance();
		IContext ctxt = mgr.getContext("ECUConfigContext");
		final Object projectName = ctxt != null && ctxt.isEnabled() ? ctxt
				.getAttribute("projectname") : null;
		m_action.setEnabled(projectName != null);
	}

	private class ContextListener implements IContextChangedListener {

		@Override
		public void notifyContextChange(String contextId) {
			ContextManager mgr = ContextManager.getInstance();
			IContext ctxt = mgr.getContext("ECUConfigContext");
			// The project name is read on the notifying thread, and only the setEnabled call is
			// passed to UI.run.
			final Object projectName = ctxt != null && ctxt.isEnabled() ? ctxt
					.getAttribute("projectname") : null;
			UI.run(new IR() {

				@Override
				public void r() throws Exception {
					if (m_action != null) {
						m_action.setEnabled(projectName != null);
					}
				}
			});
		}
	}
}
