package oit.util.file;

import java.io.File;

/**
	Abstract mechanism which can be implemented
	for all OS systems
*/

abstract
public class AbstractProfile implements RuntimeProfile {
	/**
	 * Fails with IllegalArgumentException instead of returning null for non-executables.
	 */
	public ExecutableFile getExecutable(File file) {
		if (isExecutable(file)) {
			return new ExecutableFile(file);
		} else {
			throw new IllegalArgumentException("file is not recognized as executable");
		}
	}

	public abstract boolean isExecutable(File file);
}
