package lorlara.tresos.guidedconfig.api.internal.shell;

import java.util.List;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.guidedconfig.api.backend.AbstractBackend;
import lorlara.tresos.guidedconfig.api.context.ECUConfigContext;
import lorlara.tresos.guidedconfig.api.internal.generated.operationstatus.GuidedConfigAPIOperationStatus;
import lorlara.tresos.lib2.api.log.APIOperationStatus;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Backend of the test-only shell wizards (test fragment.xml): a run counts {@link ShellTests#COUNTER} of the Demo
 * model up by one and answers an info, a warning and an error.
 */
public class ShellTestBackend extends AbstractBackend
{
	@Override
	public List<APIOperationStatus> doRun(IProgressMonitor monitor)
	{
		DCtxt counter = ((ECUConfigContext) getContexts().get(ECUConfigContext.ID)).getDCtxt().get(ShellTests.COUNTER);
		counter.var.setInt(counter.var.getInt() + 1);
		return List.<APIOperationStatus>of(GuidedConfigAPIOperationStatus.AUTOCALC_SUCCESSFUL(),
			GuidedConfigAPIOperationStatus.AUTOCALC_WITH_WARNINGS(), GuidedConfigAPIOperationStatus.AUTOCALC_WITH_ERRORS());
	}
}
