/*
 * Registration of ItemMovedListener callbacks on an object that reports item moves.
 */
package oit.collection.event;

public interface ItemMovedSource<E> {
    void addItemMovedListener(ItemMovedListener<E> l);
    void removeItemMovedListener(ItemMovedListener<E> l);
}
