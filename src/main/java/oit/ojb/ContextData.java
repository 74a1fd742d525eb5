/*
 * Holds the extent, a set of all added objects, plus a map from class to singleton, and hands out
 * cached filtered views of the extent per class. Context creates the instance that the slotting
 * states write to and that Context reads from.
 */
package oit.ojb;

import java.util.HashMap;
import java.util.Map;

import oit.collection.ApprisingSet;
import oit.collection.FilteredSubSet;
import oit.collection.TopSet;
import oit.util.assumer.Assumer;
import oit.util.assumer.ByClassAssumer;

public class ContextData {
    private ApprisingSet<Object> extentItems;
    private Map<Class, Object> singletons;

    ContextData() {
        extentItems = new TopSet<Object>();
        singletons = new HashMap<Class, Object>();
        extentSubviews = new HashMap<Assumer, FilteredSubSet<?, ?>>();
    }

    public boolean add(Object o) {
        return extentItems.add(o);
    }

    public boolean delete(Object o) {
        return extentItems.remove(o);
    }

    /**
     * Removing an envelope's own class entry also removes the entry for the class it wraps,
     * undoing both puts made by putSingleton(env).
     */
    public Object deleteSingleton(Class ofClass) {
        Object o = singletons.remove(ofClass);
        if (o!=null && (o instanceof SingletonEnvelope)) 
            singletons.remove(((SingletonEnvelope)o).getSingletonClass());
        return o;
    }

    public boolean putSingleton(Class ofClass, Object value) {
        // True only when ofClass already mapped to this same instance by identity; a missing key
        // together with a null value also gives true.
        boolean toRet = singletons.get(ofClass) == value;
        singletons.put(ofClass, value);
        return toRet;
    }

    
    public boolean putSingleton(SingletonEnvelope env) {
        boolean toRet = singletons.get(env.getSingletonClass()) == env.getSingleton();
        singletons.put(env.getClass(), env);
        singletons.put(env.getSingletonClass(), env.getSingleton());
        return toRet;
    }

    
    private Map<Assumer, FilteredSubSet<?, ?>> extentSubviews;

    public <T> ApprisingSet<T> view(Class<T> ofClass) {
        return view(ByClassAssumer.instance(ofClass), ofClass);
    }

    @SuppressWarnings("unchecked")
    private <T> ApprisingSet<T> view(Assumer matching, Class<T> ofClass) {
        // One subset is built per Assumer key and then reused; a later call reuses it only if its
        // Assumer equals the stored key.
        if (!extentSubviews.containsKey(matching))
            extentSubviews.put(matching, new FilteredSubSet<>(extentItems, matching));
        return (ApprisingSet<T>) extentSubviews.get(matching);
    }

    public Object getSingleton(Class ofClass) {
        return singletons.get(ofClass);
    }
}
