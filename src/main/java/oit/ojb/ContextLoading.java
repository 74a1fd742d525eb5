/*
 * Context state used during a database load: adds and singleton puts are wrapped and buffered
 * instead of slotted, and deletes are rejected with UnsupportedOperationException. slotAll later
 * replays each buffered entry through Context, which routes it to whatever state Context holds at
 * that moment.
 */
package oit.ojb;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class ContextLoading implements ContextState {
    
    /**
     * A HashSet of wrappers that do not override equals, so every call adds a new entry, even for
     * the same object. Replay follows hash-set order, not insertion order.
     */
    private Set<LoadedItem> incoming_buffer;
    
    ContextLoading() {
        incoming_buffer = new HashSet<LoadedItem>();
    }
    
    
    public void add(Object o) {
        incoming_buffer.add(new LoadedExtentItem(o));
        ContextPrinter.print(this, "added to buffer", o);
    }

    public void putSingleton(Class ofClass, Object value) {
        incoming_buffer.add(new LoadedSingleton(ofClass, value));
        ContextPrinter.print(this, "added to buffer", value, ofClass);
    }
    
    public void putSingleton(SingletonEnvelope env) {
        incoming_buffer.add(new LoadedSingletonEnvelope(env));
        ContextPrinter.print(this, "added to buffer", env);
    }

    
    public void delete(Object o) {
        throw new UnsupportedOperationException("illegal operation in this state");
    }

    /**
     * Must run only after Context's state has been moved off this loader; otherwise each slotIn
     * would buffer its item again into this same set while it is being iterated.
     */
    void slotAll() {
        Iterator<LoadedItem> iter = incoming_buffer.iterator();
        while (iter.hasNext()) {
            LoadedItem item = iter.next();
            item.slotIn();
        }
    }
    
    public void deleteSingleton(Class ofClass) {
        throw new UnsupportedOperationException("illegal operation in this state");
    }

    private class LoadedSingleton implements LoadedItem {
        private Class ofClass;
        private Object value;
        LoadedSingleton(Class ofClass, Object value) {
            this.ofClass = ofClass;
            this.value = value;
        }
        public void slotIn() {
            Context.putSingleton(ofClass, value);
        }
    }
    
    private class LoadedSingletonEnvelope implements LoadedItem {
        private SingletonEnvelope envelope;
        LoadedSingletonEnvelope(SingletonEnvelope envelope) {
            this.envelope = envelope;
        }
        public void slotIn() {
            Context.putSingleton(envelope);
        }
    }
    
    private class LoadedExtentItem implements LoadedItem {
        private Object item;
        LoadedExtentItem(Object item) {
            this.item = item;
        }
        public void slotIn() {
            Context.add(item);
        }
    }

    private interface LoadedItem {
        void slotIn();
    }
}
