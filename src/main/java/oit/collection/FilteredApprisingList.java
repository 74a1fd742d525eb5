package oit.collection;

/**
 * A view on an ApprisingCollection that pares it down to certain items.
 */
public interface FilteredApprisingList<E> extends Filtered<E>, ApprisingList<E> {
}
