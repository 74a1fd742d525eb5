package oit.report;

import java.beans.IntrospectionException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

import oit.util.Property;

/**
 * Objekt na vyplnovani sablony. Tagy sablony se nahradi hodnotami vlastnosti
 * objektu vlozenych metodami put a vysledek je k dispozici jako HTMLDocument
 * nebo jako String.
 */
public class TemplateFiller
{
	/**
	 * Context name to the object whose properties fill tags of that context.
	 */
	private Map<String, Object> contextMap = new HashMap<String, Object>();
	/**
	 * Per-context map from template alias to real property name.
	 */
	private Map<String, Map<String, String>> aliasMap = new HashMap<String, Map<String, String>>();
	// propojka mezi instance a classs
	private Map<String, Class> classMap = new HashMap<String, Class>();

	private TemplateTokenizer.Tokens tokens;
	private HTMLDocument document;
	private String documentString;

	/**
	 * Tokenizes the whole template immediately and closes the reader, even though the caller
	 * opened it.
	 */
	public TemplateFiller(Reader r) throws IOException
	{
		// naplni si privatni atribut tokens
		tokens = new TemplateTokenizer(r).getTokens();
		r.close();
	}

	public TemplateFiller(InputStream r) throws IOException
	{
		// naplni si privatni atribut tokens
		tokens = new TemplateTokenizer(new InputStreamReader(r)).getTokens();
		r.close();
	}

	public void put(String a_context, Class a_class)
	{
		classMap.put(a_context, a_class);
	}

	public void put(String a_context, Object a_object)
	{
		contextMap.put(a_context, a_object);
	}

	/**
	 * Maps an alias used in tags of a context to a property name; the per-context map is created
	 * on first use.
	 */
	public void put(String a_context, String a_alias, String a_property)
	{
		if (!aliasMap.containsKey(a_context))
			aliasMap.put(a_context, new HashMap<String, String>());
		Map<String, String> m = aliasMap.get(a_context);
		m.put(a_alias, a_property);
	}

	/**
	 * Returns the property mapped to the alias; an alias not in the map is used itself, and with no
	 * map for the context the null dereference is caught and the alias itself is used.
	 */
	private String findProperty(String a_context, String a_alias)
	{
		try
		{
			Map<String, String> m = aliasMap.get(a_context); // property mapa daneho kontextu
			return m.containsKey(a_alias) ? m.get(a_alias) : a_alias;
		}
		catch (Exception exc)
		{
			return a_alias;
		}
	}

	/**
	 * Resolves one tag to text. Without a delimiter the value's toString is used; with one, a
	 * collection or array is joined, e.g. [1,2,3] with ", " gives "1, 2, 3", and any other value is
	 * printed as is.
	 */
	private String processTag(TemplateTokenizer.Tag tag) throws IllegalAccessException, IntrospectionException,
		InvocationTargetException
	{
		String context = tag.getContext();
		String property = findProperty(context, tag.getAlias());
		String delim = tag.getDelimiter();

		// The class, property and object are all looked up by the tag's context.
		Object value = Property.getPropertyValue(classMap.get(context), property, contextMap.get(context));

		if (delim == null)
			return value.toString();
		else
		{
			StringBuffer toRet = new StringBuffer();

			if (value instanceof Collection)
			{ // je to kolekce
				Collection valc = (Collection) value;

				Iterator iter = valc.iterator();
				while (iter.hasNext())
				{
					Object item = iter.next();
					toRet.append(item.toString());
					if (iter.hasNext())
						toRet.append(delim);
				}
			}
			else if (value.getClass().isArray())
			{ // je to pole
				int length = Array.getLength(value);

				for (int i = 0; i < length; i++)
				{
					toRet.append(Array.get(value, i));
					// Delimiter goes only between items, never after the last one.
					if (i < length - 1)
						// pokud to neni posledni krok
						toRet.append(delim);
				}
			}
			else
				toRet.append(value);

			return toRet.toString();
		}
	}

	/**
	 * Concatenates literal text and resolved tags, then parses the result as HTML; any failure,
	 * including an unresolved property, is wrapped in TemplateFillingException.
	 */
	public void fill() throws TemplateFillingException
	{
		try
		{
			StringBuffer result = new StringBuffer();
			Iterator iter = tokens.tokensIterator();
			while (iter.hasNext())
			{
				Object item = iter.next();
				if (item instanceof String)
					result.append((String) item);
				else
				{
					TemplateTokenizer.Tag tag = (TemplateTokenizer.Tag) item;
					result.append(processTag(tag));
				}// else
			}// while

			// vygeneruje dokument
			documentString = result.toString();

			HTMLEditorKit kit = new HTMLEditorKit();
			document = (HTMLDocument) kit.createDefaultDocument();
			StringReader sr = new StringReader(documentString);
			// documentString is set before parsing, so it holds the text even if HTML parsing
			// fails.
			kit.read(sr, document, 0);
		}// try
		catch (Exception exc)
		{
			// puvodni vyjimka se obali do TemplateFillingException
			String message = "filling failed!";
			TemplateFillingException toThrow = new TemplateFillingException(message, exc);

			throw toThrow;
		}
	}// fill

	/**
	 * Vraci SortedSet vsech tagu sablony, jako je napr. ${nazevTridy.nazevAliasu}
	 */
	public SortedSet<TemplateTokenizer.Tag> getTags()
	{
		// TreeSet ordered by toString removes duplicate tags and sorts them.
		SortedSet<TemplateTokenizer.Tag> toRet = new TreeSet<TemplateTokenizer.Tag>();

		Iterator<TemplateTokenizer.Tag> iter = tokens.tagsIterator();
		while (iter.hasNext())
			toRet.add(iter.next());

		return toRet;
	}

	/**
	 * Null until fill has succeeded.
	 */
	public HTMLDocument getDocument()
	{
		return document;
	}

	// Metoda aby se zjistil vysledek tisku
	public String getDocumentString()
	{
		return documentString;
	}
}
