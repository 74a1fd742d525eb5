/*
 * Wraps dom4j to read, write, compare, merge and search XML trees. Parsing goes through
 * createReader, which turns off external entities and external DTD loading before reading a file
 * or a Reader. Each print method takes its OutputFormat from prettyFormat, compactFormat or
 * exactFormat, and each of these passes through decorateFormat, which sets the encoding held in
 * the shared static curEncoding. setEncoding therefore has to run before a print for that print to
 * use the new encoding. plug merges one tree into another, using allready and equalsShallow to
 * find a child that matches by name and attributes.
 */
package oit.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.apache.log4j.Logger;
import org.dom4j.Attribute;
import org.dom4j.Branch;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.Text;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.xml.sax.SAXException;

/* {{{ public class XMLUtils */
/**
 * XML document support.
 */
public class XMLUtils {

	/* {{{ codings */
	public final static String ENCODING_WINDOWS1250 = "WINDOWS-1250"; // {{{
	public final static String ENCODING_UTF8 = "UTF-8";

	// }}}

	private static String curEncoding = ENCODING_WINDOWS1250;

	/**
	 * Affects every later print and file write in the process, since formats are built per call; a
	 * format already created keeps the encoding it was given.
	 */
	public static void setEncoding(String enc) { // {{{
		curEncoding = enc;
	}// }}}

	/* }}} */

	/* {{{ business */
	/**
	 * searches and replace tree leaved with value "what" by "with"
	 */
	public static void replaceDeep(Branch node, String what, String with) { // {{{
		// Children are handled before the attributes of the element that holds them. Attributes
		// match after trimming, but text nodes must match exactly, so the attribute value " x "
		// matches what "x" while the text " x " does not.
		int size = node.nodeCount();
		for (int i = 0; i < size; i++) {
			Node in = node.node(i);
			if (in instanceof Element) {
				Element el = (Element) in;
				XMLUtils.replaceDeep(el, what, with);
				Iterator<Attribute> iter = el.attributeIterator();
				while (iter.hasNext()) {
					Attribute at = iter.next();
					if (at.getValue().trim().equals(what)) {
						at.setValue(with);
					}
				}
			}
			if (in instanceof org.dom4j.Text) {
				Text te = (Text) in;
				// With a null what, the attribute check above compares against null and never
				// matches, and this guard keeps text nodes unchanged as well.
				if (what != null && what.equals(te.getText())) {
					te.setText(with);
				}
			}
		}
	}// }}}

	public static boolean equals(Node d1, Node d2) { // {{{
		throw new UnsupportedOperationException("method not implemented yet");
	}

	// }}}

	public static OutputFormat prettyFormat() { // {{{
		OutputFormat of = OutputFormat.createPrettyPrint();
		return XMLUtils.decorateFormat(of);
	}

	// }}}

	public static OutputFormat compactFormat() { // {{{
		OutputFormat of = OutputFormat.createCompactFormat();
		return XMLUtils.decorateFormat(of);
	}

	// }}}

	/**
	 * not really exact, just no indents and no new lines...
	 */
	private static OutputFormat exactFormat() { // {{{
		OutputFormat of = new OutputFormat();
		return XMLUtils.decorateFormat(of);
	}

	// }}}

	private static OutputFormat decorateFormat(OutputFormat of) { // {{{
		// Sets the encoding both for the XML declaration and for how XMLWriter encodes characters.
		of.setEncoding(XMLUtils.curEncoding);
		return of;
	}

	// }}}

	public static String compactPrint(Node d) { // {{{
		// If writing fails, the error is logged and whatever had reached the buffer is returned
		// instead of throwing, so the result may be partial or empty.
		StringWriter swriter = new StringWriter();
		XMLWriter writer = new XMLWriter(swriter, XMLUtils.compactFormat());
		try {
			writer.write(d);
			writer.close();
		} catch (Exception exc) {
			XMLUtils.logger.error("operation failed!", exc);
			System.err.println(exc.toString());
			return swriter.toString();
		}
		return swriter.toString();
	}

	// }}}

	public static String prettyPrint(Node d) { // {{{
		StringWriter swriter = new StringWriter();
		XMLWriter writer = new XMLWriter(swriter, XMLUtils.prettyFormat());
		try {
			writer.write(d);
			writer.close();
		} catch (Exception exc) {
			XMLUtils.logger.error("operation failed!", exc);
			System.err.println(exc.toString());
			return swriter.toString();
		}
		return swriter.toString();
	}

	// }}}

	public static void prettyPrint(Node d, File toFile) { // {{{
		// The file is written in the encoding that its declaration names; if writing fails, the
		// error is only logged.
		try (OutputStreamWriter swriter = new OutputStreamWriter(new FileOutputStream(toFile), XMLUtils.curEncoding)) {
			XMLWriter writer = new XMLWriter(swriter, XMLUtils.prettyFormat());
			writer.write(d);
			writer.close();
		} catch (Exception exc) {
			XMLUtils.logger.error("operation failed!", exc);
			System.err.println(exc.toString());
		}
	}

