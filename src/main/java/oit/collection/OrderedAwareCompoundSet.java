/*
 * Wraps an ordered apprising set so it can also act as a property change source. Every collection,
 * sorted-set, index and item-moved call is passed straight to master, so reads and writes all see
 * the master's contents and order; only property-change listeners go to subview. The one-argument
 * constructor builds that subview as an AwareSubSet over master, while the two-argument one takes
 * any aware set the caller supplies.
 */
package oit.collection;

import java.beans.PropertyChangeListener;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.SortedSet;

import oit.collection.event.ItemMovedListener;

/**
 * An ordered set that descends from an apprising collection and a message bean.
 */
public class OrderedAwareCompoundSet<E> implements OrderedAwareSet<E> {

  private OrderedApprisingSet<E> master;

  /**
   * Receives only addPropertyChangeListener and removePropertyChangeListener; this class never
   * adds items to it or removes items from it.
   */
  private AwareSet<E> subview;

  /**
   * Creates a new OrderedAwareCompoundSet object.
   */
  public OrderedAwareCompoundSet(final OrderedApprisingSet<E> master, final AwareSet<E> subview) {
    this.master = master;
    this.subview = subview;
  }

  /**
   * Creates a new OrderedAwareCompoundSet object.
   */
  public OrderedAwareCompoundSet(final OrderedApprisingSet<E> master) {
    this.master = master;
    subview = new AwareSubSet<E>(master);
  }

  public boolean add(final E o) {
    return master.add(o);
  }

  public boolean addAll(final Collection<? extends E> c) {
    return master.addAll(c);
  }

  /**
   * A null array does nothing; otherwise each item goes through add and so to master.add, one at a
   * time.
   */
  public <T extends E> void addAll(final T[] items) {
    if (items != null) {
      for (int i = 0; i < items.length; i++) {
        add(items[i]);
      }
    }
  }

  public void removeAll(final Object[] items) {
    if (items != null) {
      for (int i = 0; i < items.length; i++) {
        remove(items[i]);
      }
    }
  }

  /**
   * Item-moved listeners hear the master's events, while property-change listeners hear whatever
   * subview fires; the two kinds are registered in different objects.
   */
  public void addItemMovedListener(final ItemMovedListener<E> listener) {
    master.addItemMovedListener(listener);

  }

  public void addPropertyChangeListener(final PropertyChangeListener listener) {
    subview.addPropertyChangeListener(listener);
  }

  public void clear() {
    master.clear();
  }

  public Comparator<? super E> comparator() {
    return master.comparator();
  }

  public boolean contains(final Object o) {
    return master.contains(o);
  }

  @SuppressWarnings("unchecked")
  public boolean containsAll(final Collection c) {
    return master.containsAll(c);
  }

  public E first() {
    return master.first();
  }

  public E get(final int index) {
    return master.get(index);
  }

  public SortedSet<E> headSet(final E toElement) {
    return master.headSet(toElement);
  }

  public int indexOf(final Object o) {
    return master.indexOf(o);
  }

  public boolean isEmpty() {
    return master.isEmpty();
  }

  public Iterator<E> iterator() {
    return master.iterator();
  }

  public E last() {
    return master.last();
  }

  public int possibleIndex(final E o) {
    return master.possibleIndex(o);
  }

  public boolean remove(final Object o) {
    return master.remove(o);
  }

  /**
   * Index removal follows OrderedSet and reports a boolean rather than the removed item.
   */
  public boolean remove(final int index) {
    return master.remove(index);
  }

  @SuppressWarnings("unchecked")
  public boolean removeAll(final Collection c) {
    return master.removeAll(c);
  }

  public void removeItemMovedListener(final ItemMovedListener<E> listener) {
    master.removeItemMovedListener(listener);
  }

  public void removePropertyChangeListener(final PropertyChangeListener listener) {
    subview.removePropertyChangeListener(listener);
  }

  @SuppressWarnings("unchecked")
  public boolean retainAll(final Collection c) {
    return master.retainAll(c);
  }

  public int size() {
    return master.size();
  }

  public SortedSet<E> subSet(final E fromElement, final E toElement) {
    return master.subSet(fromElement, toElement);
  }

  public SortedSet<E> tailSet(final E fromElement) {
    return master.tailSet(fromElement);
  }

  public Object[] toArray() {
    return master.toArray();
  }

  public <T> T[] toArray(final T[] array) {
    return master.toArray(array);
  }

  @Override
  public String toString() {
    return master.toString();
  }
}
