package oit.util.id;

import java.util.Collection;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

/**
	Static methods for formatting collections of Identifed
	objects. Objects in the collection will be sorted
	according to their Id.
*/
public class IdentifiedFormatter {
	/*	Collection null => result is '<NULL>'
		Object in collection null => only NULL is skipped
	*/
	//TODO to interface
	public static <T extends Identified> String format(Collection<T> identified) {
		if (identified == null) {
			return "<NULL>";
		}
		// The TreeSet uses Id.compareTo, so mixing Id types can throw ClassCastException, and a
		// null ID throws.
		SortedSet<Id> s = new TreeSet<Id>();
		Iterator<T> iter = identified.iterator();
		while(iter.hasNext()) {
			Identified iden = iter.next();
			if (iden != null) {
				s.add(iden.getId());
			}
		}
		return formatIds(s);
	}

	public static <T extends Identified> String format(T[] identified) {
		if (identified == null) {
			return "<NULL>";
		}
		SortedSet<Id> s = new TreeSet<Id>();
		for (int i = 0; i < identified.length; i++) {
			Identified iden = identified[i];
			if (iden != null) {
				s.add(iden.getId());
			}
		}
		return formatIds(s);
	}

	public static String format(Identified identified) {
		// A null object and an object with a null ID both print "<NULL>".
		return (identified == null) ? "<NULL>" : format(identified.getId());
	}

	private static String format(Id id) {
		return (id == null) ? "<NULL>" : id.toString();
	}

	/**
	 * Joins the IDs with commas, with no spaces and no trailing comma; an empty set gives "".
	 */
	private static String formatIds(SortedSet<Id> s) {
		StringBuffer toRet = new StringBuffer();
		Iterator<Id> iter = s.iterator();
		while (iter.hasNext()) {
			Id item = iter.next();
			toRet.append(format(item));
			if (iter.hasNext()) {
				toRet.append(",");
			}
		}
		return toRet.toString();
	}

}
