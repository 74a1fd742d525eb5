/*
 * Write operations Context forwards to whichever state it currently holds.
 */
package oit.ojb;

public interface ContextState {
    void add(Object o);
    void delete(Object o);
    void putSingleton(Class ofClass, Object value);
    void putSingleton(SingletonEnvelope env);
    void deleteSingleton(Class ofClass);
    
}
