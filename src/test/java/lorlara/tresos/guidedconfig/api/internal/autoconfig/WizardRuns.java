package lorlara.tresos.guidedconfig.api.internal.autoconfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import lorlara.tresos.guidedconfig.api.backend.internal.AbstractBackendRunner;
import lorlara.tresos.guidedconfig.api.context.ContextManager;
import lorlara.tresos.guidedconfig.api.context.ECUConfigContext;
import lorlara.tresos.guidedconfig.api.context.IContext;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.lib2.util.OperationStatus;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;

/**
 * Runs a built-in wizard on the example project behind the licence, the way the command line does.
 */
public final class WizardRuns
{
	private WizardRuns()
	{
	}

	/** @return the contexts with project Demo selected */
	public static Map<String, IContext> demo()
	{
		ECUConfigContext.getInstance().updateContext(true, ProjectManager.getConfigurationProject("Demo")); //$NON-NLS-1$
		return ContextManager.getInstance().cloneContext();
	}

	/** Creates the runner the command line creates for an autoconfigure configuration of the wizard. */
	public static AbstractBackendRunner runner(String wizardId, String configId)
	{
		return AutoConfigHelper.createBackendRunner(wizardId, configId, demo());
	}

	/** Runs (availability, validation, backend) as the command line does and returns the results. */
	public static List<APIOperationStatus> run(AbstractBackendRunner runner)
	{
		List<APIOperationStatus> results = new ArrayList<APIOperationStatus>();
		runner.run(null, results, false);
		return results;
	}

	/** @return the codes of the statuses and all their descendants, space-separated */
	public static String codes(List<? extends OperationStatus> statuses)
	{
		StringBuilder codes = new StringBuilder();
		for (OperationStatus status : statuses)
		{
			codes.append(status.getCode()).append(' ').append(codes(status.getChilds()));
		}
		return codes.toString();
	}

	/**
	 * Validates and runs as the wizard dialog's Finish does, pressing the button of the dialog with that title
	 * whenever the run asks it.
	 */
	public static List<APIOperationStatus> runAnswering(AbstractBackendRunner runner, String title, String button)
	{
		AtomicBoolean running = new AtomicBoolean(true);
		answer(title, button, running);
		try
		{
			List<APIOperationStatus> results = new ArrayList<APIOperationStatus>();
			runner.validate(true);
			runner.run(null, results, true);
			return results;
		}
		finally
		{
			running.set(false);
		}
	}

	private static void answer(String title, String button, AtomicBoolean running)
	{
		Display.getCurrent().timerExec(100, () -> {
			for (Shell shell : Display.getCurrent().getShells())
			{
				if (title.equals(shell.getText()))
				{
					press(shell, button);
				}
			}
			if (running.get())
			{
				answer(title, button, running);
			}
		});
	}

	/** Sends a selection to the button with that label under the control, if there is one. */
	public static boolean press(Control control, String label)
	{
		if (control instanceof Button && label.equals(((Button) control).getText()))
		{
			control.notifyListeners(SWT.Selection, new Event());
			return true;
		}
		if (control instanceof Composite)
		{
			for (Control child : ((Composite) control).getChildren())
			{
				if (press(child, label))
				{
					return true;
				}
			}
		}
		return false;
	}
}
