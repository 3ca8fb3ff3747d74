/*
 * Runs the CodeGen wizard through WizardRuns with the generate-all box switched off and a one-row
 * selection table, then checks either the files written under the project's output folder or the
 * status codes of a refused run. Both tests build their runner with selectOnly, so they start from
 * the same memento layout and differ only in the configuration id and whether row 0 is checked.
 */
package lorlara.tresos.guidedconfig.api.internal.autoconfig.codegen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;

import lorlara.tresos.guidedconfig.api.backend.internal.AbstractBackendRunner;
import lorlara.tresos.guidedconfig.api.internal.autoconfig.WizardRuns;
import lorlara.tresos.guidedconfig.api.internal.generated.operationstatus.GuidedConfigAPICodeGenOperationStatus;
import lorlara.tresos.guidedconfig.api.internal.generated.operationstatus.GuidedConfigAPIOperationStatus;
import lorlara.tresos.lib2.api.log.APIOperationStatus;

import org.junit.Test;

/**
 * Code generation writes the files of the module configurations checked in its table, and refuses to run with none.
 */
public class CodeGenPluginTest
{
	/**
	 * With CHECK_GENERATE_ALL off, the table rows decide; memento keys are the table path
	 * "/CODE_GEN_TABLE/0/" plus a column name, so row 0 names CanTp and carries the given generate
	 * flag.
	 */
	private static AbstractBackendRunner selectOnly(String configId, boolean generate)
	{
		AbstractBackendRunner runner = WizardRuns.runner("CodeGen", configId); //$NON-NLS-1$
		runner.getMemento().setBoolean(CodeGenBackend.CHECK_GENERATE_ALL, false);
		runner.getMemento().setString("/CODE_GEN_TABLE/0/" + CodeGenBackend.TABLE_COL_MODULE_CONFIG_NAME, "CanTp"); //$NON-NLS-1$ //$NON-NLS-2$
		runner.getMemento().setBoolean("/CODE_GEN_TABLE/0/" + CodeGenBackend.TABLE_COL_MODULE_CONFIG_GENERATE, generate); //$NON-NLS-1$
		return runner;
	}

	@Test
	public void generatesCheckedConfigurations()
	{
		AbstractBackendRunner runner = selectOnly("CodeGen_CanTp", true); //$NON-NLS-1$
		List<APIOperationStatus> results = WizardRuns.run(runner);

		File output = new File(runner.getProject().getLocation(), "output"); //$NON-NLS-1$
		// The run's status codes serve as the failure message, so a missing file shows what the
		// run reported; Com.txt must not appear because only CanTp was checked.
		assertTrue(WizardRuns.codes(results), new File(output, "CanTp.txt").isFile()); //$NON-NLS-1$
		assertFalse(new File(output, "Com.txt").exists()); //$NON-NLS-1$
	}

	@Test
	public void noCheckedConfigurationStopsTheRun()
	{
		List<APIOperationStatus> results = WizardRuns.run(selectOnly("CodeGen_None", false)); //$NON-NLS-1$

		// A refused run reports the validation error first and its reason, no module configuration
		// selected, second.
		assertEquals(GuidedConfigAPIOperationStatus.CODE_RUN_VALIDATION_ERROR, results.get(0).getCode());
		assertEquals(GuidedConfigAPICodeGenOperationStatus.CODE_NO_MODULECONFIGURATION_SELECTED, results.get(1).getCode());
	}
}
