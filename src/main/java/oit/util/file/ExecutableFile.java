/*
 * A File that launches its absolute path as a new process through the Java runtime.
 */
package oit.util.file;

import java.io.File;
import java.io.IOException;

import org.apache.log4j.Logger;

public class ExecutableFile extends File {


	private static Logger logger = Logger.getLogger(ExecutableFile.class);

	private Runtime runtime = Runtime.getRuntime();

	ExecutableFile(File file) {
		super(file.getAbsolutePath());
	}

	public boolean exec() {
		try {
			runtime.exec(new String[] { getAbsolutePath() });
			// True only means the process started; its exit is not awaited.
			return true;
		} catch (IOException exc) {
			logger.error("exec failed!", exc);
			System.err.println(exc.toString());
			return false;
		}
	}

}
