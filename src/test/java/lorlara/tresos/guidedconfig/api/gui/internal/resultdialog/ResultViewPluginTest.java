/*
 * Runs the ShellTest_Dialog trigger through a DialogBackendRunner on the shell test contexts. It
 * then passes that run's statuses, together with an empty list for ShellTest_MultiDialog, to
 * showResults. The test checks the tree on the trigger's tab and then toggles the Results view's
 * error filter, a toolbar action found by its NLS label. Unchecking the filter and running it
 * should shrink the tree from 3 to 2 items. The finally block turns the filter back on so later
 * tests see the unfiltered view.
 */
package lorlara.tresos.guidedconfig.api.gui.internal.resultdialog;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lorlara.tresos.guidedconfig.api.backend.internal.DialogBackendRunner;
import lorlara.tresos.guidedconfig.api.context.IContext;
import lorlara.tresos.guidedconfig.api.internal.generated.nls.GuidedConfigAPINLS;
import lorlara.tresos.guidedconfig.api.internal.shell.ShellTests;
import lorlara.tresos.guidedconfig.api.trigger.AbstractTrigger;
import lorlara.tresos.guidedconfig.api.trigger.TriggerRegistry;
import lorlara.tresos.lib2.api.log.APIOperationStatus;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;

/**
 * A run's statuses shown in the Results view (beside a tab without statuses) and its error filter toggled.
 */
public class ResultViewPluginTest
{
	@Test
	public void runStatusesShownAndFilteredBySeverity()
	{
		AbstractTrigger trigger = TriggerRegistry.getInstance().getTrigger("ShellTest_Dialog"); //$NON-NLS-1$
		Map<String, IContext> contexts = ShellTests.demoContexts();
		// The runner gets the trigger's wizard id, the project ShellTests derives from the same
		// contexts, and those contexts.
		DialogBackendRunner runner = new DialogBackendRunner(trigger.getWizardId(), ShellTests.project(contexts), contexts);
		List<APIOperationStatus> results = new ArrayList<>();
		// The run appends its statuses to results, which becomes the first entry handed to
		// showResults.
		runner.run(trigger, results, true);
		// A LinkedHashMap hands the two triggers to showResults in insertion order: the one that
		// ran first, then the one without statuses.
		Map<AbstractTrigger, List<APIOperationStatus>> runs = new LinkedHashMap<>();
		runs.put(trigger, results);
		runs.put(TriggerRegistry.getInstance().getTrigger("ShellTest_MultiDialog"), new ArrayList<>()); //$NON-NLS-1$
		// The runner is disposed before the tree is inspected, so the tab checked below must
		// outlive the runner.
		assertEquals(4, runner.showResults(true, runs));
		runner.dispose();

		// The predicate accepts any tree, so this takes the first Tree found under the tab titled
		// with the trigger's label.
		Tree tree = ShellTests.find(ShellTests.tab(trigger.getLabel()), Tree.class, t -> true);
		assertEquals(3, tree.getItemCount());
		IAction showErrors = toolBarAction(GuidedConfigAPINLS.ACTION_SHOW_ERRORS());
		// JFace setChecked does not invoke the action, so run is called explicitly after each
		// state change.
		showErrors.setChecked(false);
		showErrors.run();
		try
		{
			assertEquals(2, tree.getItemCount());
		}
		finally
		{
			// This runs in finally so that a failed count still leaves the filter on for tests
			// sharing the workbench.
			showErrors.setChecked(true);
			showErrors.run();
		}
		assertEquals(3, tree.getItemCount());
	}

	private static IAction toolBarAction(String text)
	{
		// Searches the toolbar of the Results view on the active page.
		IViewPart view = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().findView(ResultView.ID);
		for (IContributionItem item : view.getViewSite().getActionBars().getToolBarManager().getItems())
		{
			// Only ActionContributionItems carry an action. The match is on the displayed text, so
			// the label must equal the NLS string exactly, and the first match wins.
			if (item instanceof ActionContributionItem && text.equals(((ActionContributionItem) item).getAction().getText()))
			{
				return ((ActionContributionItem) item).getAction();
			}
		}
		// Failing with the label names the missing action in the test report.
		throw new AssertionError(text);
	}
}
