/*
 * Keeps a list of ItemMovedListener callbacks and tells each one about added or removed items;
 * events it builds itself carry the source given at construction. Registration swaps in a changed
 * copy of the whole list under the object lock. Firing reads the current list once, without
 * locking, and walks that snapshot.
 */
package oit.collection.event;

import java.util.ArrayList;
import java.util.List;

public class ItemMoveSupport<E> implements ItemMovedSource<E> {
    protected Object source;
    
    public ItemMoveSupport(Object source) {
        this.source = source;
    }
    
    /**
     * Copy-on-write list: once published it is only replaced, never changed, so a fire loop keeps
     * the list it started with. Example: with listeners a and b, if a removes b while it handles
     * an event, b still gets that event, because the loop holds the old two-element list.
     */
    private volatile ArrayList<ItemMovedListener<E>> itemMovedListeners;
    {
        itemMovedListeners = new ArrayList<ItemMovedListener<E>>();
    }

    public synchronized void removeItemMovedListener(ItemMovedListener<E> l) {
        if (itemMovedListeners != null &&
                itemMovedListeners.contains(l)) {
            ArrayList<ItemMovedListener<E>> v = new ArrayList<ItemMovedListener<E>>(itemMovedListeners);
            v.remove(l);
            itemMovedListeners = v;
        }
    }

    public synchronized void addItemMovedListener(ItemMovedListener<E> l) {
        ArrayList<ItemMovedListener<E>> v = itemMovedListeners == null ? new ArrayList<ItemMovedListener<E>>(2)
                                                                      : new ArrayList<ItemMovedListener<E>>(
                                                                              itemMovedListeners);
        // A listener already present by equals is not added again, and the field stays as it was.
        if (!v.contains(l)) {
            v.add(l);
            itemMovedListeners = v;
        }
    }

    public void fireItemAdded(E item) {
        this.fireItemAdded(new ItemMoveEvent<E>(source, item, ItemMoveEvent.TYPE_ADD)); 
    }

    public void fireItemAdded(E item, int index) {
        this.fireItemAdded(new ItemMoveEvent<E>(source, item, index, ItemMoveEvent.TYPE_ADD)); 
    }
    
    public void fireItemAdded(ItemMoveEvent<E> e) {
        if (itemMovedListeners != null) {
            List<ItemMovedListener<E>> listeners = itemMovedListeners;
            int count = listeners.size();
            // A listener that throws ends the loop, so the listeners after it miss the event.
            for (int i=0; i<count; i++) 
                listeners.get(i).itemAdded(e);
        }
    }
    
    public void fireItemRemoved(E item) {
        this.fireItemRemoved(new ItemMoveEvent<E>(source, item, ItemMoveEvent.TYPE_REMOVE)); 
    }

    public void fireItemRemoved(E item, int index) {
        // An index of -1 fires nothing.
        if (index!=-1)
            this.fireItemRemoved(new ItemMoveEvent<E>(source, item, index, ItemMoveEvent.TYPE_REMOVE)); 
    }
    public void fireItemRemoved(ItemMoveEvent<E> e) {
        if (itemMovedListeners != null) {
            List<ItemMovedListener<E>> listeners = itemMovedListeners;
            int count = listeners.size();
            for (int i=0; i<count; i++) 
                listeners.get(i).itemRemoved(e);
        }
    }
    
}
