package oit.collection;

import java.util.Collection;

/**
 * Conveys the message that this collection pares down the items inside another Collection.
 */
public interface Filtered<E> extends Collection<E> {

}
