/*
 * Keeps a private linked copy of a source apprising list that follows the source's additions and
 * removals but can also be changed locally without touching the source. Every change, mirrored or
 * local, goes through add(int, E) or remove(int), which edit the copy and fire an item-moved event
 * with the same index to this list's own listeners.
 */
package oit.collection;

import java.util.AbstractList;
import java.util.LinkedList;
import java.util.List;

import oit.collection.event.ItemMoveEvent;
import oit.collection.event.ItemMoveSupport;
import oit.collection.event.ItemMovedListener;

/**
 * This class is for a sublist that may be added to, without changing the master.
 *
 * @param <E> element type
 */
public class ExtendingSubList<E> extends AbstractList<E> implements ApprisingList<E> {

  private final List<E> l;

  protected ItemMoveSupport<E> itemMoveSupport;

  public <T extends E> ExtendingSubList(final ApprisingList<T> list) {
    l = new LinkedList<E>();
    // Copying into l directly, before itemMoveSupport exists, fires no events for the initial
    // items.
    l.addAll(list);
    itemMoveSupport = new ItemMoveSupport<E>(this);
    list.addItemMovedListener(new ItemMovedListener<T>() {

      public void itemAdded(final ItemMoveEvent<T> evt) {
        // The source's index is applied unchanged, e.g. an item added at index 2 in the source is
        // inserted at 2 here and re-fired at 2.
        ExtendingSubList.this.add(evt.getIndex(), evt.getItem());
      }

      public void itemRemoved(final ItemMoveEvent<T> evt) {
        ExtendingSubList.this.remove(evt.getIndex());
      }
    });

  }

  @Override
  public E get(final int index) {
    return l.get(index);
  }

  @Override
  public int size() {
    return l.size();
  }

  public <T extends E> void addAll(final T[] items) {
    for (int i = 0; i < items.length; i++) {
      add(items[i]);
    }
  }

  public void removeAll(final Object[] items) {
    for (int i = 0; i < items.length; i++) {
      remove(items[i]);
    }
  }

  public void addItemMovedListener(final ItemMovedListener<E> listener) {
    itemMoveSupport.addItemMovedListener(listener);
  }

  public void removeItemMovedListener(final ItemMovedListener<E> listener) {
    itemMoveSupport.removeItemMovedListener(listener);
  }

  /**
   * @see java.util.AbstractList#add(int, java.lang.Object)
   */
  @Override
  public void add(final int index, final E element) {
    l.add(index, element);
    itemMoveSupport.fireItemAdded(element, index);
  }

  /**
   * @see java.util.AbstractList#remove(int)
   */
  @Override
  public E remove(final int index) {
    final E toRet = l.remove(index);
    itemMoveSupport.fireItemRemoved(toRet, index);
    return toRet;
  }

}
