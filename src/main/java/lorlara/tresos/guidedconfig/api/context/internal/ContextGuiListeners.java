/*
 * Keeps one static list of context listeners shared by all instances and passes each
 * SelectionContextChangeEvent to every listener in it. initialize registers four UI sources:
 * project changes, navigator selection, editor activation and workbench parts.
 */
package lorlara.tresos.guidedconfig.api.context.internal;

import lorlara.tresos.guidedconfig.api.context.internal.listeners.ConfigEditorActivationListener;
import lorlara.tresos.guidedconfig.api.context.internal.listeners.ProjectChangeListener;
import lorlara.tresos.guidedconfig.api.context.internal.listeners.ProjectSelectionChangeListener;
import lorlara.tresos.guidedconfig.api.context.internal.listeners.WorkbenchPartListener;
import lorlara.tresos.launcher2.editor.ConfigEditorManager;
import lorlara.tresos.launcher2.navigator.content.TresosContentRegistry;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.lib2.util.swt.IR;
import lorlara.tresos.lib2.util.swt.UI;

import org.eclipse.core.runtime.ListenerList;
import org.eclipse.ui.PlatformUI;

/** This class hold all UI listeners and reacts on them. */
public class ContextGuiListeners {
	/**
	 * Eclipse's ListenerList does not add an equal listener twice. getListeners returns a snapshot
	 * array, so listeners may be added or removed during notification.
	 */
	private static ListenerList s_listeners = new ListenerList();

	public void initialize() {
		ProjectManager.addProjectChangedListener(new ProjectChangeListener());
		TresosContentRegistry.INSTANCE.addSelectionChangedListener(new ProjectSelectionChangeListener());
		ConfigEditorManager.INSTANCE.addEditorListener(new ConfigEditorActivationListener());

		UI.run(new IR() {
			public void r() throws Exception {
				PlatformUI.getWorkbench().getActiveWorkbenchWindow()
						.getPartService()
						.addPartListener(new WorkbenchPartListener());
			}
		});
	}

	public static void addContextChangedListener(ISelectionContextChangedListener listener) {
		s_listeners.add(listener);
	}

	public static void removeContextChangedListener(ISelectionContextChangedListener listener) {
		s_listeners.remove(listener);
	}	
	
	public static void notifyContextChanged(SelectionContextChangeEvent event) {
		// The cast always holds, because addContextChangedListener accepts only this interface.
		for (Object listener : s_listeners.getListeners()) {
			((ISelectionContextChangedListener) listener).updateContextChanged(event);
		}
	}

}
