package oit.util;

/**
 * Support for consistent equals and hashCode implementations.
 */
public interface EqHashSupport {

  /**
   * Meant to back equals; implementations should stay consistent with examineHashCode.
   */
  boolean examineEquals(Object toCheck);

  int examineHashCode();

}
