/*
 * Base and factory for iterators over a Collection or an array, choosing ArrayIterator or
 * CollectionIterator by the argument's type. Each factory call returns a new iterator and also
 * records it in a private static field.
 */
package oit.collection.iter;

import java.util.Collection;
import java.util.Iterator;

public abstract class OuterIterator implements Iterator {
    private static OuterIterator instance = null;

    public static OuterIterator instance(Object[] array) {
        instance = new ArrayIterator(array);
        return instance;
    }

    public static OuterIterator instance(Collection c) {
        instance = new CollectionIterator(c);
        return instance;
    }

    /**
     * Null and other objects raise IllegalArgumentException. A primitive array passes the isArray
     * check but fails the Object[] cast with ClassCastException.
     */
    public static OuterIterator instance(Object o) {
        if (o instanceof Collection)
            return instance((Collection) o);
        else if (o != null && o.getClass().isArray())
            return instance((Object[]) o);
        else
            throw new IllegalArgumentException("uniterable object!");
    }

    protected OuterIterator() {
    }

    public static boolean isCompatibleClass(Class c) {
        return c != null && (Collection.class.isAssignableFrom(c) || c.isArray());
    }

    public static boolean isCompatible(Object o) {
        return o instanceof Collection || o != null && o.getClass().isArray();
    }
}
