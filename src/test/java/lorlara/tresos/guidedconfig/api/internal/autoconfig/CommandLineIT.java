package lorlara.tresos.guidedconfig.api.internal.autoconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * The program started from its launcher with a command-line action, as the README runs it.
 */
public class CommandLineIT
{
	@Test
	public void autoconfigureEndsAtLicenceRefusal() throws Exception
	{
		String out = run(1, "listautoconfigure", "Demo"); //$NON-NLS-1$ //$NON-NLS-2$
		assertTrue(out, out.contains("The licence check refused the feature GUIDED_CONFIG.")); //$NON-NLS-1$
	}

	/** Starts the launcher on a fresh copy of the example workspace; returns what it printed. */
	private static String run(int exitCode, String... args) throws Exception
	{
		File bundles = new File(System.getProperty("bundles.dir")); //$NON-NLS-1$
		File[] launcher = bundles.listFiles((d, n) -> n.startsWith("lorlara.tresos.stubs-")); //$NON-NLS-1$
		File workspace = Files.createTempDirectory("ws").toFile(); //$NON-NLS-1$
		File demo = new File(workspace, "Demo"); //$NON-NLS-1$
		demo.mkdir();
		for (String name : new String[] { ".project", "project.xml" }) //$NON-NLS-1$ //$NON-NLS-2$
		{
			Files.copy(new File("../workspace/Demo", name).toPath(), new File(demo, name).toPath()); //$NON-NLS-1$
		}
		List<String> command = new ArrayList<String>(Arrays.asList(new File(System.getProperty("java.home"), "bin/java").getPath(), //$NON-NLS-1$ //$NON-NLS-2$
			"--add-exports", "java.xml/com.sun.org.apache.xml.internal.serialize=ALL-UNNAMED", //$NON-NLS-1$ //$NON-NLS-2$
			"-jar", launcher[0].getPath(), workspace.getPath())); //$NON-NLS-1$
		command.addAll(Arrays.asList(args));
		File log = new File(workspace, "out.txt"); //$NON-NLS-1$
		Process process = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(log).start();
		assertEquals(exitCode, process.waitFor());
		return new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
	}
}
