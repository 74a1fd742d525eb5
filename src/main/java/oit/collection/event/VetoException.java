/*
 * Checked exception a vetoable listener throws to refuse an add or remove.
 */
package oit.collection.event;

public class VetoException extends Exception {

    public VetoException(ItemMoveEvent evt, String message) {
        super(message);
    }

}
