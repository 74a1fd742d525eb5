package oit.collection;

import java.util.Set;

/**
 * A Set which informs listeners whenever a value is added or removed from the set.
 */
public interface ApprisingSet<E> extends ApprisingCollection<E>, Set<E> {

}
