package oit.collection;

import java.util.Collection;

/** A Collection which has items in a certain order. */
public interface OrderedCollection<E> extends Collection<E> {
  /**
   * Indicates that you may get this item out at index i
   *
   * @see java.util.List#get(int)
   */
  public E get(int index);

  /**
   * @see java.util.List#indexOf(java.lang.Object)
   */
  public int indexOf(Object o);

}
