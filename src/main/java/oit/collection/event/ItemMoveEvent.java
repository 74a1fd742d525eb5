/*
 * Immutable event naming an item that was added (TYPE_ADD) or removed (TYPE_REMOVE), with its
 * position when that is known.
 */
package oit.collection.event;

import java.util.EventObject;

public class ItemMoveEvent<E> extends EventObject {
    public static final int TYPE_ADD = 0;
    public static final int TYPE_REMOVE = 1;
    private E item;
    private int type;
    private int index;

    public ItemMoveEvent(Object source, E item, int index, int type) {
        super(source);
        this.item = item;
        this.type = type;
        this.index = index;
    }

    /**
     * Sentinel for an unknown position, used by the three-argument constructor; being negative, it
     * cannot clash with a real index.
     */
    public static final int INDEX_UNKNOWN = -10;
    
    public ItemMoveEvent(Object source, E item, int type) {
        this(source, item, INDEX_UNKNOWN, type);
    }

    public E getItem() {
        return item;
    }

    public int getType() {
        return type;
    }

    public int getIndex() {
        return index;
    }
    
    
}
