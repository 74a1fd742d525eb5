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

  private OrderedApprisingSet<E> or;

  private AwareSet<E> a;

  /**
   * Creates a new OrderedAwareCompoundSet object.
   */
  public OrderedAwareCompoundSet(final OrderedApprisingSet<E> master, final AwareSet<E> subview) {
    or = master;
    // Reads and writes go to the master; only property listeners go to the subview.
    a = subview;
  }

  /**
   * Creates a new OrderedAwareCompoundSet object.
   */
  public OrderedAwareCompoundSet(final OrderedApprisingSet<E> master) {
    or = master;
    // The default subview is an AwareSubSet over the master, which registers for property changes
    // on the master's items.
    a = new AwareSubSet<E>(or);
  }

  public boolean add(final E o) {
    // Adding directly to the master relies on the subview's item-moved listeners to hear of it and
    // register the item.
    return or.add(o);
  }

  public boolean addAll(final Collection<? extends E> c) {
    return or.addAll(c);
  }

  public <T extends E> void addAll(final T[] items) {
    // A null array is ignored, as in CompoundSet.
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

  public void addItemMovedListener(final ItemMovedListener<E> listener) {
    or.addItemMovedListener(listener);

  }

  public void addPropertyChangeListener(final PropertyChangeListener listener) {
    // Property listeners sit on the subview, so they only hear about items the subview has
    // registered.
    a.addPropertyChangeListener(listener);
  }

  public void clear() {
    or.clear();
  }

  public Comparator<? super E> comparator() {
    return or.comparator();
  }

  public boolean contains(final Object o) {
    return or.contains(o);
  }

  @SuppressWarnings("unchecked")
  public boolean containsAll(final Collection c) {
    return or.containsAll(c);
  }

  public E first() {
    return or.first();
  }

  public E get(final int index) {
    return or.get(index);
  }

  public SortedSet<E> headSet(final E toElement) {
    return or.headSet(toElement);
  }

  public int indexOf(final Object o) {
    return or.indexOf(o);
  }

  public boolean isEmpty() {
    return or.isEmpty();
  }

  public Iterator<E> iterator() {
    return or.iterator();
  }

  public E last() {
    return or.last();
  }

  public int possibleIndex(final E o) {
    return or.possibleIndex(o);
  }

  public boolean remove(final Object o) {
    return or.remove(o);
  }

  public boolean remove(final int index) {
    // Removal by index is passed to the master, which reports it to its listeners.
    return or.remove(index);
  }

  @SuppressWarnings("unchecked")
  public boolean removeAll(final Collection c) {
    return or.removeAll(c);
  }

  public void removeItemMovedListener(final ItemMovedListener<E> listener) {
    or.removeItemMovedListener(listener);
  }

  public void removePropertyChangeListener(final PropertyChangeListener listener) {
    a.removePropertyChangeListener(listener);
  }

  @SuppressWarnings("unchecked")
  public boolean retainAll(final Collection c) {
    return or.retainAll(c);
  }

  public int size() {
    return or.size();
  }

  public SortedSet<E> subSet(final E fromElement, final E toElement) {
    return or.subSet(fromElement, toElement);
  }

  public SortedSet<E> tailSet(final E fromElement) {
    return or.tailSet(fromElement);
  }

  public Object[] toArray() {
    return or.toArray();
  }

  public <T> T[] toArray(final T[] array) {
    return or.toArray(array);
  }

  @Override
  public String toString() {
    return or.toString();
  }
}
