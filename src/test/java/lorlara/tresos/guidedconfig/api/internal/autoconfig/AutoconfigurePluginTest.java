/*
 * Both tests select project Demo in the ECU context before cloning contexts. The first sets the
 * Tx2 handle id to 7 and runs HandleIds_Auto through the command-line handler. It expects the
 * value recalculated to 1 and a memento file under the trigger's configuration id. The second
 * edits the root memento of HandleIds_Saved, saves it and clears the registry. It then reads the
 * memento back, expecting the edits kept and an untouched key still true.
 */
package lorlara.tresos.guidedconfig.api.internal.autoconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.guidedconfig.api.backend.internal.AbstractBackendRunner;
import lorlara.tresos.guidedconfig.api.context.ContextManager;
import lorlara.tresos.guidedconfig.api.context.ECUConfigContext;
import lorlara.tresos.guidedconfig.api.memento.Memento;
import lorlara.tresos.guidedconfig.api.memento.internal.RootMementoRegistry;
import lorlara.tresos.guidedconfig.api.trigger.AutoConfigureTrigger;
import lorlara.tresos.guidedconfig.api.trigger.TriggerRegistry;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.lib2.api.log.APIOperationStatus;

import org.junit.Test;

/**
 * A registered wizard run headless the way the command line runs an autoconfigure trigger (behind the licence),
 * and its memento saved to and read back from <code>.prefs/&lt;configId&gt;.mem</code>.
 */
public class AutoconfigurePluginTest
{
	private static final String TX2_ID = "/AUTOSAR/Com/ComConfig/ComConfig_0/ComIPdu/ComIPdu_Tx2/ComIPduHandleId"; //$NON-NLS-1$

	@Test
	public void triggerRunsHeadless()
	{
		ConfigurationProject demo = ProjectManager.getConfigurationProject("Demo"); //$NON-NLS-1$
		ECUConfigContext.getInstance().updateContext(true, demo);
		DCtxt handleId = ECUConfigContext.getInstance().getDCtxt().get(TX2_ID);
		// 7 differs from the expected 1, so reading 1 afterwards shows the trigger wrote the
		// value.
		handleId.var.setInt(7);
		AutoConfigureTrigger trigger = (AutoConfigureTrigger) TriggerRegistry.getInstance().getTrigger("HandleIds_Auto"); //$NON-NLS-1$

		assertTrue(new AutoConfigureCommandLineArgHandler().runTrigger(trigger, ContextManager.getInstance().cloneContext()));
		assertEquals(1, handleId.var.getInt());
		// The file path is computed from the trigger's configuration id and the project, and
		// isFile shows the run saved it.
		File mem = RootMementoRegistry.getMementoFile(trigger.getConfigurationId(), demo, APIOperationStatus.getOkStatus());
		assertTrue(mem.getPath(), mem.isFile());
	}

	@Test
	public void mementoSavedAndReadBack()
	{
		ConfigurationProject demo = ProjectManager.getConfigurationProject("Demo"); //$NON-NLS-1$
		ECUConfigContext.getInstance().updateContext(true, demo);
		AbstractBackendRunner runner = AutoConfigHelper.createBackendRunner("HandleIds", "HandleIds_Saved", ContextManager.getInstance().cloneContext()); //$NON-NLS-1$ //$NON-NLS-2$
		Memento root = runner.getMemento();
		assertTrue(root.getBoolean("CHECK_Com_IPduHandleIds")); //$NON-NLS-1$
		root.setBoolean("CHECK_Com_IPduHandleIds", false); //$NON-NLS-1$
		// Stores a value under a slash-separated key that is read back with the same key.
		root.setString("Rows/Row/Name", "r0"); //$NON-NLS-1$ //$NON-NLS-2$
		APIOperationStatus status = APIOperationStatus.getOkStatus();
		RootMementoRegistry.saveMemento(root, "HandleIds_Saved", demo, status); //$NON-NLS-1$
		// The same status object collects problems from both the save and the read below.
		assertTrue(status.isOk());

		// Clears the registry so that the read-back below is expected to come from the saved file.
		RootMementoRegistry.clear();
		Memento read = RootMementoRegistry.getRootMemento("HandleIds", "HandleIds_Saved", demo, //$NON-NLS-1$ //$NON-NLS-2$
			runner.getBackend().doGetMementoFactory(), status);
		assertFalse(read.getBoolean("CHECK_Com_IPduHandleIds")); //$NON-NLS-1$
		// A key never changed here is expected to keep its true value after the round trip.
		assertTrue(read.getBoolean("CHECK_CanIf_TxPduHandleIds")); //$NON-NLS-1$
		assertEquals("r0", read.getString("Rows/Row/Name")); //$NON-NLS-1$ //$NON-NLS-2$
		// The runner is disposed last because its backend supplied the memento factory used for
		// the read.
		runner.dispose();
	}
}
