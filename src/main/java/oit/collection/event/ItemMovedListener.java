/*
 * Receives notice of items added to or removed from a source.
 */
package oit.collection.event;

public interface ItemMovedListener<E> {
    void itemAdded(ItemMoveEvent<E> evt);
    void itemRemoved(ItemMoveEvent<E> evt);
}
