/*
 * Drives the post-build variant wizards through DialogBackendRunner on the Demo project: the edit
 * wizard's memento tables are changed, the run is answered through WizardRuns, and the saved
 * Market criterion is read back from the system model; the switch wizard is opened for real, with
 * a timer that reads its combo box and presses Finish. Tests that open a dialog schedule
 * Display.timerExec before the blocking runner.open, since the timer body is what closes the
 * dialog. Several tests change the shared Demo model and the plug-in preference store.
 */
package lorlara.tresos.guidedconfig.api.internal.autoconfig.variants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lorlara.tresos.datamodel2.data.variants.VariantStructure;
import lorlara.tresos.guidedconfig.api.backend.internal.DialogBackendRunner;
import lorlara.tresos.guidedconfig.api.gui.form.SWTComboBox;
import lorlara.tresos.guidedconfig.api.gui.form.SWTTable;
import lorlara.tresos.guidedconfig.api.gui.internal.resultdialog.ResultView;
import lorlara.tresos.guidedconfig.api.internal.autoconfig.WizardRuns;
import lorlara.tresos.guidedconfig.api.internal.generated.nls.GuidedConfigAPINLS;
import lorlara.tresos.guidedconfig.api.internal.generated.operationstatus.GuidedConfigAPIOperationStatus;
import lorlara.tresos.guidedconfig.api.memento.Memento;
import lorlara.tresos.guidedconfig.api.plugin.PlugInGuidedConfig;
import lorlara.tresos.guidedconfig.api.trigger.TriggerRegistry;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.tresosdb.api.internal.variants.SystemModelVariantAccessor;
import lorlara.tresos.tresosdb.api.model.DataModelAccess;
import lorlara.tresos.tresosdb.api.model.v2.genericstructure.varianthandling.IPredefinedVariant;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;

/**
 * The wizards that edit the system model's post-build variants and switch the project's active variant, run from
 * their sidebar triggers' dialog runners.
 */
public class PostBuildVariantsPluginTest
{
	private static final String MARKET = "/EB/PostBuildLoadable/Criterions/Market"; //$NON-NLS-1$

	private static final String US = "/EB/PostBuildLoadable/LoadableUS"; //$NON-NLS-1$

	private static ConfigurationProject demo()
	{
		return ProjectManager.getConfigurationProject("Demo"); //$NON-NLS-1$
	}

	/**
	 * Opens the edit wizard in its Loadable form and fails the test at once if its preconditions
	 * are not met, giving the status's detailed message as the reason.
	 */
	private static DialogBackendRunner editLoadables()
	{
		DialogBackendRunner runner = new DialogBackendRunner("EditPostBuildVariants_Loadable", demo(), WizardRuns.demo(), true, -1, -1); //$NON-NLS-1$
		APIOperationStatus available = runner.checkPreconditions();
		assertTrue(available.getDetailedMessage(false), available.isOk());
		return runner;
	}

	/**
	 * Searches every predefined variant for the one whose AUTOSAR path is US and returns its value
	 * for the Market criterion, read from the model rather than from the wizard, or null if no
	 * such variant exists.
	 */
	private static String marketOfUS()
	{
		SystemModelVariantAccessor accessor = new SystemModelVariantAccessor(demo().getDataModel());
		for (IPredefinedVariant variant : accessor.getAllVariants())
		{
			if (US.equals(DataModelAccess.getASPath(variant)))
			{
				return accessor.collectCriterionToValuesMapForVariant(variant).get(MARKET);
			}
		}
		return null;
	}

	@Test
	public void editedVariantsSavedAgainAndAgain()
	{
		DialogBackendRunner runner = editLoadables();
		EditPostBuildVariantsWizardBackend backend = (EditPostBuildVariantsWizardBackend) runner.getBackend();
		Memento us = null;
		// Keeps the last row whose variant path is US; if none matches, us stays null and the loop
		// below throws a NullPointerException.
		for (Memento row : backend.getVariantsTableMemento().getChildren())
		{
			us = US.equals(row.getString(IConstants.ATTR_VARIANT_PATH)) ? row : us;
		}
		// Saving twice with different values, 0 then 1, checks that each run writes the model
		// again and not only the first; the save question is answered Yes each time.
		for (String market : new String[] { "0", "1" }) //$NON-NLS-1$ //$NON-NLS-2$
		{
			us.setString(VariantUtils.normalizePath(MARKET), market);
			List<APIOperationStatus> results = WizardRuns.runAnswering(runner, GuidedConfigAPINLS.TITLE_SAVE_QUESTION(), IDialogConstants.YES_LABEL);
			assertEquals(WizardRuns.codes(results), market, marketOfUS());
		}
		runner.dispose();
	}

