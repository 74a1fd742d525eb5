/*
 * Marker interface declaring no methods; types opt in by implementing it.
 */
package oit.ojb;

public interface SelfPersistable {
    
}
