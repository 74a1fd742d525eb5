/*
 * Listener whose handlers may refuse an add or remove by throwing VetoException.
 */
package oit.collection.event;

public interface VetoableItemMovingListener<E> {
    void itemAdding(ItemMoveEvent<E> evt) throws VetoException;
    void itemRemoving(ItemMoveEvent<E> evt) throws VetoException;
}