	@Test
	public void dialogShowsTheVariantsTable()
	{
		DialogBackendRunner runner = editLoadables();
		List<String> rows = new ArrayList<>();
		// The timer fires inside runner.open's event loop after 500 ms and copies columns 1 and 2
		// of each table row; the finally block presses Cancel on every shell so open returns even
		// if reading the table throws.
		Display.getCurrent().timerExec(500, () -> {
			try
			{
				Table table = ((SWTTable) runner.getPage().getWidget("VariantsTableWidget")).getTable(); //$NON-NLS-1$
				for (TableItem item : table.getItems())
				{
					rows.add(item.getText(1) + ' ' + item.getText(2));
				}
			}
			finally
			{
				for (Shell shell : Display.getCurrent().getShells())
				{
					WizardRuns.press(shell, IDialogConstants.CANCEL_LABEL);
				}
			}
		});
		runner.open();

		// the example's loadable variants with their market
		assertEquals(Arrays.asList("/EB/PostBuildLoadable/LoadableEU 0:Europe", US + " 1:America"), rows); //$NON-NLS-1$ //$NON-NLS-2$
		runner.dispose();
	}

	@Test
	public void duplicateCompuValueStopsTheRun()
	{
		DialogBackendRunner runner = editLoadables();
		EditPostBuildVariantsWizardBackend backend = (EditPostBuildVariantsWizardBackend) runner.getBackend();
		backend.getCompuMethodTableMemento().getChildren().get(1).setString(IConstants.ATTR_COMPUMETHOD_VALUE, "0"); //$NON-NLS-1$

		// Row 1's compu value is set to 0, which duplicates a value already in the table, as the
		// expected uniqueness error shows; the run stops at validation, and No is the answer given
		// to the save question.
		List<APIOperationStatus> results = WizardRuns.runAnswering(runner, GuidedConfigAPINLS.TITLE_SAVE_QUESTION(), IDialogConstants.NO_LABEL);
		assertEquals(GuidedConfigAPIOperationStatus.CODE_RUN_VALIDATION_ERROR, results.get(0).getCode());
		assertEquals(GuidedConfigAPIOperationStatus.CODE_MSG_VALIDATING_ERROR_COMPUMETHOD_VALUE_UNIQUE, results.get(1).getCode());
		runner.dispose();
	}

	@Test
	public void finishSwitchesToTheStoredVariant()
	{
		// switched off, as by its "do not show again" box, the results view opens without a question
		PlugInGuidedConfig.getDefault().getPreferenceStore().setDefault("pref_show_result_view_dialog", true); //$NON-NLS-1$
		// With the result view question off and the view hidden, finding the view after the run
		// shows that Finish opened it.
		PlugInGuidedConfig.getDefault().getPreferenceStore().setValue("pref_show_result_view_dialog", false); //$NON-NLS-1$
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		page.hideView(page.findView(ResultView.ID));
		VariantStructure variants = demo().getDataModel().getVariantStructure();
		// Picks whichever of V1 and V2 is not active, so the switch is a real change whatever
		// state an earlier test left.
		String other = "V1".equals(variants.getActiveSelectable().getName()) ? "V2" : "V1"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		DialogBackendRunner runner = new DialogBackendRunner("SwitchPostBuildVariant", demo(), WizardRuns.demo(), true, -1, -1); //$NON-NLS-1$
		assertTrue(runner.checkPreconditions().isOk());
		runner.getMemento().setString("Variant", other); //$NON-NLS-1$
		runner.registerCallback(TriggerRegistry.getInstance().getTrigger("SwitchPostBuildVariant_Sidebar")); //$NON-NLS-1$
		List<String> shown = new ArrayList<>();
		Display.getCurrent().timerExec(500, () -> {
			try
			{
				shown.addAll(Arrays.asList(((SWTComboBox) runner.getPage().getWidget("Variant")).getRange())); //$NON-NLS-1$
			}
			finally
			{
				for (Shell shell : Display.getCurrent().getShells())
				{
					// Only the wizard's own shell, recognised by its page title, gets Finish
					// pressed.
					if (runner.getPage().doGetTitle().equals(shell.getText()))
					{
						WizardRuns.press(shell, IDialogConstants.FINISH_LABEL);
					}
				}
			}
		});
		runner.open();

		// a valid stored variant is offered without the "select a variant" placeholder
		assertEquals(Arrays.asList("V1", "V2"), shown); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals(other, variants.getActiveSelectable().getName());
		assertNotNull(page.findView(ResultView.ID));
	}

	@Test
	public void noVariantSelectedStopsTheRun()
	{
		VariantStructure variants = demo().getDataModel().getVariantStructure();
		String active = variants.getActiveSelectable().getName();
		// Switch_Unset stores no variant, so the run's second status is the missing-variant error
		// and the active variant stays as read before.
		List<APIOperationStatus> results = WizardRuns.run(WizardRuns.runner("SwitchPostBuildVariant", "Switch_Unset")); //$NON-NLS-1$ //$NON-NLS-2$

		assertEquals(GuidedConfigAPIOperationStatus.CODE_ERR_NO_VARIANT_CONFIGURED, results.get(1).getCode());
		assertEquals(active, variants.getActiveSelectable().getName());
	}
}
