package lorlara.tresos.guidedconfig.api.internal.autoconfig.ecuextract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import lorlara.tresos.guidedconfig.api.backend.internal.AbstractBackendRunner;
import lorlara.tresos.guidedconfig.api.internal.autoconfig.WizardRuns;
import lorlara.tresos.guidedconfig.api.internal.generated.operationstatus.GuidedConfigAPIOperationStatus;
import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.tresosdb.api.model.Entity;
import lorlara.tresos.tresosdb.api.model.ProjectAccess;
import lorlara.tresos.tresosdb.api.model.v2.autosartoplevelstructure.IAUTOSAR;
import lorlara.tresos.tresosdb.generated.operationstatus.SystemModelOperationStatus;

import org.junit.Test;

/**
 * The ECU extract wizard copies the project's ECU instance into the extract and exports it; it needs the system model
 * to name a system and an ECU instance of it.
 */
public class EcuExtractPluginTest
{
	@Test
	public void createsAndExportsTheExtract() throws Exception
	{
		AbstractBackendRunner runner = WizardRuns.runner("EcuExtract", "EcuExtract_Run"); //$NON-NLS-1$ //$NON-NLS-2$
		List<APIOperationStatus> results = WizardRuns.run(runner);

		assertEquals(WizardRuns.codes(results), GuidedConfigAPIOperationStatus.CODE_ECU_EXTRACT_CREATION_SUCCESS, results.get(0).getCode());
		String extract = new String(Files.readAllBytes(new File(runner.getProject().getLocation(), "systemmod/EcuExtract.arxml").toPath()), "UTF-8"); //$NON-NLS-1$ //$NON-NLS-2$
		// only the extract is exported: the project's ECU instance in a system named after the ECU id
		assertTrue(extract, extract.contains("\"DemoEcu\"") && extract.contains("\"DemoEcuInstance\"") && !extract.contains("Gateway")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	@Test
	public void unavailableWithoutSystemSettings()
	{
		Entity root = (Entity) ProjectAccess.getRootEntity("Demo", IAUTOSAR.class, OperationStatus.getOkStatus()); //$NON-NLS-1$
		String ecuInstance = root.get("ecuInstance"); //$NON-NLS-1$
		root.set("ecuInstance", "/Systems/Elsewhere"); //$NON-NLS-1$ //$NON-NLS-2$
		try
		{
			List<APIOperationStatus> results = WizardRuns.run(WizardRuns.runner("EcuExtract", "EcuExtract_NoSettings")); //$NON-NLS-1$ //$NON-NLS-2$
			assertTrue(WizardRuns.codes(results), WizardRuns.codes(results).contains(SystemModelOperationStatus.CODE_NO_SYSTEM_SETTINGS));
		}
		finally
		{
			root.set("ecuInstance", ecuInstance); //$NON-NLS-1$
		}
	}
}
