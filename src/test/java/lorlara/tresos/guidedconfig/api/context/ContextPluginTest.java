/*
 * Each test drives the shared ECUConfigContext singleton directly, so a test's result depends on
 * the context's state, which each test sets up itself before asserting.
 */
package lorlara.tresos.guidedconfig.api.context;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import lorlara.tresos.guidedconfig.api.trigger.AbstractConfigurableTrigger;
import lorlara.tresos.guidedconfig.api.trigger.TriggerRegistry;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.lib2.util.OperationStatus;

import org.junit.Test;

/**
 * The ECU configuration context follows the project's events, and trigger visibility follows the context.
 */
public class ContextPluginTest
{
	@Test
	public void contextFollowsProjectLoad()
	{
		ECUConfigContext context = ECUConfigContext.getInstance();
		// Deactivating first means the enabled check after the load shows that loading the project
		// switched the context on.
		context.deactivateContext();
		assertFalse(context.isEnabled());

		OperationStatus status = OperationStatus.getOkStatus();
		ConfigurationProject demo = ProjectManager.getConfigurationProject("Demo"); //$NON-NLS-1$
		ProjectManager.loadProject(demo, null, status);
		assertTrue(status.isOk());
		assertTrue(context.isEnabled());
		assertEquals("Demo", context.getAttribute(ECUConfigContext.ATTR_PROJECT_NAME)); //$NON-NLS-1$
		// Module ids and module types of the loaded project appear as Boolean attributes under
		// prefixed keys.
		assertEquals(Boolean.TRUE, context.getAttribute("moduleId.Com_1_0")); //$NON-NLS-1$
		assertEquals(Boolean.TRUE, context.getAttribute("moduleType.PduR")); //$NON-NLS-1$
	}

	@Test
	public void visibilityFollowsContext()
	{
		AbstractConfigurableTrigger trigger = (AbstractConfigurableTrigger) TriggerRegistry.getInstance().getTrigger("HandleIds_Sidebar"); //$NON-NLS-1$
		// Activates the context for the project directly, without loading it.
		ECUConfigContext.getInstance().updateContext(true, ProjectManager.getConfigurationProject("Demo")); //$NON-NLS-1$
		assertTrue(trigger.isVisible());
		ECUConfigContext.getInstance().deactivateContext();
		assertFalse(trigger.isVisible());
	}
}
