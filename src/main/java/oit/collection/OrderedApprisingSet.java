package oit.collection;

/**
 * An ordered set which informs listeners of any changes to its items(Additions and Deletions)
 */
public interface OrderedApprisingSet<E> extends OrderedSet<E>, ApprisingSet<E>, OrderedApprisingCollection<E> {

}
