/*
 * Keeps a set whose listeners also hear property changes of its items. add and remove pass through
 * to the inherited set, then hook or unhook on each item that is a PropertyChangeSource the single
 * forwarding listener owned by awarenessSupport. That support re-fires the item events to
 * listeners registered on this set.
 */
package oit.collection;

import java.beans.PropertyChangeListener;

/**
 * A set that passes on property changes of its items to its own listeners.
 */
public class AwareSetImpl<E> extends TopSet<E> implements AwareSet<E> {
	/**
	 * @see java.util.Collection#add(java.lang.Object)
	 */
	@Override
	public boolean add(E o) {
	    boolean toRet = super.add(o);
	    // Registration runs whatever super.add returned, so a duplicate add still reaches the
	    // item.
	    awarenessSupport.registerIfPossible(o);
	    return toRet;
	}
	/**
	 * @see oit.collection.TopSet#remove(java.lang.Object)
	 */
	@Override
	public boolean remove(Object o) {
		boolean toRet = super.remove(o);
		awarenessSupport.unregisterIfPossible(o);
		return toRet;
	}

	protected final AwarenessSupport awarenessSupport =
	    new AwarenessSupport();

	/**
	 * @see oit.util.event.PropertyChangeSource#addPropertyChangeListener(java.beans.PropertyChangeListener)
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener) {
	    awarenessSupport.addPropertyChangeListener(listener);

	}

	/**
	 * @see oit.util.event.PropertyChangeSource#removePropertyChangeListener(java.beans.PropertyChangeListener)
	 */
	public void removePropertyChangeListener(PropertyChangeListener listener) {
	    awarenessSupport.removePropertyChangeListener(listener);
	}
}
