// Stand-in for the host tool's launcher: starts Equinox in-process with every bundle of its own folder.
package lorlara.tresos.application;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import org.eclipse.core.runtime.adaptor.EclipseStarter;

/**
 * Starts the host: <code>Launcher [&lt;workspace&gt; [&lt;action&gt; &lt;args...&gt;]]</code>. Without an action the
 * workbench opens on the workspace folder; with one, the command-line handler registered for it runs headless.
 * Only org.eclipse.osgi and this jar are on the class path; every OSGi bundle of the folder that holds this jar
 * (or of the system property <code>bundles.dir</code>) is installed.
 */
public final class Launcher
{
  /** Id of the host application in the stand-in's plugin.xml. */
  public static final String APPLICATION_ID = "lorlara.tresos.stubs.application"; //$NON-NLS-1$

  private Launcher()
  {
  }

  public static void main(String[] args) throws Exception
  {
    String dir = System.getProperty("bundles.dir"); //$NON-NLS-1$
    File bundlesDir = dir != null ? new File(dir)
        : new File(Launcher.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getParentFile();
    File workspace = new File(args.length > 0 ? args[0] : "workspace").getAbsoluteFile(); //$NON-NLS-1$
    String[] appArgs = args.length > 1 ? Arrays.copyOfRange(args, 1, args.length) : new String[0];

    Map<String, String> properties = new HashMap<>();
    properties.put("osgi.bundles", listBundles(bundlesDir)); //$NON-NLS-1$
    properties.put("osgi.bundles.defaultStartLevel", "4"); //$NON-NLS-1$ //$NON-NLS-2$
    properties.put("osgi.install.area", bundlesDir.toURI().toString()); //$NON-NLS-1$
    properties.put("osgi.configuration.area", Files.createTempDirectory("host-config").toUri().toString()); //$NON-NLS-1$ //$NON-NLS-2$
    properties.put("osgi.instance.area", workspace.toURI().toString()); //$NON-NLS-1$
    properties.put("osgi.clean", "true"); //$NON-NLS-1$ //$NON-NLS-2$
    properties.put("eclipse.application", APPLICATION_ID); //$NON-NLS-1$
    properties.put("eclipse.ignoreApp", "false"); //$NON-NLS-1$ //$NON-NLS-2$
    properties.put("osgi.noShutdown", "false"); //$NON-NLS-1$ //$NON-NLS-2$
    properties.put("eclipse.consoleLog", "true"); //$NON-NLS-1$ //$NON-NLS-2$
    properties.put("org.osgi.framework.bootdelegation", "com.sun.org.apache.xml.internal.serialize"); //$NON-NLS-1$ //$NON-NLS-2$
    EclipseStarter.setInitialProperties(properties);
    Object result = EclipseStarter.run(appArgs, null);
    System.exit(result instanceof Integer ? ((Integer) result).intValue() : 0);
  }

  /** The osgi.bundles value: every jar with a Bundle-SymbolicName but the framework, with start levels. */
  private static String listBundles(File bundlesDir) throws IOException
  {
    File[] jars = bundlesDir.listFiles((d, n) -> n.endsWith(".jar")); //$NON-NLS-1$
    if (jars == null)
    {
      throw new IOException("No bundle folder: " + bundlesDir); //$NON-NLS-1$
    }
    Arrays.sort(jars);
    StringBuilder sb = new StringBuilder();
    for (File jar : jars)
    {
      String name = symbolicName(jar);
      if (name == null || name.equals("org.eclipse.osgi")) //$NON-NLS-1$
      {
        continue;
      }
      sb.append(sb.length() == 0 ? "" : ",").append("reference:").append(jar.toURI()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      if (name.equals("org.eclipse.equinox.common") || name.equals("org.apache.felix.scr") //$NON-NLS-1$ //$NON-NLS-2$
          || name.equals("org.eclipse.equinox.event")) //$NON-NLS-1$
      {
        sb.append("@2:start"); //$NON-NLS-1$
      }
      else if (name.equals("org.eclipse.core.runtime")) //$NON-NLS-1$
      {
        sb.append("@4:start"); //$NON-NLS-1$
      }
    }
    return sb.toString();
  }

  private static String symbolicName(File jar) throws IOException
  {
    try (JarFile jf = new JarFile(jar))
    {
      Manifest mf = jf.getManifest();
      String bsn = mf == null ? null : mf.getMainAttributes().getValue("Bundle-SymbolicName"); //$NON-NLS-1$
      return bsn == null ? null : bsn.split(";")[0].trim(); //$NON-NLS-1$
    }
  }
}
