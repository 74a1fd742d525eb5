/*
 * Static front end for an in-memory store of extent objects and per-class singletons, which can
 * also be mirrored to a database. Each write goes to the current ContextState, which slots objects
 * into the shared ContextData, also persists them, or buffers them during a load. Reads go
 * straight to the data. Adding a StateSource registers a listener that, while persistence is on,
 * persists it again whenever it reports a state change.
 */
package oit.ojb;

import oit.collection.ApprisingSet;
import oit.ojb.event.StateEvent;
import oit.ojb.event.StateListener;
import oit.ojb.event.StateSource;

public class Context {
    
    private Context() {
    }
    
    public static void loadAll(Class ofClass) {
        load(ofClass, EXTENT);
    }
    
    public static void loadSingleton(Class ofClass) {
        load(ofClass, SINGLETON);
    }
    
    private static String SINGLETON = "singleton";
    private static String EXTENT = "extent";
    
    /**
     * Runs only while persistence is on. Context calls made during the Persistor load land in the
     * loader's buffer, and the load's return value is not used. The buffered items are then
     * replayed under plain slotting, so they are not written back, and the previous state is
     * restored.
     */
    private static void load(Class ofClass, String type) {
        if (isPersistencyEnabled()) {
            ContextState prev = state;
            ContextLoading loader = new ContextLoading();
            state = loader;
            ContextPrinter.print(null, "loading started", type, ofClass);
            if (type.equals(SINGLETON)) 
                Persistor.load(ofClass);
            else
                Persistor.loadAll(ofClass);
            state = ContextSlotting.instance();
            loader.slotAll();
            state = prev;
        } else
            ContextPrinter.print(null, "loading simulated", type, ofClass);
    }
    

    static ContextData getData() {
        return data;
    }

    /**
     * Must stay declared above state: ContextSlotting reads getData() when it is constructed, so
     * moving this below would leave its data reference null.
     */
    private static ContextData data = new ContextData();
    private static ContextState state = ContextSlotting.instance();
    private static ItemUpdater updater = new ItemUpdater();

    public static void putSingleton(Class ofClass, Object value) {
        state.putSingleton(ofClass, value);
    }

    public static void putSingleton(SingletonEnvelope env) {
        state.putSingleton(env);
    }

    public static Object getSingleton(Class ofClass) {
        return data.getSingleton(ofClass);
    }

    public static <T> ApprisingSet<T> view(Class<T> ofClass) {
        return data.view(ofClass);
    }

    public static void add(Object o) {
        state.add(o);
        if (o instanceof StateSource)
            ((StateSource) o).addStateListener(updater);
    }

    public static void delete(Object o) {
        state.delete(o);
        if (o instanceof StateSource)
            ((StateSource) o).removeStateListener(updater);
    }

    public static Transaction grabTransaction() {
        Transaction toRet = new Transaction();
        ContextPrinter.print(null, "grabbed", toRet);
        return toRet;
    }

    private static class ItemUpdater implements StateListener {
        public void stateChanged(StateEvent evt) {
            if (Context.isPersistencyEnabled())
                ((ContextPersisting) Context.state).persist(evt.getSource());
        }
    }

    public static boolean isPersistencyEnabled() {
        return state instanceof ContextPersisting;
    }

    public static void setPersistencyEnabled(boolean p) {
        if (isPersistencyEnabled() != p)
            state = p ? ContextPersisting.instance() : ContextSlotting.instance();
    }
}
