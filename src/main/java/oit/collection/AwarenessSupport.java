package oit.collection;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import oit.util.event.PropertyChangeSource;

/**
 * Add instantiate to make a class aware.
 */
public class AwarenessSupport {
	/**
	 * Creates a new AwarenessSupport object.
	 */
	public AwarenessSupport() {
	    propertySupport = new PropertyChangeSupport(this);
	}
	
	/**
	 * Awareness support child for finding out when items are added to and removed from the set to
	 * register and unregister.
	 */
	protected PropertyChangeSupport propertySupport;
	/**
	 * One shared listener is attached to every registered item, so events from all items are
	 * re-fired to this support's own listeners.
	 */
	private PropertyChangeListener listener = new PropertyChangeListener() {
	    public void propertyChange(final PropertyChangeEvent evt) {
	        // Re-firing keeps the item as the event source, which the filtered views rely on to
	        // find the changed item.
	        propertySupport.firePropertyChange(evt);
	    }
	};

	public void registerIfPossible(final Object o) {
	    // Items that are not PropertyChangeSource are accepted but give no change events.
	    if (o instanceof PropertyChangeSource) {
	        final PropertyChangeSource op = (PropertyChangeSource) o;
	        op.addPropertyChangeListener(listener);
	    }
	}

	public void unregisterIfPossible(final Object o) {
	    if (o instanceof PropertyChangeSource) {
	        final PropertyChangeSource op = (PropertyChangeSource) o;
	        op.removePropertyChangeListener(listener);
	    }
	}

	public void addPropertyChangeListener(final PropertyChangeListener listener) {
	    propertySupport.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(final PropertyChangeListener listener) {
	    propertySupport.removePropertyChangeListener(listener);
	}
}
