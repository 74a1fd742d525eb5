package oit.collection;

import java.util.Collection;

import oit.collection.event.ItemMovedSource;

/**
 * A Collection which informs listeners of any additions and deletions of items
 */
public interface ApprisingCollection<E> extends Collection<E>, ItemMovedSource<E>,
		ArrayProcessingAbleCollection<E> {

}
