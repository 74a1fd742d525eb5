/*
 * Splits a template from a Reader into an ordered sequence of literal strings and Tag objects, all
 * within the constructor. readOther and readTag call each other in turn. readOther gathers text up
 * to the sequence ${, and readTag gathers the tag up to } before handing back. A tag reads
 * ${context.alias:delimiter}, with the delimiter part optional.
 */
package oit.report;

import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class TemplateTokenizer
{
	private Tokens tokens = new Tokens();

	/**
	 * One parsed tag; an empty delimiter is stored as null, so getDelimiter returns null when the
	 * colon part was absent or empty.
	 */
	public class Tag implements Comparable
	{
		private String s;

		private String context;

		private String alias;

		private String delimiter = null;

		Tag(String a_context, String a_alias, String a_delim)
		{
			context = a_context;
			alias = a_alias;

			if (a_delim.length() > 0)
				delimiter = a_delim;
		}

		public String toString()
		{
			if (delimiter != null)
				return new String(context + "." + alias + ":" + delimiter);
			else
				return new String(context + "." + alias);
		}

		public String getContext()
		{
			return context;
		}

		public String getAlias()
		{
			return alias;
		}

		// nastavovac
		public void setAlias(String a_alias)
		{
			alias = a_alias;
		}

		public String getDelimiter()
		{
			return delimiter;
		}
		
		/**
		 * Equality ignores the delimiter, but compareTo orders by toString including it, so tags
		 * differing only in delimiter are equal here yet distinct in a sorted set.
		 */
		public boolean equals(Object o)
		{
			try
			{
				Tag tag = (Tag)o;
				return getContext().equals(tag.getContext()) && getAlias().equals(tag.getAlias());
			}
			catch(Exception exc)
			{
				return false;
			}
		}

		public int compareTo(Object o)
		{
			return this.toString().compareTo(o.toString());
		}
	}
	
	public class Tokens
	{
		/**
		 * Every token in document order, mixing String and Tag; texts and tags hold the same items
		 * split by type.
		 */
		private List<Object> tokens = new LinkedList<Object>();
		private List<String> texts = new LinkedList<String>();
		private List<Tag> tags = new LinkedList<Tag>();

		private void add(String text)
		{
			tokens.add(text);
			texts.add(text);
		}

		private void add(Tag t)
		{
			tokens.add(t);
			tags.add(t);
		}

		public Iterator<Object> tokensIterator()
		{
			return tokens.iterator();
		}

		public Iterator<String> textsIterator()
		{
			return texts.iterator();
		}

		public Iterator<Tag> tagsIterator()
		{
			return tags.iterator();
		}
	}
	
	public TemplateTokenizer(final Reader r) throws IOException
	{
		readOther(r);
	}

	private void readOther(final Reader r) throws IOException
	{
		StringWriter w = new StringWriter();
		boolean dollarFound = false;
		char c;
		while (true)
		{
			int i = r.read();
			c = (char) i;
			if (i == -1)
			{
				if (dollarFound) w.write('$');
				break; // -- konec souboru
			}
			// A first $ is held back; a second writes one $ and clears the flag, so $${ yields
			// literal text ${.
			if (c == '$')
			{
				if (dollarFound) w.write('$');
				dollarFound = !dollarFound;
			}
			else if (c == '{')
			{
				if (dollarFound)
				{
					break; // zacatek tagu ${
				}
				if (dollarFound) w.write('$');
				dollarFound = false;
				w.write(c);
			}
			else
			{
				if (dollarFound) w.write('$');
				dollarFound = false;
				w.write(c);
			}
		}// while
		// The text token is added even when empty, so a template starting with a tag begins with
		// an empty string.
		tokens.add(w.toString());

		if (c == '{')
			readTag(r);
	}

	public Tokens getTokens()
	{
		return tokens;
	}
	
	// cte tag az po uzaviraci }
	private void readTag(final Reader r) throws IOException
	{
		StringWriter contextW = new StringWriter();
		StringWriter propertyW = new StringWriter();
		StringWriter delimW = new StringWriter();

		StringWriter w = contextW;
		while (true)
		{
			int i = r.read();
			char c = (char) i;
			if (i == -1)
				throw new IOException("Bad template format - unclosed tag!");
			// A dot switches to the alias and a colon to the delimiter; ${order.items:, } gives
			// context order, alias items, delimiter ", ".
			if (c == '}')
				break; // -- konec tagu
			else if (c == '.')
				w = propertyW;
			else if (c == ':')
				w = delimW;
			else
				w.write(c);
		}// while
		tokens.add(new Tag(contextW.toString(), propertyW.toString(), delimW.toString()));

		readOther(r);
	}
}
