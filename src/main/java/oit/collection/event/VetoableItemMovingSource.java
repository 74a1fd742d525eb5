/*
 * Registration of VetoableItemMovingListener callbacks on an object that allows vetoes.
 */
package oit.collection.event;

public interface VetoableItemMovingSource<E> {
    void addVetoableItemMovingListener(VetoableItemMovingListener<E> l);
    void removeVetoableItemMovingListener(VetoableItemMovingListener<E> l);
}
