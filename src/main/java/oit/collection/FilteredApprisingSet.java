package oit.collection;

/**
 * A set view on an ApprisingCollection that pares it down to certain items.
 */
public interface FilteredApprisingSet<E> extends Filtered<E>, ApprisingSet<E> {
}
