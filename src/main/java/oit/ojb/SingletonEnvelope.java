/*
 * Wraps a singleton together with the class ContextData files it under.
 */
package oit.ojb;

public interface SingletonEnvelope {
    Object getSingleton();
    Class getSingletonClass();
}
