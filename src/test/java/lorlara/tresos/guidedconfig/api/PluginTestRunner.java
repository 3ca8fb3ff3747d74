/*
 * The runner first loads the test classes from the fragment, then starts the workbench with the
 * host's advisor. It runs the tests from a runnable queued after startup, which stores the JUnit
 * result in a field and closes the workbench. Once createAndRunWorkbench returns, process reads
 * that field to print the failures and pick the exit code.
 */
package lorlara.tresos.guidedconfig.api;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import lorlara.tresos.application.HostWorkbenchAdvisor;
import lorlara.tresos.application.core.commandline.AbstractCommandLineArgHandler;
import lorlara.tresos.lib2.util.CommandLineOptions;
import lorlara.tresos.lib2.util.OperationStatus;

import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

/**
 * The action <code>runtests</code> of the test fragment: opens the workbench as the host does, runs every
 * <code>*PluginTest</code> class of the fragment with JUnit on the UI thread, closes the workbench and returns 0
 * only if no test failed.
 */
public class PluginTestRunner extends AbstractCommandLineArgHandler
{
	/**
	 * A field rather than a local, because the lambda inside the advisor must assign it and stays
	 * null if that lambda never runs.
	 */
	private Result m_result;

	@Override
	public int process(String action, List<String> rawArgs, OperationStatus status)
	{
		Bundle bundle = FrameworkUtil.getBundle(PluginTestRunner.class);
		List<Class<?>> classes = new ArrayList<>();
		// findEntries can return null when nothing matches, which the loop treats like an empty
		// enumeration.
		Enumeration<URL> entries = bundle.findEntries("/", "*PluginTest.class", true); //$NON-NLS-1$ //$NON-NLS-2$
		try
		{
			while (entries != null && entries.hasMoreElements())
			{
				String path = entries.nextElement().getPath();
				// For an entry path "/a/b/XPluginTest.class", dropping the leading slash and the
				// six characters of ".class" and turning slashes into dots gives
				// "a.b.XPluginTest".
				classes.add(bundle.loadClass(path.substring(1, path.length() - 6).replace('/', '.')));
			}
		}
		catch (ClassNotFoundException e)
		{
			doErrorOutput(e.toString());
			return 1;
		}
		Display display = PlatformUI.createDisplay();
		try
		{
			PlatformUI.createAndRunWorkbench(display, new HostWorkbenchAdvisor()
			{
				@Override
				public void postStartup()
				{
					super.postStartup();
					// Queued with asyncExec so the tests start from the running event loop after
					// startup; the finally block closes the workbench even when JUnit throws, so
					// createAndRunWorkbench returns.
					display.asyncExec(() -> {
						try
						{
							m_result = JUnitCore.runClasses(classes.toArray(new Class<?>[0]));
						}
						finally
						{
							PlatformUI.getWorkbench().close();
						}
					});
				}
			});
		}
		finally
		{
			display.dispose();
		}
		// Still null when the workbench shut down before the queued runnable executed.
		if (m_result == null)
		{
			doErrorOutput("The workbench ended before the tests ran"); //$NON-NLS-1$
			return 1;
		}
		for (Failure failure : m_result.getFailures())
		{
			System.out.println("FAILED " + failure.getTestHeader() + ": " + failure.getTrace()); //$NON-NLS-1$ //$NON-NLS-2$
		}
		int failed = m_result.getFailureCount();
		// With 10 tests run and 2 failures this prints "8 passed, 2 failed", and the method
		// returns 1.
		System.out.println((m_result.getRunCount() - failed) + " passed, " + failed + " failed"); //$NON-NLS-1$ //$NON-NLS-2$
		return failed == 0 ? 0 : 1;
	}

	@Override
	public CommandLineOptions getCommandLineOptions(String action, String[] additional)
	{
		return null;
	}

	@Override
	public String getDetailedHelp(String action, String[] additional)
	{
		return getShortDescription(action);
	}

	@Override
	public String getShortDescription(String action)
	{
		return "Runs the plug-in's *PluginTest classes in the workbench"; //$NON-NLS-1$
	}

	@Override
	public String getDetailedHelpForSubMode(String commandSubMode, String handlersSubMode)
	{
		return null;
	}

	@Override
	public String getShortDescriptionForSubMode(String commandSubMode, String handlersSubMode)
	{
		return null;
	}

	@Override
	public List<String> getSubModes(String commandSubMode)
	{
		return Collections.emptyList();
	}
}
