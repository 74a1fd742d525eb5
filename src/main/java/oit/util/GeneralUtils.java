/*
 * Static null-handling helpers: two equality tests that differ only on two nulls, a consistency
 * check over an array, and toString that prints null as the NULL marker.
 */
package oit.util;

/**
 *
 * Jednoduchá util knihovna pro 3 typy práce s hodnotou null
 *
 * Static knihovna
 */
public class GeneralUtils {

  public final static String NULL = "<NULL>";


  public static boolean equalsNullAccepting(Object o1, Object o2) {
    if (o1 == null && o2 == null) {
      return true;
    }
    try {
      // A null o1 with a non-null o2 throws here and is caught as false; any NullPointerException
      // from inside equals also yields false.
      return (o1 == o2) || o1.equals(o2);
    } catch (NullPointerException exc) {
      return false;
    }
  }

  public static boolean equalsNullOmmiting(Object o1, Object o2) {
    if (o1 == null && o2 == null) {
      return false;
    }
    try {
      return (o1 == o2) || o1.equals(o2);
    } catch (NullPointerException exc) {
      return false;
    }
  }

  /**
   * pro testování rovnosti
   * 
   * @param objs
   *            pole objektů, které jsou si rovné
   * @return společný nenullový objekt, nebo null
   */
  public static Object equalsNullOmmiting(Object[] objs) {
    // Skips nulls and returns the first non-null, throwing if a later non-null differs: [null,
    // "a", "a"] gives "a", while all-null or empty gives null.
    Object toRet = null;
    for (int i = 0; i < objs.length; i++) {
      if (objs[i] == null) {
        continue;
      }
      if (toRet == null) {
        toRet = objs[i];
      } else {
        if (!toRet.equals(objs[i])) {
          throw new UnsupportedOperationException("assert failed on " + objs[i] + " and "
              + toRet);
        }
      }
    }
    return toRet;
  }

  public static String toString(int o) {
    return Integer.toString(o);
  }

  public static String toString(float o) {
    return Float.toString(o);
  }

  public static String toString(Object o) {
    if (o == null) {
      return NULL;
    } else {
      return o.toString();
    }
  }

  
}
