package oit.util;

/**
 * Má nějakou hodnotu (ammount)
 */
public interface Countable {
  /**
   * Summed by Countables.sum, so the value must fit a long total.
   */
  long getAmmount();
}