	// }}}

	public static void exactlyPrint(Node d, File toFile) { // {{{
		// Same flow as prettyPrint to a file but with dom4j's default format, so the stream bytes
		// and the declared encoding both follow curEncoding.
		try (OutputStreamWriter swriter = new OutputStreamWriter(new FileOutputStream(toFile), XMLUtils.curEncoding)) {
			XMLWriter writer = new XMLWriter(swriter, XMLUtils.exactFormat());
			System.out.println("encoding: " + curEncoding);
			writer.write(d);
			writer.close();
		} catch (Exception exc) {
			XMLUtils.logger.error("operation failed!", exc);
			System.err.println(exc.toString());
		}
	}

	// }}}

	public static Document parse(File file) throws DocumentException, MalformedURLException { // {{{
		SAXReader reader = XMLUtils.createReader();
		Document document = reader.read(file);
		return document;
	}

	// }}}

	public static Document parse(Reader r) throws DocumentException, MalformedURLException { // {{{
		SAXReader reader = XMLUtils.createReader();
		Document document = reader.read(r);
		return document;
	}

	// }}}

	/* }}} */

	/* {{{ private's */

	private static Logger logger = Logger.getLogger(XMLUtils.class);

	/**
	 * creates reader which does not resolve external entities.
	 */
	private static SAXReader createReader() { // {{{
		// If the parser rejects a feature, a warning is logged and the reader is still returned,
		// so parsing goes ahead either way.
		SAXReader reader = new SAXReader();
		try {
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (SAXException exc) {
			XMLUtils.logger.warn("could not disable external entities", exc);
		}
		return reader;
	}

	// }}}

	public static boolean equalsShallow(Element e1, Element e2) { // {{{
		// Only the element name and attributes are compared; child elements, text and namespaces
		// are ignored.
		return e1.getName().equals(e2.getName()) && XMLUtils.equalsAttributes(e1, e2);
	}

	// }}}

	public static boolean equalsAttributes(Element e1, Element e2) { // {{{
		// Checking sizes first means an extra attribute on e2 fails the match, and the loop then
		// looks up each attribute of e1 by name, so attribute order does not matter. For example,
		// a="1" b="2" equals b="2" a="1".
		if (e1.attributes().size() != e2.attributes().size()) {
			return false;
		}
		Iterator<Attribute> iter = e1.attributeIterator();
		while (iter.hasNext()) {
			Attribute att1 = iter.next();
			Attribute att2 = e2.attribute(att1.getName());
			if (att2 == null || !att2.getValue().equals(att1.getValue())) {
				return false;
			}
		}
		return true;
	}

	// }}}

	private static Element allready(Element in, Element what) { // {{{;
		// Searches only direct children of in that have the same name, and returns the first one
		// that matches shallowly.
		Iterator<Element> iter = in.elementIterator(what.getName());
		while (iter.hasNext()) {
			Element ein = iter.next();
			if (XMLUtils.equalsShallow(ein, what)) {
				return ein;
			}
		}
		return null;
	}

	// }}}

	/**
	 * plugs recursively all subelements which were not in target tree.
	 */
	public static void plug(Element into, Element what) { // {{{
		// When no shallow match exists, the whole subtree is cloned in. Otherwise plug recurses
		// into the match for each child element. Merging <b x="1"><c/></b> into <a><b x="1"/></a>
		// adds c under the existing b. Text under a matched element is not copied.
		if (what == null) {
			return;
		}
		Element allready = XMLUtils.allready(into, what);
		if (allready == null) {
			into.add((Element) what.clone());
		} else {
			Iterator<Element> iter = what.elementIterator();
			while (iter.hasNext()) {
				Element toPlug = iter.next();
				XMLUtils.plug(allready, toPlug);
			}
		}
	}// }}}

	/**
	 * returns List of Elements.
	 */
	public static List findLeaves(Element in) { // {{{
		// Leaves are collected depth-first in document order.
		Vector<Element> toRet = new Vector<Element>();
		XMLUtils.findLeaves(in, toRet);
		return toRet;
	}

	// }}}

	/**
	 * looks for elements without elements and add them to addTo.
	 */
	private static void findLeaves(Element in, List<Element> addTo) { // {{{
		// Only child elements count, so an element holding only text is a leaf too.
		if (in.elements().isEmpty()) {
			addTo.add(in);
		} else {
			// Text, comments and other non-element nodes are skipped; only child elements are
			// searched further.
			int size = in.nodeCount();
			for (int i = 0; i < size; i++) {
				Node node = in.node(i);
				if (node instanceof Element) {
					XMLUtils.findLeaves((Element) node, addTo);
				}
			}
		}
	}// }}}

	/* }}} */

} /* }}} end of XMLUtils class */
