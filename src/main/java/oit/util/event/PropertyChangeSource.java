package oit.util.event;

import java.beans.PropertyChangeListener;

/** An interface defining listener support of property change events
	Should be used only for bound properties
*/
public interface PropertyChangeSource {
	/**
	 * Registers a listener for bound property change events from this source.
	 */
	public void addPropertyChangeListener(PropertyChangeListener plistener);

	public void removePropertyChangeListener(PropertyChangeListener plistener);
}
