/*
 * Holds no members; the private constructor keeps it from being instantiated.
 */
package oit.math;

public class MathUtils {
    private MathUtils() {
    }
}
