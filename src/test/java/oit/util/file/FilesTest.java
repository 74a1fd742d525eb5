/*
 * Checks FileUtils text and extension helpers, and how MSProfile recognises and runs executables,
 * in a temporary folder.
 */
package oit.util.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import oit.util.FileUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FilesTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void textFilesAndExtensions() throws Exception {
		File f = new File(tmp.getRoot(), "notes.Txt");
		FileUtils.saveTextFile(f, "první\ndruhý");
		// The second save overwrites the first rather than appending to it.
		FileUtils.saveTextFile(f, "řádek\n");
		assertEquals("řádek\n", FileUtils.loadFileText(f.getPath()));

		// getExtension keeps the case as written and gives empty text without a dot; hasExtension
		// ignores case and accepts any entry of a list.
		assertEquals("Txt", FileUtils.getExtension(f));
		assertEquals("", FileUtils.getExtension("noext"));
		assertTrue(FileUtils.hasExtension(f, "TXT"));
		assertTrue(FileUtils.hasExtension(f, new String[] { "doc", "txt" }));
		assertFalse(FileUtils.hasExtension(f, new String[] { "doc", "exe" }));
	}

	@Test
	public void msProfileRecognisesAndRunsExecutables() throws Exception {
		MSProfile profile = new MSProfile();
		// MSProfile goes by extension with case ignored: .EXE and .com count and .sh doesn't, and
		// getExecutable refuses a non-executable file.
		assertTrue(profile.isExecutable(new File("setup.EXE")));
		assertTrue(profile.isExecutable(new File("edit.com")));
		assertFalse(profile.isExecutable(new File("run.sh")));
		try {
			profile.getExecutable(new File("readme.txt"));
			throw new AssertionError("text file taken as executable");
		} catch (IllegalArgumentException expected) {
		}

		File marker = new File(tmp.getRoot(), "ran");
		File script = new File(tmp.newFolder("with space"), "run.bat");
		// The .bat holds a shell script, and its folder name has a space, so the path must reach
		// the shell whole; exec returns false until the file may be executed.
		FileUtils.saveTextFile(script, "#!/bin/sh\ntouch " + marker.getAbsolutePath() + "\n");
		ExecutableFile exe = profile.getExecutable(script);
		assertFalse("not yet executable", exe.exec());
		assertTrue(script.setExecutable(true));
		assertTrue(exe.exec());
		// The script may still be running after exec returns, so the marker is polled for up to
		// five seconds.
		for (int i = 0; i < 50 && !marker.exists(); i++) {
			Thread.sleep(100);
		}
		assertTrue(marker.exists());
	}
}
