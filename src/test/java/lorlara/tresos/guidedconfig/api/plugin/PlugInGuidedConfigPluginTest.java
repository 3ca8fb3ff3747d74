package lorlara.tresos.guidedconfig.api.plugin;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.editors.text.EditorsUI;
import org.junit.Test;

/**
 * The plug-in starts inside the running workbench (run by the action <code>runtests</code>).
 */
public class PlugInGuidedConfigPluginTest
{
	@Test
	public void pluginRunsInWorkbench()
	{
		// Loading a class of the plug-in starts it (lazy activation).
		assertNotNull(PlugInGuidedConfig.getDefault());
		assertNotNull(EditorsUI.getPreferenceStore());
		assertTrue(PlatformUI.isWorkbenchRunning());
	}
}
