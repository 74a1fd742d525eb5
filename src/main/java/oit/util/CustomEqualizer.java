/*
 * Base for extra equality checks that subclasses supply through customEquals.
 */
package oit.util;

public abstract class CustomEqualizer {

  protected abstract boolean customEquals(Object toCheck);

  public static boolean equalsNullSafe(Object base, Object o) {
    return GeneralUtils.equalsNullAccepting(base, o);
  }

}
