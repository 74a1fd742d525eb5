/*
 * Pins down the StringUtils helpers by example: mask substitution and repetition, substring
 * replacement, splitting, unifying text against a pattern of constants and gaps, padding and
 * package-path conversion.
 */
package oit.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.util.Arrays;
import java.util.Collection;

import org.junit.Test;

public class StringUtilsTest {

	@Test
	public void repeaterFillsOneRowPerCollection() {
		Collection[] rows = { Arrays.asList("a", "1"), Arrays.asList("b", "2") };
		// In a mask #n# takes the n-th value of a row and ~ marks the separator, so two rows give
		// a=1;b=2 with no separator after the last row.
		assertEquals("a=1;b=2", StringUtils.repeater(rows, "#1#=#2#~;"));
	}

	@Test
	public void masksInduceDropOptionalsAndKeepConstants() {
		assertEquals("<a>,<b>,<c>", StringUtils.repeater(Arrays.asList("a", "b", "c"), "<#>~,"));
		// The ~ makes only the next character optional: false drops the comma but keeps the space
		// after it, true keeps both.
		assertEquals("[x] ", StringUtils.substitute("x", "[#]~, ", false));
		assertEquals("[x], ", StringUtils.substitute("x", "[#]~, ", true));
		// ^ escapes the next character, so ^# prints a literal # and the lone # stands for the
		// single value; #2# picks the second array element.
		assertEquals("#x", StringUtils.substitute("x", "^#^#", true));
		assertEquals("#2: y", StringUtils.substitute(new String[] { "x", "y" }, "^#^2: #2#", true));
		assertEquals("y-x;y-x", StringUtils.repeater(new String[][] { { "x", "y" }, { "x", "y" } }, "#2#-#1#~;"));
		try {
			// An unclosed #1 reference is refused.
			StringUtils.substitute(new String[] { "x" }, "#1-", true);
			throw new AssertionError("bad mask accepted");
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void replacing() {
		assertEquals("a+b+c", StringUtils.replaceAll("a-b-c", "-", "+"));
		assertEquals("xxQyyQzz", StringUtils.replaceAll("xxabyyabzz", "ab", "Q"));
		assertEquals("Qb", StringUtils.replaceAll("abb", "ab", "Q"));
		// Matching runs left to right without overlap, so three spaces become two and aaa with aa
		// gives b followed by the leftover a.
		assertEquals("a  b", StringUtils.replaceAll("a   b", "  ", " "));
		assertEquals("ba", StringUtils.replaceAll("aaa", "aa", "b"));
		assertEquals("abc", StringUtils.replaceAll("abc", "x", "y"));
		// A null source gives an empty string here while replaceFirst returns null; an empty
		// pattern also yields an empty string.
		assertEquals("", StringUtils.replaceAll(null, "x", "y"));
		assertEquals("", StringUtils.replaceAll("abc", "", "y"));

		assertEquals("a+b-c", StringUtils.replaceFirst("a-b-c", "-", "+"));
		assertEquals("abc", StringUtils.replaceFirst("abc", "x", "+"));
		assertNull(StringUtils.replaceFirst(null, "x", "+"));

		// Characters from the start index up to the end index, exclusive, are swapped for the new
		// text; a start after the end leaves the text unchanged.
		assertEquals("aXdef", StringUtils.replace("abcdef", 1, 3, "X"));
		assertEquals("abcdef", StringUtils.replace("abcdef", 3, 1, "X"));
	}

	@Test
	public void splittingAndUnifying() {
		// A trailing separator yields a final empty element.
		assertArrayEquals(new String[] { "a", "b", "" }, StringUtils.splitString("a,b,", ','));
		// Null entries are gaps filled with the text between the constants; two gaps side by side
		// can't be split and are refused.
		assertArrayEquals(new String[] { "x", "=", "5", ";" },
				StringUtils.unify("x=5;", new String[] { null, "=", null, ";" }));
		assertArrayEquals(new String[] { "x", "=", "5" }, StringUtils.unify("x=5", new String[] { null, "=", null }));
		try {
			StringUtils.unify("x=5", new String[] { null, null, "=" });
			throw new AssertionError("two nulls side by side accepted");
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void fillPackagesAndProperties() {
		// fill pads with the character up to the length or cuts longer text down to it;
		// dirToPackage drops the leading and trailing separators.
		assertEquals("ab--", StringUtils.fill("ab", '-', 4));
		assertEquals("abc", StringUtils.fill("abcdef", '-', 3));
		String s = File.separator;
		assertEquals("a.b", StringUtils.dirToPackage(s + "a" + s + "b" + s));
		assertEquals("a" + s + "b", StringUtils.packageToDir("a.b"));
		assertEquals("[k=\"v\"]", StringUtils.formatProperty("k", "v", "[", "]"));
	}
}
