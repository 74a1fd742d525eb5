/*
 * Stores DecimalFormat fields as their pattern strings and rebuilds a DecimalFormat from a stored
 * string; any other value, including null, is returned as given in both directions.
 */
package org.apache.ojb.broker.accesslayer.conversions;

import java.text.DecimalFormat;

public class DecimalFormat2VarcharConversion implements FieldConversion {
	private static char SEPARATOR = '~';

	/* (non-Javadoc)
	 * @see org.apache.ojb.broker.accesslayer.conversions.FieldConversion#javaToSql(java.lang.Object)
	 */
	public Object javaToSql(Object source) {
		if (source instanceof DecimalFormat) {
			return ((DecimalFormat)source).toPattern();
		}
		return source;
	}

	/* (non-Javadoc)
	 * @see org.apache.ojb.broker.accesslayer.conversions.FieldConversion#sqlToJava(java.lang.Object)
	 */
	public Object sqlToJava(Object source) {
		if (source instanceof String) {
			// A string that is not a valid pattern makes this constructor throw
			// IllegalArgumentException, which reaches the caller.
			return new DecimalFormat((String)source);
		}
		return source;
	}
}
