package lorlara.tresos.guidedconfig.api.internal.shell;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import lorlara.tresos.guidedconfig.api.context.ContextManager;
import lorlara.tresos.guidedconfig.api.context.ECUConfigContext;
import lorlara.tresos.guidedconfig.api.context.IContext;
import lorlara.tresos.guidedconfig.api.context.internal.ContextHelper;
import lorlara.tresos.guidedconfig.api.internal.preferences.AssistanceDialogsPreferencePage;
import lorlara.tresos.guidedconfig.api.internal.preferences.IPreferenceConstants;
import lorlara.tresos.guidedconfig.api.plugin.PlugInGuidedConfig;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.launcher2.project.TresosProject;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * Helpers of the in-program shell tests: the Demo context, the model value the test backend counts, waiting on the UI
 * thread, finding widgets and pressing the buttons of a modal wizard dialog.
 */
public final class ShellTests
{
	/** The handle id {@link ShellTestBackend} counts up (an output of the handle-id wizard). */
	public static final String COUNTER = "/AUTOSAR/Com/ComConfig/ComConfig_0/ComIPdu/ComIPdu_Tx1/ComIPduHandleId"; //$NON-NLS-1$

	private ShellTests()
	{
	}

	/** Makes Demo the ECU configuration, switches the result view's notice off and returns a copy of the contexts. */
	public static Map<String, IContext> demoContexts()
	{
		ECUConfigContext.getInstance().updateContext(true, ProjectManager.getConfigurationProject("Demo")); //$NON-NLS-1$
		IPreferenceStore store = PlugInGuidedConfig.getDefault().getPreferenceStore();
		AssistanceDialogsPreferencePage.setDefaults(store);
		store.setValue(IPreferenceConstants.PREF_SHOW_RESULT_VIEW_DIALOG, false);
		return ContextManager.getInstance().cloneContext();
	}

	/** @return the project of the ECU configuration context in contexts */
	public static TresosProject project(Map<String, IContext> contexts)
	{
		return ContextHelper.getTresosProject((ECUConfigContext) contexts.get(ECUConfigContext.ID));
	}

	/** @return the value at {@link #COUNTER} */
	public static long counter()
	{
		return ECUConfigContext.getInstance().getDCtxt().get(COUNTER).var.getInt();
	}

	/** Runs the event loop until the condition holds, at most 10 s; returns whether it holds. */
	public static boolean waitFor(BooleanSupplier condition)
	{
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean())
		{
			if (System.currentTimeMillis() > end)
			{
				return false;
			}
			if (!Display.getCurrent().readAndDispatch())
			{
				try
				{
					Thread.sleep(20);
				}
				catch (InterruptedException e)
				{
					Thread.currentThread().interrupt();
					return false;
				}
			}
		}
		return true;
	}

	/** @return the first control below root (depth first) of the type that passes the test, or null */
	public static <T extends Control> T find(Composite root, Class<T> type, Predicate<T> test)
	{
		for (Control child : root.getChildren())
		{
			if (type.isInstance(child) && test.test(type.cast(child)))
			{
				return type.cast(child);
			}
			T found = child instanceof Composite ? find((Composite) child, type, test) : null;
			if (found != null)
			{
				return found;
			}
		}
		return null;
	}

	/** @return the content of the tab labelled label in the workbench window (the Results view's tabs), or null */
	public static Composite tab(String label)
	{
		CTabFolder folder = find(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), CTabFolder.class,
			f -> item(f, label) != null);
		return folder != null ? (Composite) item(folder, label).getControl() : null;
	}

	private static CTabItem item(CTabFolder folder, String label)
	{
		for (CTabItem item : folder.getItems())
		{
			if (label.equals(item.getText()))
			{
				return item;
			}
		}
		return null;
	}

	/**
	 * Once a JFace dialog is open, presses its buttons with the given labels in turn, each when it is enabled; closes
	 * the dialog if that takes more than 20 s. Call it before the blocking open.
	 *
	 * @return the dialog, set when it was found
	 */
	public static AtomicReference<Window> pressLater(String... labels)
	{
		AtomicReference<Window> dialog = new AtomicReference<>();
		Display display = Display.getCurrent();
		long end = System.currentTimeMillis() + 20000;
		display.timerExec(100, new Runnable()
		{
			private int m_next;

			@Override
			public void run()
			{
				for (Shell shell : display.getShells())
				{
					if (!shell.isDisposed() && m_next < labels.length && shell.getParent() != null && shell.getData() instanceof Window && shell.isVisible())
					{
						dialog.set((Window) shell.getData());
						Button button = find(shell, Button.class, b -> labels[m_next].equals(b.getText()));
						if (button != null && button.isEnabled())
						{
							button.notifyListeners(SWT.Selection, new Event());
							m_next++;
						}
						if (System.currentTimeMillis() > end && !shell.isDisposed())
						{
							shell.close();
						}
					}
				}
				if (m_next < labels.length && System.currentTimeMillis() <= end)
				{
					display.timerExec(100, this);
				}
			}
		});
		return dialog;
	}
}
