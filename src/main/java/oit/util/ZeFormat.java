/*
 * Parses text into an Integer, a Boolean or the String itself, depending on the class given to
 * getInstance. Any exception raised while parsing is wrapped in a ParseException that keeps the
 * original as its cause.
 */
package oit.util;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParseException;
import java.text.ParsePosition;

import org.apache.log4j.Logger;

public class ZeFormat extends Format {

	public static Format getInstance(Class dataType) {
		return new ZeFormat(dataType);
	}

	private static Logger logger = Logger.getLogger(ZeFormat.class);

	private static String[] BOOLEAN_TRUE = { "true", "t", "y", "a", "1", "+", };

	private static String[] BOOLEAN_FALSE = { "false", "f", "n", "n", "0", "-", };

	/**
	 * Compared with == against Integer.class, Boolean.class and String.class, so any other class
	 * falls through to the final ParseException.
	 */
	Class	type;

	private ZeFormat(Class type) {
		this.type = type;
	}

	@Override
	public StringBuffer format(Object obj, StringBuffer stringBuffer, FieldPosition fieldPosition) {
		throw new UnsupportedOperationException("method not implemented yet");
	}

	@Override
	public Object parseObject(String source) throws ParseException {
		try {
			if (this.type == Integer.class) {
				int parsed = Integer.parseInt(source);
				// Leading zeros are rejected: "0" passes, "07" fails, and "-07" passes because its
				// first character is '-'. The ParseException thrown here is caught below and
				// wrapped again.
				if (parsed != 0 && source.charAt(0) == '0') {
					throw new ParseException("Non-zero integers begining on 0 are forbidden!", -1);
				}
				return new Integer(parsed);
			}
			if (this.type == Boolean.class) {
				// The input is lowercased first, so "TRUE" or "Y" match, and the true words are
				// checked before the false ones.
				for (int i = 0; i < ZeFormat.BOOLEAN_TRUE.length; i++) {
					if (source.toLowerCase().equals(ZeFormat.BOOLEAN_TRUE[i])) {
						return Boolean.TRUE;
					}
				}
				for (int i = 0; i < ZeFormat.BOOLEAN_FALSE.length; i++) {
					if (source.toLowerCase().equals(ZeFormat.BOOLEAN_FALSE[i])) {
						return Boolean.FALSE;
					}
				}
				throw new IllegalArgumentException("unknown boolean!!");
			}
			if (this.type == String.class) {
				return source;
			}
		} catch (Exception exc) {
			// Also catches a NullPointerException from a null source, and the
			// NumberFormatException from parseInt.
			ParseException toThrow = new ParseException("parse failed!", -1);
			toThrow.initCause(exc);
			throw toThrow;
		}
		throw new ParseException("parse failed - unknown numeric type", -1);
	}

	@Override
	public Object parseObject(String str, ParsePosition parsePosition) {
		throw new UnsupportedOperationException("method not implemented yet");
	}

}
