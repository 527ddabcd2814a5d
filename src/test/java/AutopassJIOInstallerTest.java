/*
 * Tests the AutopassJIOInstaller command-line entry point in two ways: in-process through main,
 * checking the log it writes under the data directory, and as a child JVM through run, checking
 * console output for bad arguments. The AutopassJ class shown here refuses every licence, so only
 * the error path is logged.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AutopassJIOInstallerTest {
	@Rule
	public TemporaryFolder m_tmp = new TemporaryFolder();

	@Test
	public void installLogsRefusalAndAppends() throws Exception
	{
		String pd = m_tmp.newFile("product.pd").getPath();
		File dataDir = m_tmp.newFolder("data");
		String lic = m_tmp.newFile("licence.dat").getPath();
		String[] args = { pd, dataDir.getPath(), lic };

		AutopassJIOInstaller.main(args);
		File log = new File(dataDir, "log/IOInstaller.log");
		String first = new String(Files.readAllBytes(log.toPath()));
		// The log must start with a header of '=' signs around two three-letter words, ending in a
		// line break.
		assertTrue(first.matches("(?s)=+\\w{3} \\w{3} .*=+\\R.*"));
		assertTrue(first.contains("Installing InstanatOn License..."));
		assertTrue(first.contains("Error : InstantOn license was not installed"));
		assertTrue(first.contains("Error : License file " + lic));
		assertFalse(first.contains("installed Successfully"));

		AutopassJIOInstaller.main(args);
		String both = new String(Files.readAllBytes(log.toPath()));
		assertTrue(both.startsWith(first));
		// Limit -1 keeps trailing pieces, so pieces minus one counts headers; two runs give two,
		// proving the second run appended.
		assertEquals(2, both.split("=====\\w", -1).length - 1);
	}

	private String run(String... args) throws Exception
	{
		String[] cmd = new String[args.length + 4];
		cmd[0] = System.getProperty("java.home") + "/bin/java";
		cmd[1] = "-cp";
		// This path is relative to the working directory, so the test must run from the project
		// root after compiling.
		cmd[2] = "target/classes";
		cmd[3] = "AutopassJIOInstaller";
		System.arraycopy(args, 0, cmd, 4, args.length);
		Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
		String out = new String(p.getInputStream().readAllBytes());
		// Argument errors still exit with status 0.
		assertEquals(0, p.waitFor());
		return out;
	}

	@Test
	public void argumentMistakesExitWithMessage() throws Exception
	{
		String pd = m_tmp.newFile("product.pd").getPath();
		File dataDir = m_tmp.newFolder("data");
		String missing = new File(m_tmp.getRoot(), "none.dat").getPath();

		String out = run();
		assertTrue(out.contains("Please enter Valid command line parameters"));
		assertTrue(out.contains("Usage : java -jar AutopassJIOInstaller.jar"));
		assertTrue(run(pd, " ", pd).contains("Empty string is not allowed"));
		assertTrue(run(pd, dataDir.getPath(), missing).contains(missing + " does not exist"));
		assertTrue(run(pd, pd, pd).contains("Data Directory is not valid"));
		// The missing-licence run named dataDir, yet no log folder appears.
		assertFalse(new File(dataDir, "log").exists());
	}
}
