package oit.util;

/**
 * Folds values into a running hash code, as ExtentEqHashSupport builds it.
 */
public class HashCodeExaminer {

  private static final int MULTIPLIER = 37;

  /**
   * A null value counts as 0, so equal values, nulls included, give equal results.
   */
  public static int hash(int seed, Object value) {
    return hash(seed, value == null ? 0 : value.hashCode());
  }

  public static int hash(int seed, int value) {
    // Int overflow wraps silently, and order matters. For example, seed 17 and value 5 give 17 *
    // 37 + 5 = 634.
    return seed * MULTIPLIER + value;
  }

  private HashCodeExaminer() {
  }
}
