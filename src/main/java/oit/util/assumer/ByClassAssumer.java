package oit.util.assumer;

import java.util.HashMap;
import java.util.Map;

/** Class accepting any object of given class (or its subclasses)
 */


public class ByClassAssumer implements Assumer {
	private Class c;
	/**
	 * One shared instance per class; the map is unsynchronized, so concurrent first calls may
	 * create duplicates.
	 */
	private static Map<Class,ByClassAssumer> instances = new HashMap<Class,ByClassAssumer>();

	/** Contructs ByClassAssumer
	 */
	private ByClassAssumer(Class c) {
		this.c = c;
	}

	public static ByClassAssumer instance(Class c) {
		if (!instances.containsKey(c)) {
			ByClassAssumer instance = new ByClassAssumer(c);
			instances.put(c, instance);
		}
		return instances.get(c);
	}

	/** Returns if the o is instance of the class given in constructor
	 */
	public boolean matches(Object o) {
		// Null never matches, because isInstance returns false for null.
		return c.isInstance(o);
	}
}
