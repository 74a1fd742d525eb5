/*
 * Extends ItemMoveSupport with a second listener list whose handlers may refuse an add or remove
 * by throwing VetoException. That list follows the same copy-on-write scheme. Synchronized
 * registration swaps in a changed copy, and firing walks the list it read at the start.
 */
package oit.collection.event;

import java.util.Vector;

public class VetoableItemMovingSupport<E> extends ItemMoveSupport<E> implements
        VetoableItemMovingSource<E> {
    
    public VetoableItemMovingSupport(Object source){
        super(source);
    }
    
    /**
     * Once published, the list is replaced rather than changed in place, and a listener equal to
     * one already present is not registered twice.
     */
    private Vector<VetoableItemMovingListener<E>> vetoableItemMovingListeners;
    {
        vetoableItemMovingListeners = new Vector<VetoableItemMovingListener<E>>();
    }

    public synchronized void removeVetoableItemMovingListener(VetoableItemMovingListener<E> l) {
        if (vetoableItemMovingListeners != null &&
                vetoableItemMovingListeners.contains(l)) {
            Vector<VetoableItemMovingListener<E>> v = new Vector<VetoableItemMovingListener<E>>(vetoableItemMovingListeners);
            v.removeElement(l);
            vetoableItemMovingListeners = v;
        }
    }

    public synchronized void addVetoableItemMovingListener(VetoableItemMovingListener<E> l) {
        Vector<VetoableItemMovingListener<E>> v = vetoableItemMovingListeners == null ? new Vector<VetoableItemMovingListener<E>>(2)
                                                                      : new Vector<VetoableItemMovingListener<E>>(
                                                                              vetoableItemMovingListeners);
        if (!v.contains(l)) {
            v.addElement(l);
            vetoableItemMovingListeners = v;
        }
    }

    /**
     * Calls itemAdding on each listener in registration order. The first VetoException ends the
     * loop and reaches the caller, so listeners after the one that vetoed are never asked.
     */
    protected void fireVetoableItemAdding(ItemMoveEvent<E> e) throws VetoException {
        if (vetoableItemMovingListeners != null) {
            Vector<VetoableItemMovingListener<E>> listeners = vetoableItemMovingListeners;
            int count = listeners.size();
            for (int i=0; i<count; i++) 
                listeners.elementAt(i).itemAdding(e);
        }
    }

    /**
     * Wraps the item in an add event whose index is INDEX_UNKNOWN.
     */
    public void fireVetoableItemAdding(E item) throws VetoException {
        this.fireVetoableItemAdding(new ItemMoveEvent<E>(source, item, ItemMoveEvent.TYPE_ADD));
    }
    /**
     * Works like the adding loop but calls itemRemoving.
     */
    protected void fireVetoableItemRemoving(ItemMoveEvent<E> e) throws VetoException {
        if (vetoableItemMovingListeners != null) {
            Vector<VetoableItemMovingListener<E>> listeners = vetoableItemMovingListeners;
            int count = listeners.size();
            for (int i=0; i<count; i++) 
                listeners.elementAt(i).itemRemoving(e);
        }
    }

    public void fireVetoableItemRemoving(E item) throws VetoException {
        this.fireVetoableItemRemoving(new ItemMoveEvent<E>(source, item, ItemMoveEvent.TYPE_REMOVE));
    }

}
