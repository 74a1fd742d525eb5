package oit.collection;

import oit.util.event.PropertyChangeSource;

/**
 * A set that is an apprising collection and a property change source.
 */
public interface AwareSet<E> extends ApprisingSet<E>,
	PropertyChangeSource {
}
