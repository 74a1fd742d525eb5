/*
 * Callbacks ContextSlotting invokes just before and after placing an object.
 */
package oit.ojb;

public interface ContextSlottingAware {
    void beforeSlotted();
    void afterSlotted();
}
