package lorlara.tresos.guidedconfig.api.plugin;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Activator of the guided configuration plug-in. It gives access to the plug-in's preference store, dialog
 * settings and state location through the shared instance.
 */
public class PlugInGuidedConfig extends AbstractUIPlugin
{
	private static PlugInGuidedConfig s_plugin;

	@Override
	public void start(BundleContext context) throws Exception
	{
		super.start(context);
		s_plugin = this;
	}

	@Override
	public void stop(BundleContext context) throws Exception
	{
		s_plugin = null;
		super.stop(context);
	}

	/**
	 * @return the shared instance, or <code>null</code> while the bundle is not active
	 */
	public static PlugInGuidedConfig getDefault()
	{
		return s_plugin;
	}
}
