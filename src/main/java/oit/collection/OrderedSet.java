package oit.collection;

import java.util.SortedSet;

/** A set which has a particular order. */
public interface OrderedSet<E> extends SortedSet<E>, OrderedCollection<E> {
	/** Returns where the element would be if it were added to the set */
	public int possibleIndex(E o);
    /**
     * Removes an object from a certain index
     */
    public boolean remove(int index);
}
