/*
 * Looks up entries by id in the wizard, trigger, context and push-service registries and checks
 * their types and attributes. It also checks the exact number of contexts and push operations, so
 * adding or removing a contribution changes the expected counts.
 */
package lorlara.tresos.guidedconfig.api.trigger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import lorlara.tresos.guidedconfig.api.context.ContextManager;
import lorlara.tresos.guidedconfig.api.context.ECUConfigContext;
import lorlara.tresos.guidedconfig.api.internal.GuidedConfigRegistry;
import lorlara.tresos.guidedconfig.api.pushservice.PushService;

import org.junit.Test;

/**
 * The wizard, trigger, context and push-service registries read their extension points of the running program.
 */
public class RegistriesPluginTest
{
	@Test
	public void extensionPointsRead()
	{
		assertNotNull(GuidedConfigRegistry.getRegistration("HandleIds")); //$NON-NLS-1$
		// An unknown wizard id is expected to give null rather than throw.
		assertNull(GuidedConfigRegistry.getRegistration("NoSuchWizard")); //$NON-NLS-1$

		AbstractTrigger sidebar = TriggerRegistry.getInstance().getTrigger("HandleIds_Sidebar"); //$NON-NLS-1$
		assertTrue(sidebar instanceof SidebarTrigger);
		assertEquals("HandleIds", sidebar.getWizardId()); //$NON-NLS-1$
		assertEquals("Communication", ((SidebarTrigger) sidebar).getCategoryId()); //$NON-NLS-1$
		assertEquals("Calculate handle ids", sidebar.getLabel()); //$NON-NLS-1$
		assertTrue(TriggerRegistry.getInstance().getTrigger("HandleIds_Auto") instanceof AutoConfigureTrigger); //$NON-NLS-1$

		assertTrue(ContextManager.getInstance().getContext(ECUConfigContext.ID) instanceof ECUConfigContext);
		// The fixed counts of 3 contexts and 6 operations bind this test to the full current set
		// of contributions, not just to the ids checked above.
		assertEquals(3, ContextManager.getInstance().getContexts().size());
		assertTrue(PushService.getInstance().getOperationIds().contains("CanIf_TxPduHandleIds")); //$NON-NLS-1$
		assertEquals(6, PushService.getInstance().getOperationIds().size());
	}
}
