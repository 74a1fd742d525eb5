package oit.collection;

/**
 * A Collection which informs listeners of any additions and deletions of items and has a particular
 * order.
 */
public interface OrderedApprisingCollection<E> extends ApprisingCollection<E>, OrderedCollection<E> {
}
