/*
 * Stores SimpleDateFormat fields as their pattern strings and rebuilds a formatter from a stored
 * string; any other value, including null, is returned as given.
 */
package org.apache.ojb.broker.accesslayer.conversions;

import java.text.SimpleDateFormat;

public class SimpleDateFormat2VarcharConversion implements FieldConversion {
	/* (non-Javadoc)
	 * @see org.apache.ojb.broker.accesslayer.conversions.FieldConversion#javaToSql(java.lang.Object)
	 */
	public Object javaToSql(Object source) {
		if (source instanceof SimpleDateFormat) {
			return ((SimpleDateFormat)source).toPattern();
		}
		return source;
	}

	/* (non-Javadoc)
	 * @see org.apache.ojb.broker.accesslayer.conversions.FieldConversion#sqlToJava(java.lang.Object)
	 */
	public Object sqlToJava(Object source) {
		if (source instanceof String) {
			// Rebuilt with the default locale and time zone, so only the pattern survives the
			// round trip.
			return new SimpleDateFormat(((String)source));
		}
		return source;
	}
}
