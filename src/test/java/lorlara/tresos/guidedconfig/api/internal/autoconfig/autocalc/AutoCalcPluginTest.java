package lorlara.tresos.guidedconfig.api.internal.autoconfig.autocalc;

import static org.junit.Assert.assertEquals;

import java.util.List;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.guidedconfig.api.backend.internal.AbstractBackendRunner;
import lorlara.tresos.guidedconfig.api.context.ECUConfigContext;
import lorlara.tresos.guidedconfig.api.internal.autoconfig.WizardRuns;
import lorlara.tresos.guidedconfig.api.internal.generated.operationstatus.GuidedConfigAPIOperationStatus;
import lorlara.tresos.lib2.api.log.APIOperationStatus;

import org.junit.Test;

/**
 * AutoCalc sets back to their defaults the values of the origins checked on its page, and only those.
 */
public class AutoCalcPluginTest
{
	@Test
	public void recalculatesCheckedOriginsOnly()
	{
		AbstractBackendRunner runner = WizardRuns.runner("AutoCalc", "AutoCalc_Edited"); //$NON-NLS-1$ //$NON-NLS-2$
		DCtxt handleId = ECUConfigContext.getInstance().getDCtxt().get("/AUTOSAR/Com/ComConfig/ComConfig_0/ComIPdu/ComIPdu_Rx2/ComIPduHandleId"); //$NON-NLS-1$
		handleId.var.setInt(7);

		// by default only values in state "default" are recalculated, an edited one is kept
		List<APIOperationStatus> results = WizardRuns.run(runner);
		assertEquals(WizardRuns.codes(results), GuidedConfigAPIOperationStatus.CODE_RECALCULATION_NOT_NEEDED, results.get(0).getCode());
		assertEquals(7, handleId.var.getInt());

		runner.getMemento().setBoolean(AutoCalcBackend.CHECK_EDIT, true);
		results = WizardRuns.run(runner);
		assertEquals(0, handleId.var.getInt());
		assertEquals(GuidedConfigAPIOperationStatus.CODE_RECALCULATED_DEFAULT_VALUE, results.get(0).getCode());
	}
}
