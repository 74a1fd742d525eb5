/*
 * Single-method test deciding whether a given object is accepted.
 */
package oit.util.assumer;

public interface Assumer {

	boolean matches(Object o);			
}
