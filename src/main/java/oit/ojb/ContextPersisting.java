/*
 * Slotting state that also writes changes to the database through Persistor. Adds persist before
 * slotting, deletes remove from the database before deslotting, and a singleton put replaces the
 * stored one. instance() creates one shared instance lazily.
 */
package oit.ojb;

public class ContextPersisting extends ContextSlotting {
    private static ContextPersisting instance = null;
    
    public static ContextState instance() {
        if (instance == null)
            instance = new ContextPersisting();
        return instance;
    }

    protected ContextPersisting() {
    }
    
    public void add(Object o) {
        persist(o);
        super.add(o);
    }

    public void delete(Object o) {
        if (o!=null) {
            unpersist(o);
            ContextPrinter.print(this, "deleted", o);
            super.delete(o);
        }
    }
    
    public void putSingleton(SingletonEnvelope env) {
        persistSingleton(env.getClass(), env);
        super.putSingleton(env);
    }
    
    public void putSingleton(Class ofClass, Object value) {
        persistSingleton(ofClass, value);
        super.putSingleton(ofClass, value);
    }
    
    /**
     * Turning autocommit off opens one transaction. Deleting the old stored singleton and storing
     * the new value then commit together when autocommit is turned back on.
     */
    private void persistSingleton(Class ofClass, Object value) {
        Persistor.setAutocommit(false);
        // to temporarily disable persisting this item, because it already was on disk
        persistingTemporarilyInhibited = true; 
        Object o = Persistor.load(ofClass);
        persistingTemporarilyInhibited = false;
        unpersist(o);
        super.deleteSingleton(ofClass);
        //finally persist new object
        persist(value);
        Persistor.setAutocommit(true);
    }
    
    void persist(Object o) {
        if (!persistingTemporarilyInhibited) {
            Persistor.persist(o);
            ContextPrinter.print(this, "persisted", o);
        }
    }
    
    void unpersist(Object o) {
        if (o!=null) {
            Persistor.delete(o);
            ContextPrinter.print(this, "unpersisted", o);
        }
    }

    /**
     * Only persist reads this flag; while it is true, persist writes nothing.
     */
    private boolean persistingTemporarilyInhibited = false;

    
    
}
