package oit.util;

import java.io.File;
import java.util.Collection;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

/* {{{ public class StringUtils */
 public class StringUtils {

	/*
	 * search for matchTo[0] in sour, then for matchTo[1] etc, up to matcTo[matchTo.length] return as matchTo, where
	 * elements not null are returned as they were, only null element have real value, matching what was in sour at
	 * appropriate position. matchTo itself is modified.
	 */
	public static String[] unify(String sour, String[] matchTo) throws IllegalArgumentException {
		// The checks below require nulls and non-nulls to alternate, so { "a", null, "b" } passes
		// but { null, null, "b" } fails.
		int matchToLastNull = -2; // no match yet.
		int matchToLastNotNull = -2; // no match yet.
		for (int i = 0; i < matchTo.length; i++) {
			if (matchTo[i] == null) {
				if (i == (matchToLastNull + 1)) {
					throw new IllegalArgumentException("More then 1 null side by side in matchTo!");
				}
				matchToLastNull = i;
			}
			if (matchTo[i] != null) {
				if (i == matchToLastNotNull + 1) {
					throw new IllegalArgumentException("More then 1 not null side by side in matchTo!");
				}
				matchToLastNotNull = i;
			}
		}
		// Each matched literal is cut off the front of sourCut, so later literals are searched
		// only after the earlier ones.
		String sourCut = new String(sour);
		for (int i = 0; i < matchTo.length; i++) {
			if (matchTo[i] == null) {
				continue;
			}
			// If a literal is not found, posPre is -1 and substring throws
			// StringIndexOutOfBoundsException.
			int posPre = sourCut.indexOf(matchTo[i]);
			int posSuc = posPre + matchTo[i].length();
			String part1 = sourCut.substring(0, posPre);
			// The text before this literal fills the null slot just before it, e.g. "x=5;" with {
			// null, "=", null, ";" } gives { "x", "=", "5", ";" }.
			if (i > 0) {
				matchTo[i - 1] = part1;
			}
			sourCut = sourCut.substring(posSuc);
		}
		// A null slot after the last literal takes the rest of sour.
		if (matchTo.length > 0 && matchTo[matchTo.length - 1] == null) {
			matchTo[matchTo.length - 1] = sourCut;
		}
		return matchTo;
	}

	/** replaces every occurrence of thisS in inS by withS; returns "" for empty or null arguments */
	public static String replaceAll(String inS, String thisS, String withS) {
		// Null or empty input, or an empty thisS, gives "" rather than null.
		if (inS == null || inS.equals("") || thisS == null || thisS.equals("") || withS == null) {
			return "";
		}
		StringBuffer toRet = new StringBuffer();
		int thisSLen = thisS.length();
		int from = 0;
		int foundPos;
		boolean beginning = true;
		// from advances past the whole match, so a match that begins inside the one just
		// replaced is not found again.
		while ((foundPos = inS.indexOf(thisS, from)) >= 0) {
			toRet.append(inS.substring(from, foundPos));
			toRet.append(withS);
			from = foundPos + thisSLen;
			beginning = false;
		}
		// With no match at all the input is returned unchanged.
		if (beginning) {
			toRet.append(inS);
		} else {
			toRet.append(inS.substring(from));
		}
		return toRet.toString();
	}

	/** splits string by character separator, emits each between separators separately */
	public static String[] splitString(String toBeSplitted, char separator) {
		String separ = new String(new char[] { separator, });
		Vector<String> toRet = new Vector<String>();
		int fromIndex = 0;
		int toIndex = 0;
		do {
			// A trailing separator yields a trailing empty element, e.g. "a,b," split on ',' gives
			// { "a", "b", "" }.
			toIndex = toBeSplitted.indexOf(separ, fromIndex);
			if (toIndex == -1) {
				toIndex = toBeSplitted.length();
			}
			toRet.add(toBeSplitted.substring(fromIndex, toIndex));
			fromIndex = toIndex + 1; // TODO hack + 1, when at end of toBetSpl.
										// doesmatter, but...
		} while (toIndex != toBeSplitted.length());
		String[] out = new String[toRet.size()];
		int i = 0;
		Iterator<String> iter = toRet.iterator();
		while (iter.hasNext()) {
			String item = iter.next();
			out[i] = item;
			i++;
		}
		return out;
	}

	/**
	 * substitutes yielded values to string. substMask is applied to substituted strings from
	 * toBeRepeated
	 * 
	 * @throws IllegalArgumentException
	 *             for incorrect subst mask
	 */
	public static String repeater(String[][] toBeRepeated, String substMask) throws IllegalArgumentException {
		StringBuffer toRet = new StringBuffer();
		for (int i = 0; i < toBeRepeated.length; i++) {
			// The last row is passed false, so "~" optional parts are dropped only after it.
			toRet.append(substitute(toBeRepeated[i], substMask, i < toBeRepeated.length - 1));
		}
		return toRet.toString();
	}

	/**
	 * substitutes yielded values to string. substMask is applied to substituted strings from
	 * toBeRepeated
	 * 
	 * @throws IllegalArgumentException
	 *             for incorect subst mask
	 */
	public static String repeater(Collection[] toBeRepeated, String substMask) throws IllegalArgumentException {
		return repeater((String[][]) ArrayUtils.collectionsToTwoDimensionArray(toBeRepeated), substMask);
	}

	public static String repeater(Collection toBeRepeated, String substMask) throws IllegalArgumentException {
		StringBuffer toRet = new StringBuffer();
		Iterator iter = toBeRepeated.iterator();
		while (iter.hasNext()) {
			// iter.hasNext() is false only for the last element, so only that one loses the "~"
			// optional parts.
			toRet.append(StringUtils.substitute((String) iter.next(), substMask, iter.hasNext()));
		}
		return toRet.toString();
	}

	/**
	 * applies substitutions mask to given string and returns resulted string. Syntax of mask is: Character Rule # -
	 * induct given string ~ - induct given string, if this is not the last substitute ^[*^]* - save star and induct
	 * everythin before and after star (constant); no control signs can be between
	 * 
	 * @param substMask
	 * @throws IllegalArgumentException
	 *             for incorrec mask
	 */
	public static String substitute(String toBeInducted, String substMask, boolean addOptionals)
			throws IllegalArgumentException {
		// The delimiters are returned as tokens, so each control sign is its own entry in tocArr.
		StringTokenizer toc = new StringTokenizer(substMask, "#~^", true);
		int len = toc.countTokens();
		String[] tocArr = new String[len];
		for (int i = 0; i < len; i++) {
			tocArr[i] = toc.nextToken();
		}
		for (int i = 0; i < len; i++) {
			// "^" blanks itself and the closing caret, leaving the constant between the carets as
			// it is.
			if (tocArr[i].equals("^")) {
				tocArr[i] = "";
				i++;
				i++;
				tocArr[i] = "";
				continue;
			}
			if (tocArr[i].equals("#")) {
				tocArr[i] = toBeInducted;
				continue;
			}
			if (tocArr[i].equals("~")) {
				tocArr[i] = "";
				// Unless this is the last token or optionals are wanted, the first character of
				// the following constant is removed.
				if (i == len - 1 || addOptionals) {
					continue;
				}
				// A "~" directly before another control sign removes that sign's first character
				// rather than a constant's.
				char[] cha = tocArr[i + 1].toCharArray();
				tocArr[i + 1] = String.valueOf(cha, 1, cha.length - 1);
			}
		}
		StringBuffer toRet = new StringBuffer();
		for (int i = 0; i < len; i++) {
			toRet.append(tocArr[i]);
		}
		return toRet.toString();
	}

	/**
	 * applies substitutions mask to given string and returns resulted string. Syntax of mask is: Character Rule # -
	 * induct given string ~ - induct given string, if this is not the last substitute ^[*^]* - save star and induct
	 * everythin before and after star (constant); no control signs can be between
	 * 
	 * @param substMask
	 * @throws IllegalArgumentException
	 *             for incorrec mask
	 */
	public static String substitute(String[] toBeInducted, String substMask, boolean addOptionals)
			throws IllegalArgumentException {
		StringTokenizer toc = new StringTokenizer(substMask, "#~^", true);
		int len = toc.countTokens();
		String[] tocArr = new String[len];
		for (int i = 0; i < len; i++) {
			tocArr[i] = toc.nextToken();
		}
		for (int i = 0; i < len; i++) {
			if (tocArr[i].equals("^")) {
				tocArr[i] = "";
				i++;
				i++;
				tocArr[i] = "";
				continue;
			}
			if (tocArr[i].equals("#")) {
				// "#n#" inserts element n counted from 1, so "#2#" inserts toBeInducted[1]; a
				// missing closing "#" throws IllegalArgumentException.
				int inductPos = Integer.parseInt(tocArr[i + 1]);
				tocArr[i] = toBeInducted[inductPos - 1];
				i++;
				tocArr[i] = "";
				if (!tocArr[i + 1].equals("#")) {
					throw new IllegalArgumentException("Bad mask!");
				}
				i++;
				tocArr[i] = "";
				continue;
			}
			if (tocArr[i].equals("~")) {
				tocArr[i] = "";
				if (i == len - 1 || addOptionals) {
					continue;
				}
				char[] cha = tocArr[i + 1].toCharArray();
				tocArr[i + 1] = String.valueOf(cha, 1, cha.length - 1);
			}
		}
		StringBuffer toRet = new StringBuffer();
		for (int i = 0; i < len; i++) {
			toRet.append(tocArr[i]);
		}
		return toRet.toString();
	}

	public static String replaceFirst(String from, String what, String with) {
		if (from == null) {
			return null;
		}
		if (what == null || with == null) {
			return from;
		}
		int ind = from.indexOf(what);
		if (ind == -1) {
			return from;
		}
		StringBuffer toRet = new StringBuffer(from);
		toRet.replace(ind, ind + what.length(), with);
		return toRet.toString();
	}

	/**
	 * Indices go straight to StringBuffer.replace, so an out-of-range start still throws.
	 */
	public static String replace(String from, int start, int end, String with) {
		if (from == null) {
			return null;
		}
		if (with == null || start > end) {
			return from;
		}
		StringBuffer toRet = new StringBuffer(from);
		toRet.replace(start, end, with);
		return toRet.toString();
	}

	/** WARNING all '.' char sequences in str will be lost */
	public static String dirToPackage(String dirStr) {
		if (dirStr == null) {
			return null;
		}
		if (dirStr.equals("")) {
			return dirStr;
		}
		// Both ends are trimmed of one separator each, e.g. "/a/b/" becomes "a.b" where the
		// separator is '/'.
		String toRet = dirStr.replace(File.separatorChar, '.');
		if (toRet.toCharArray()[0] == '.') {
			toRet = toRet.substring(1);
		}
		if (toRet.length() > 0 && toRet.toCharArray()[toRet.length() - 1] == '.') {
			toRet = toRet.substring(0, toRet.length() - 1);
		}
		return toRet;
	}

	public static String packageToDir(String packageStr) {
		if (packageStr == null) {
			return null;
		}
		if (packageStr.equals("")) {
			return "";
		}
		return packageStr.replace('.', File.separatorChar);
	}

	public static String formatProperty(String key, String value, String prefix, String affix) {
		StringBuffer toRet = new StringBuffer();
		toRet.append(prefix);
		toRet.append(key);
		toRet.append("=\"");
		toRet.append(value);
		toRet.append("\"");
		toRet.append(affix);
		return toRet.toString();
	}

	/**
	 * Pads on the right with ch or truncates, so the result is always exactly len characters, e.g.
	 * ("ab", '-', 4) gives "ab--".
	 */
	public static String fill(String s, char ch, int len) {
		int clen = s.length();
		if (clen == len) {
			return s;
		}
		if (clen > len) {
			return s.substring(0, len);
		}
		int alen = len - clen;
		char[] fill = new char[alen];
		for (int i = 0; i < alen; i++) {
			fill[i] = ch;
		}
		return s + String.valueOf(fill);
	}

} /* }}} end of StringUtils class */
