package oit.util.file;

import java.io.File;

/**
	Defines simple way how to determine if file
	is process executable (it's something underlying
	operating system process. Usualy operating system
	can run it self.
	Class also defines ability to convert normal
	files to execuatles.
*/
public interface RuntimeProfile {

	/**
	 * Decides from the file itself whether the operating system can run it.
	 */
	public boolean isExecutable(File f);

	/**
	 * Wraps f as an executable file when isExecutable allows it.
	 */
	public ExecutableFile getExecutable(File f);
}
