/*
 * Parse-only singleton Format that turns a word or symbol into a Boolean regardless of case.
 * Formatting and position-based parsing throw UnsupportedOperationException.
 */
package oit.text;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParseException;
import java.text.ParsePosition;

public class BooleanFormat extends Format
{
	private static String[] BOOLEAN_TRUE = { "true", "t", "y", "a", "1", "+" };
	private static String[] BOOLEAN_FALSE = { "false", "f", "n", "n", "0", "-" };

	private static BooleanFormat instance = null;

	public static BooleanFormat instance()
	{
		if (instance == null)
			instance = new BooleanFormat();
		return instance;
	}

	private BooleanFormat()
	{
	}

	public StringBuffer format(Object obj, StringBuffer stringBuffer, FieldPosition fieldPosition)
	{
		throw new UnsupportedOperationException("method not implemented yet");
	}

	public Object parseObject(String source) throws ParseException
	{
		try
		{
			// The true list is checked first; "Y" lowercases to "y" and gives TRUE, "0" gives
			// FALSE. Unknown text ends as a ParseException with error offset -1 and the original
			// exception as cause. So does null, through its NullPointerException.
			for (int i = 0; i < BOOLEAN_TRUE.length; i++)
				if (source.toLowerCase().equals(BOOLEAN_TRUE[i]))
					return Boolean.TRUE;

			for (int i = 0; i < BOOLEAN_FALSE.length; i++)
				if (source.toLowerCase().equals(BOOLEAN_FALSE[i]))
					return Boolean.FALSE;

			throw new IllegalArgumentException("unknown boolean!!");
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
