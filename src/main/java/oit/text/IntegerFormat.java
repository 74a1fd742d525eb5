/*
 * Parse-only, lazily created singleton Format that reads a decimal int and rejects non-zero values
 * written with a leading zero.
 */
package oit.text;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParseException;
import java.text.ParsePosition;

public class IntegerFormat extends Format
{
	private static IntegerFormat instance = null;

	public static IntegerFormat instance()
	{
		if (instance == null)
			instance = new IntegerFormat();
		return instance;
	}

	public StringBuffer format(Object obj, StringBuffer stringBuffer, FieldPosition fieldPosition)
	{
		throw new UnsupportedOperationException("method not implemented yet");
	}

	public Object parseObject(String source) throws ParseException
	{
		try
		{
			int parsed = Integer.parseInt(source);

			// "007" parses to 7 and is refused, while "0" and "00" give 0 and "-07" passes because
			// its first character is '-'. Every failure, this one included, is rethrown as a
			// ParseException with offset -1.
			if (parsed != 0 && source.charAt(0) == '0')
				throw new ParseException("Non-zero integers begining on 0 are forbidden!", -1);
			else
				return new Integer(parsed);
		}
		catch (Exception exc)
		{
			ParseException toThrow = new ParseException("parse failed!", -1);
			toThrow.initCause(exc);
			throw toThrow;
		}
	}

	public Object parseObject(String source, ParsePosition parsePosition)
	{
		throw new UnsupportedOperationException("method not implemented yet");
	}
}
