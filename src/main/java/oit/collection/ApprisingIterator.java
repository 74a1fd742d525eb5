package oit.collection;

import java.util.Iterator;

import oit.collection.event.ItemMoveEvent;
import oit.collection.event.ItemMoveSupport;

/**
 * A wrapper around an Iterator that informs listeners of the item that was removed.
 */
class ApprisingIterator<E> implements Iterator<E> {

  ApprisingIterator(final ApprisingCollection parent, final Iterator<? extends E> parentIterator,
    final ItemMoveSupport<E> parentItemMoveSupport) {
    this.parentIterator = parentIterator;
    itemMoveSupport = parentItemMoveSupport;
    this.parent = parent;
  }

  ItemMoveSupport<E> itemMoveSupport;

  Iterator<? extends E> parentIterator;

  private E curObject;

  private ApprisingCollection parent;

  @Override
  public boolean hasNext() {
    return parentIterator.hasNext();
  }

  @Override
  public E next() {
    curObject = parentIterator.next();
    return curObject;
  }

  @Override
  public void remove() {
    // INDEX_UNKNOWN marks an unordered parent, where no index is known
    int index = ItemMoveEvent.INDEX_UNKNOWN;
    if (parent instanceof OrderedCollection) {
      // The index is read before the underlying remove, since afterwards curObject is no longer in
      // the parent and indexOf would not find it.
      final OrderedCollection p = (OrderedCollection) parent;
      index = p.indexOf(curObject);
    }
    parentIterator.remove();
    // Listeners hear of the removal only after the parent iterator has removed the item, so they
    // see the parent in its new state.
    itemMoveSupport.fireItemRemoved(curObject, index);
  }

}
