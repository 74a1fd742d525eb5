package oit.collection;

/**
 * An ordered set that descends from an apprising collection and a message bean.
 */
public interface OrderedAwareSet<E> extends OrderedApprisingSet<E>, AwareSet<E> {

}
