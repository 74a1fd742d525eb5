/*
 * File helpers: reading and writing whole text files, and extension and root checks on path
 * strings.
 */
package oit.util;

import java.io.File;
import java.io.FileWriter;

import org.dom4j.Document;

public class FileUtils {

  public static String loadFileText(String filePathAndName) throws java.io.IOException {
    return loadFileText(new File(filePathAndName));
  }

  /**
   * Reads with the platform default charset, looping because read may return fewer chars than
   * asked until EOF or a full buffer; the string is cut to what was read.
   */
  public static String loadFileText(File file) throws java.io.IOException {

    java.io.FileReader filer = new java.io.FileReader(file);
    int len = new Long(file.length()).intValue();
    char[] cbuf = new char[len];
    // the byte length is only an upper bound of the char count
    int total = 0;
    int read;
    while (total < len && (read = filer.read(cbuf, total, len - total)) != -1) {
      total += read;
    }
    filer.close();
    return new String(cbuf, 0, total);

  }

  public static String getExtension(String filePathAndName) {
    try {
      // Uses the last dot in the whole path: "a.tar.gz" gives "gz", and a trailing dot or no dot
      // gives an empty string.
      int pos = filePathAndName.lastIndexOf(".");
      if (pos == -1) {
        return "";
      } else {
        return filePathAndName.substring(pos + 1, filePathAndName.length());
      }
    } catch (StringIndexOutOfBoundsException exc) {
      return "";
    }
  }

  public static File getRoot(File file) {
    // Takes the first three characters, e.g. a drive root like C:\ from C:\dir\f; shorter paths
    // throw.
    return new File(file.toString().substring(0, 3));
  }

  /**
   * Case-insensitive via upper-casing both sides; pass extensions without the dot.
   */
  public static boolean hasExtension(File f, String ext) {
    return getExtension(f).toUpperCase().equals(ext.toUpperCase());
  }

  public static boolean hasExtension(File f, String exts[]) {
    String fext = getExtension(f).toUpperCase();
    for (int i = 0; i < exts.length; i++) {
      if ((exts[i]).toUpperCase().equals(fext)) {
        return true;
      }
    }
    return false;
  }

  public static String getExtension(File file) {
    return getExtension(file.toString());
  }

  public static Document loadFileXML(String filePathAndName)
      throws java.io.FileNotFoundException {
    throw new UnsupportedOperationException("method not implemented yet");
  }

  public static void saveTextFile(File file, String text) throws java.io.IOException {
    FileWriter fileW = new FileWriter(file);
    fileW.write(text);
    fileW.flush();
    fileW.close();
  }

}
