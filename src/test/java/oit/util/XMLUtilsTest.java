/*
 * Checks XMLUtils reading, printing and editing of dom4j documents. Printing follows a shared
 * encoding setting, WINDOWS-1250 as DECL expects, so the test that switches to UTF-8 restores it
 * in finally. The parse helper turns a string into a Document for each case.
 */
package oit.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.StringReader;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.Element;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XMLUtilsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static final String DECL = "<?xml version=\"1.0\" encoding=\"WINDOWS-1250\"?>\n";

	private static Document parse(String xml) throws Exception {
		return XMLUtils.parse(new StringReader(xml));
	}

	@Test
	public void parsesWithoutExternalEntities() throws Exception {
		File secret = tmp.newFile("secret.txt");
		FileUtils.saveTextFile(secret, "SECRET");
		File xml = tmp.newFile("doc.xml");
		// The document declares a SYSTEM entity pointing at a local file; the parser leaves it
		// unexpanded, so only a and b remain as text.
		FileUtils.saveTextFile(xml, "<!DOCTYPE r [<!ENTITY x SYSTEM \"" + secret.toURI() + "\">]><r>a&x;b</r>");
		Document d = XMLUtils.parse(xml);
		assertEquals("ab", d.getRootElement().getText());
	}

	@Test
	public void printsCompactPrettyAndExactly() throws Exception {
		Document d = parse("<r><b   x='1'>t</b><c/></r>");
		// compactPrint collapses attribute spacing and writes double quotes; prettyPrint adds an
		// empty line after the declaration and indents by two spaces.
		assertEquals(DECL + "<r><b x=\"1\">t</b><c/></r>", XMLUtils.compactPrint(d));
		String pretty = DECL + "\n<r>\n  <b x=\"1\">t</b>\n  <c/>\n</r>\n";
		assertEquals(pretty, XMLUtils.prettyPrint(d));
		File f = tmp.newFile("pretty.xml");
		XMLUtils.prettyPrint(d, f);
		assertEquals(pretty, FileUtils.loadFileText(f));
		// exactlyPrint keeps the source whitespace between elements and adds no trailing newline.
		XMLUtils.exactlyPrint(parse("<r>\n  <b   x='1'>t</b>\n</r>"), f);
		assertEquals(DECL + "<r>\n  <b x=\"1\">t</b>\n</r>", FileUtils.loadFileText(f));
		// Non-ASCII text survives writing and re-reading through both file printers.
		XMLUtils.prettyPrint(parse("<r>řeka</r>"), f);
		assertEquals("řeka", XMLUtils.parse(f).getRootElement().getText());
		XMLUtils.exactlyPrint(parse("<r>řeka</r>"), f);
		assertEquals("řeka", XMLUtils.parse(f).getRootElement().getText());
		try {
			XMLUtils.setEncoding(XMLUtils.ENCODING_UTF8);
			assertTrue(XMLUtils.compactPrint(d).startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"));
		} finally {
			XMLUtils.setEncoding(XMLUtils.ENCODING_WINDOWS1250);
		}
	}

	@Test
	public void replacesDeepInTextsAndAttributes() throws Exception {
		Document d = parse("<r a=' old '><b>old</b><c><d e='old'>old x</d></c></r>");
		XMLUtils.replaceDeep(d, "old", "new");
		// Texts and attribute values equal to old after trimming are replaced in full, so ' old '
		// becomes new, while 'old x' is left as it is.
		assertEquals(DECL + "<r a=\"new\"><b>new</b><c><d e=\"new\">old x</d></c></r>", XMLUtils.compactPrint(d));
	}

	@Test
	public void plugsMissingSubtreesAndFindsLeaves() throws Exception {
		Element into = parse("<r><c k='1'><d/></c></r>").getRootElement();
		for (Object what : parse("<r><c k='1'><e/></c><c k='2'/><f>t</f><c m='1'/></r>").getRootElement().elements()) {
			// A c with the same name and attributes as one in the target is merged, so e joins d;
			// c with other attributes and the new f are appended.
			XMLUtils.plug(into, (Element) what);
		}
		assertEquals("<r><c k=\"1\"><d/><e/></c><c k=\"2\"/><f>t</f><c m=\"1\"/></r>", into.asXML());

		List leaves = XMLUtils.findLeaves(into);
		// findLeaves returns the elements without children in document order, five here, starting
		// with d and e.
		assertEquals(5, leaves.size());
		assertEquals("d", ((Element) leaves.get(0)).getName());
		assertEquals("e", ((Element) leaves.get(1)).getName());

		Element c1 = (Element) into.elements().get(0);
		Element c2 = (Element) into.elements().get(1);
		// equalsShallow compares name and attributes but not content.
		assertTrue(XMLUtils.equalsShallow(c1, parse("<c k='1'>other</c>").getRootElement()));
		assertFalse(XMLUtils.equalsShallow(c1, c2));
		assertFalse(XMLUtils.equalsShallow(c1, parse("<d k='1'/>").getRootElement()));
	}
}
