/*
 * Extends HashSet with chainable adders and array-based bulk add and remove.
 */
package oit.collection;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class SetEasy<E> extends HashSet<E> implements
		ArrayProcessingAbleCollection<E> {
	public SetEasy<E> adde(E o) {
		super.add(o);
		return this;
	}

	public SetEasy<E> addAlle(Collection<E> c) {
		super.addAll(c);
		return this;
	}

	/**
	 * Equal to any Set of the same size that contains all of this set's elements; a non-Set fails
	 * the cast and null fails on size, and both are caught to return false.
	 */
	@Override
	public boolean equals(Object o) {
		try {
			Set<E> os = (Set<E>) o;
			if (os.size() != size() || !os.containsAll(this))
				return false;
			return true;
		} catch (Exception exc) {
			return false;
		}
	}

	public <T extends E> void addAll(T[] a) {
		if (a != null) {
			for (int i = 0; i < a.length; i++)
				add(a[i]);
		}
	}

	public void removeAll(Object[] a) {
		if (a != null) {
			for (int i = 0; i < a.length; i++)
				remove(a[i]);
		}
	}
}
