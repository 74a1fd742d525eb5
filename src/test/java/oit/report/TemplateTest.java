/*
 * Tests the template classes. TemplateTokenizer splits a text into plain strings and
 * ${context.alias:delimiter} tags. TemplateFiller fills each tag from the objects and classes put
 * under its context name and writes the result into a document. TemplatePackage finds a template
 * by name. Person supplies the values: a plain getter, a List, a String array, an int array and a
 * static getter that can be read from the class alone.
 */
package oit.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.StringReader;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

public class TemplateTest {

	public static class Person {
		public String getName() {
			return "Jan";
		}

		public List<String> getTags() {
			return Arrays.asList("a", "b", "c");
		}

		public String[] getNicks() {
			return new String[] { "J", "Honza" };
		}

		public int[] getScores() {
			return new int[] { 1, 2 };
		}

		public static String getTitle() {
			return "Seznam";
		}
	}

	@Test
	public void tokenizerSplitsTextAndTags() throws IOException {
		// "$5" stays text because no brace follows the $, "{x}" stays text without a $, and
		// everything after the colon, spaces included, is the delimiter.
		TemplateTokenizer.Tokens t = new TemplateTokenizer(new StringReader("costs $5 ${p.name} {x} ${p.tags:, }!")).getTokens();
		StringBuffer all = new StringBuffer();
		for (Iterator<Object> iter = t.tokensIterator(); iter.hasNext();) {
			Object token = iter.next();
			all.append(token instanceof String ? "[" + token + "]" : "<" + token + ">");
		}
		assertEquals("[costs $5 ]<p.name>[ {x} ]<p.tags:, >[!]", all.toString());
		TemplateTokenizer.Tag tags = t.tagsIterator().next();
		assertEquals("p", tags.getContext());
		assertEquals("name", tags.getAlias());
		// A tag without a colon has a null delimiter.
		assertEquals(null, tags.getDelimiter());
		// A doubled $ escapes: "$${x}" gives the literal "${x}" and "$$a" gives "$a".
		assertEquals("${x} $a", new TemplateTokenizer(new StringReader("$${x} $$a")).getTokens().textsIterator().next());
		try {
			// An unclosed tag fails already in the constructor, with IOException.
			new TemplateTokenizer(new StringReader("open ${p.name"));
			throw new AssertionError("unclosed tag accepted");
		} catch (IOException expected) {
		}
	}

	@Test
	public void fillerFillsTagsFromObjectsClassesAndAliases() throws Exception {
		TemplateFiller f = new TemplateFiller(new StringReader(
				"<p>${c.title}: ${p.name} (${p.tags:, }; ${p.nicks:/}; ${p.scores:+}) ${q.who} ${q.name}</p>"));
		// p gets both the class and an instance; c gets only the class, so only the static
		// getTitle is read there.
		f.put("p", Person.class);
		f.put("p", new Person());
		f.put("c", Person.class);
		f.put("q", Person.class);
		f.put("q", new Person());
		// The alias who is mapped to the property name, so ${q.who} is filled from getName.
		f.put("q", "who", "name");
		// getTags lists the tag texts sorted, with delimiters kept.
		assertEquals("[c.title, p.name, p.nicks:/, p.scores:+, p.tags:, , q.name, q.who]", f.getTags().toString());
		f.fill();
		// Lists, object arrays and primitive arrays are all joined with the tag's delimiter.
		assertEquals("<p>Seznam: Jan (a, b, c; J/Honza; 1+2) Jan Jan</p>", f.getDocumentString());
		// The filled text is also in the Document.
		String text = f.getDocument().getText(0, f.getDocument().getLength());
		assertTrue(text, text.contains("Seznam: Jan (a, b, c; J/Honza; 1+2) Jan Jan"));
	}

	@Test
	public void fillingFailureIsWrapped() throws Exception {
		TemplateFiller f = new TemplateFiller(new StringReader("${p.age}"));
		f.put("p", Person.class);
		f.put("p", new Person());
		try {
			f.fill();
			throw new AssertionError("unknown property filled");
		} catch (TemplateFillingException expected) {
			// The unknown property age makes fill throw a TemplateFillingException whose cause is
			// an IllegalArgumentException.
			assertTrue(expected.getCause() instanceof IllegalArgumentException);
		}
	}

	@Test
	public void packageLoadsUserTemplateThenDefault() throws Exception {
		// The expected texts show which copy is used: letter.html from the user template,
		// notice.html from the default one only.
		TemplateFiller f = TemplatePackage.getFillerFor("letter.html");
		f.put("p", Person.class);
		f.put("p", new Person());
		f.fill();
		assertEquals("Dear Jan\n", f.getDocumentString());

		f = TemplatePackage.getFillerFor("notice.html");
		f.put("p", Person.class);
		f.put("p", new Person());
		f.fill();
		assertEquals("Default only: Jan\n", f.getDocumentString());

		try {
			// A name found in neither place throws IOException.
			TemplatePackage.getFillerFor("none.html");
			throw new AssertionError("missing template found");
		} catch (IOException expected) {
		}
	}
}
