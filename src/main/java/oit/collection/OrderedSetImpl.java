/*
 * Keeps elements both sorted and reachable by position. A TreeSet holds membership and sort order,
 * and a LinkedList holds the same elements in that order. The set-view methods use the tree and
 * the index methods use the list. Each add and remove must update both structures, and the
 * iterator and remove(int) go through remove(Object), so a subclass that overrides it also sees
 * those removals.
 */
package oit.collection;

import java.util.AbstractCollection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

public class OrderedSetImpl<E> extends AbstractCollection<E> implements
		OrderedSet<E>, ArrayProcessingAbleCollection<E> {
	/**
	 * Holds the same elements as s, in the tree's sort order, which add keeps; it supplies
	 * positions for get and indexOf.
	 */
	private List<E> l;
	private TreeSet<E> s;

	public OrderedSetImpl(Comparator<E> c) {
		super();
		l = new LinkedList<E>();
		s = new TreeSet<E>(c);
	}

	public OrderedSetImpl() {
		super();
		l = new LinkedList<E>();
		s = new TreeSet<E>();
	}
	
	public Iterator<E> iterator() {
		return new ShizoIterator(this);
	}
	
	/**
	 * Returns the position o has, or would take if added: with elements 1, 3, 5, an absent 4 gives
	 * 2 (the index of 5, first in tailSet(4)), and 6 gives 3, the size.
	 */
	public int possibleIndex(E o) {
		if (l.contains(o))
			return indexOf(o);
		SortedSet<E> tail = tailSet(o);
		if (tail.size() == 0)
			return size();
		return indexOf(tail.iterator().next());
	}
	
	private class ShizoIterator implements Iterator<E> {
		private int index = 0;
		private OrderedSetImpl<E> parent;
		
		ShizoIterator(OrderedSetImpl<E> parent) {
			this.parent = parent;
		}
		
		public boolean hasNext() {
			return l.size() > index;
		}

		public E next() {
			return l.get(index++);
		}

		public void remove() {
			// Steps index back to the element just returned, so the next call to next reads the
			// element that moved into its place.
			parent.remove(--index);
		}
	}
	
	public boolean remove(Object o) {
		s.remove(o);
		return l.remove(o);
	}
		
	public boolean remove(int index) {
		return remove(l.get(index));
	}
	
	public int size() {
		return l.size();
	}

	public E get(int index) {
		return l.get(index);
	}
	
	// element following fromElement in sort order, or null if there is none
	public E next(E fromElement) {
		SortedSet<E> ss = s.tailSet(fromElement);
		Iterator<E> iter = ss.iterator();
		// The first next() takes fromElement itself, which add has just put into s; if there is no
		// successor, the second next() throws and the method returns null.
		try {
			iter.next();
			return iter.next();
		} catch (Exception exc) {
			return null;
		}
	}
	
	public boolean add(E o) {
		boolean toRet = s.add(o);
		if (toRet) {
			// Inserting before the successor in sort order keeps l sorted; with no successor, o is
			// the largest element and goes last.
			Object next = next(o);
			if (next == null)
				l.add(o);
			else {
				int index = l.indexOf(next);
				l.add(index, o);
			}
		}
		return toRet;
	}

	@Override
	public <T extends E> void addAll(T[] a) {
		if (a != null)
			for (int i = 0; i < a.length; i++)
				add(a[i]);
	}

	@Override
	public void removeAll(Object[] a) {
		if (a != null)
			for (int i = 0; i < a.length; i++)
				remove(a[i]);
	}

	public SortedSet<E> subSet(E fromElement, E toElement) {
		return s.subSet(fromElement, toElement);
	}

	public SortedSet<E> tailSet(E fromElement) {
		return s.tailSet(fromElement);
	}

	public SortedSet<E> headSet(E toElement) {
		return s.headSet(toElement);
	}

	public Comparator<? super E> comparator() {
		return s.comparator();
	}
	
	public E first() {
		return s.first();
	}
	
	public E last() {
		return s.last();
	}

	@Override
	public int indexOf(Object o) {
		return l.indexOf(o);
	}
}
