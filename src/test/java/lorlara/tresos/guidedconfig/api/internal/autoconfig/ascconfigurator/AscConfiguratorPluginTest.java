/*
 * selectCom creates the AscConfigurator runner the command line would create, then sets the Com
 * combo entry and the prefix in its memento before the run. One test imports with prefix Demo_ and
 * expects the import-success code first and ComBitSize 16 in the project. The other uses the
 * prefix "1 bad" and expects a validation error first, with the prefix-pattern code among the
 * nested statuses.
 */
package lorlara.tresos.guidedconfig.api.internal.autoconfig.ascconfigurator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import lorlara.tresos.guidedconfig.api.backend.internal.AbstractBackendRunner;
import lorlara.tresos.guidedconfig.api.context.ECUConfigContext;
import lorlara.tresos.guidedconfig.api.internal.autoconfig.WizardRuns;
import lorlara.tresos.guidedconfig.api.internal.generated.operationstatus.GuidedConfigAPIOperationStatus;
import lorlara.tresos.lib2.api.log.APIOperationStatus;

import org.junit.Test;

/**
 * The ASC configurator imports the Com configuration of the system model's ECU instance into the project.
 */
public class AscConfiguratorPluginTest
{
	private static final String BIT_SIZE = "/AUTOSAR/Com/ComConfig/ComConfig_0/ComSignal/Sig_EngineSpeed/ComBitSize"; //$NON-NLS-1$

	/**
	 * Each test passes its own configId, so each run has its own memento configuration.
	 */
	private static AbstractBackendRunner selectCom(String configId, String prefix)
	{
		AbstractBackendRunner runner = WizardRuns.runner("AscConfigurator", configId); //$NON-NLS-1$
		runner.getMemento().setString("ecuConfiguration_comboText_Com", "Com"); //$NON-NLS-1$ //$NON-NLS-2$
		runner.getMemento().setString("prefixText", prefix); //$NON-NLS-1$
		return runner;
	}

	@Test
	public void importsEcuInstanceConfiguration()
	{
		List<APIOperationStatus> results = WizardRuns.run(selectCom("Asc_Import", "Demo_")); //$NON-NLS-1$ //$NON-NLS-2$

		// The message lists every code, so a failure shows the whole status tree.
		assertEquals(WizardRuns.codes(results), GuidedConfigAPIOperationStatus.CODE_ASC_ECU_CONFIGURATION_IMPORT_SUCCESSFULLY,
			results.get(0).getCode());
		// Reads the imported signal's bit size from the project's data model after the run.
		assertEquals(16, ECUConfigContext.getInstance().getDCtxt().get(BIT_SIZE).var.getInt());
	}

	@Test
	public void invalidPrefixStopsTheRun()
	{
		List<APIOperationStatus> results = WizardRuns.run(selectCom("Asc_BadPrefix", "1 bad")); //$NON-NLS-1$ //$NON-NLS-2$

		assertEquals(GuidedConfigAPIOperationStatus.CODE_RUN_VALIDATION_ERROR, results.get(0).getCode());
		// codes walks the child statuses too, so the nested prefix code is found.
		assertTrue(WizardRuns.codes(results),
			WizardRuns.codes(results).contains(GuidedConfigAPIOperationStatus.CODE_ASC_CONFIGURATOR_PREFIX_PATTERN_ASC_CONFIGURATOR));
	}
}
