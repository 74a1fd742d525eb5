package oit.collection;

import java.util.List;

/**
 * An ordered list which informs listeners of any changes to its items(Additions and Deletions)
 */
public interface ApprisingList<E> extends List<E>, OrderedApprisingCollection<E> {
}
