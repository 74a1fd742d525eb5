/*
 * Runs HtmlFromDirListing.main on a temporary folder of empty files and reads back the index.html
 * and print.html it writes there. The all helper gathers the first group of every regex match, so
 * page content can be compared as ordered lists. The first test checks dates, names, links and
 * titles taken from file names. The second checks that a bad argument list is refused with one
 * message.
 */
package oit.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HtmlFromDirListingTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Collects group 1 of each match in order; a regex without a group would make group(1) throw.
	 */
	private static List<String> all(String regex, String text) {
		List<String> toRet = new ArrayList<String>();
		Matcher m = Pattern.compile(regex).matcher(text);
		while (m.find()) {
			toRet.add(m.group(1));
		}
		return toRet;
	}

	@Test
	public void writesPagesIntoFolderInDateOrder() throws Exception {
		File dir = tmp.newFolder("talks");
		// Each dated name starts with eight digits in year, month, day order, and one date has
		// both an .mp3 and a .txt file; the undated cover.jpg ends up as a separate link.
		String[] names = { "20240301 Petr o vire dnes.mp3", "cover.jpg", "20240210 Eva Mala Nadeje.txt",
				"20240105 Jan Novak O lasce.txt", "20240105 Jan Novak O lasce.mp3" };
		for (String name : names) {
			new File(dir, name).createNewFile();
		}

		HtmlFromDirListing.main(new String[] { dir.getPath() });

		String index = FileUtils.loadFileText(new File(dir, "index.html"));
		String print = FileUtils.loadFileText(new File(dir, "print.html"));
		// The two files of the same day share one row, so three dates appear, written
		// day.month.year without leading zeros and ordered by date rather than by the order the
		// files were created.
		assertEquals("[5.1.2024, 10.2.2024, 1.3.2024]", all("<td>(\\d+\\.\\d+\\.\\d+)</td>", index).toString());
		assertEquals("[Jan Novak, Eva Mala, Petr]", all("<td>([A-Z][a-z]+( [A-Z][a-z]+)?)</td>", index).toString());
		assertEquals("[20240105 Jan Novak O lasce.mp3, 20240105 Jan Novak O lasce.txt, 20240210 Eva Mala Nadeje.txt, "
				+ "20240301 Petr o vire dnes.mp3]", all("href='(2[^']+)'", index).toString());
		assertTrue(index.contains("<a href='cover.jpg'>obal</a>"));
		assertTrue(index.contains("<td class='nazev'>o vire dnes</span></td>"));

		// print.html numbers its entries from 1 and shows two titles in bold; the first keeps the
		// leading space left over from the file name.
		assertEquals("[1, 2]", all("<td align='right'>(\\d+)\\.", print).toString());
		assertEquals("[ O lasce, o vire dnes]", all("<td><b>([^<]+)</b></td>", print).toString());
	}

	@Test
	public void refusesWrongArgument() throws Exception {
		// Covers no argument, a path that does not exist and two arguments; each must throw
		// UnsupportedOperationException with the same message.
		String[][] wrong = { {}, { new File(tmp.getRoot(), "missing").getPath() }, { "a", "b" } };
		for (String[] args : wrong) {
			try {
				HtmlFromDirListing.main(args);
				throw new AssertionError("accepted " + args.length + " arguments");
			} catch (UnsupportedOperationException expected) {
				assertEquals("parameter 0 must be directory!", expected.getMessage());
			}
		}
	}
}
