package oit.util;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;

/**
 * Builds one row per collection, typed to the nearest superclass shared by all non-null items.
 * Only superclasses are tried, never interfaces, so a String and an Integer give Object.
 */
public class ArrayUtils {

	/**
	 * Row i holds the items of collection i in iteration order. The array is made of the nearest
	 * class common to all items, so collections of Strings give a String[][].
	 */
	public static Object[][] collectionsToTwoDimensionArray(Collection[] collections) {
		Class type = null;
		for (int i = 0; i < collections.length; i++) {
			for (Iterator iter = collections[i].iterator(); iter.hasNext();) {
				Object item = iter.next();
				if (type == null) {
					type = item == null ? null : item.getClass();
				}
				// Nulls never set or narrow the type. Each other item climbs the superclass chain,
				// which ends at Object, so the loop always stops.
				while (item != null && !type.isInstance(item)) {
					type = type.getSuperclass();
				}
			}
		}
		if (type == null) {
			type = Object.class;
		}
		// Rows start empty and are replaced next by arrays of each row's size. With no non-null
		// item at all, the result is an Object[][].
		Object[][] toRet = (Object[][]) Array.newInstance(type, collections.length, 0);
		for (int i = 0; i < collections.length; i++) {
			toRet[i] = collections[i].toArray((Object[]) Array.newInstance(type, collections[i].size()));
		}
		return toRet;
	}

	private ArrayUtils() {
	}
}
