/*
 * Parse-only singleton Format whose parseObject returns the given string unchanged, null included.
 * The formatting and position-based methods throw UnsupportedOperationException.
 */
package oit.text;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParseException;
import java.text.ParsePosition;

public class StringFormat extends Format
{
	private static StringFormat instance = null;

	/**
	 * Created on the first call and the same object returned afterwards.
	 */
	public static StringFormat instance()
	{
		if (instance == null)
			instance = new StringFormat();
		return instance;
	}

	private StringFormat()
	{
	}

	// formatovaci metody

	public StringBuffer format(Object obj, StringBuffer stringBuffer, FieldPosition fieldPosition)
	{
		throw new UnsupportedOperationException("method not implemented yet");
	}

	public Object parseObject(String source) throws ParseException
	{
		return source;
	}

	public Object parseObject(String source, ParsePosition parsePosition)
	{
		throw new UnsupportedOperationException("method not implemented yet");
	}

}
