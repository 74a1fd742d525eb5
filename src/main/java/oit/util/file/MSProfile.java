package oit.util.file;

import java.io.File;

import oit.util.FileUtils;

/**
	Implements MS Windows own way of recognizing
	executables. (Executables have well-defined file extensions
	in MSSystems. They are divided in families.
*/
public class MSProfile extends AbstractProfile {
	/**
	 * Compared through FileUtils.hasExtension with upper-case names.
	 */
	private String[] execExtensions = {"EXE", "COM", "BAT"};

	public boolean isExecutable(File file) {
		for (int i = 0; i < execExtensions.length; i++) {
			if (FileUtils.hasExtension(file, execExtensions[i])) {
				return true;
			}
		}
		return false;
	}
}
