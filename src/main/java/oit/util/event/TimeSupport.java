/*
 * Keeps TimeListener objects and calls each in order when a time event fires. Add and remove swap
 * in a fresh copy under the lock, so firing walks one snapshot without locking.
 */
package oit.util.event;

import java.util.ArrayList;
import java.util.List;

/** Support for the TimeSource interface
*/
public class TimeSupport implements TimeSource {
	private Object source;

	public TimeSupport(Object source) {
		this.source = source;
	}

	private ArrayList<TimeListener> timeListeners = new ArrayList<TimeListener>();

	public synchronized void removeTimeListener(TimeListener l) {
		if (timeListeners != null && timeListeners.contains(l)) {
			ArrayList<TimeListener> v = new ArrayList<TimeListener>(timeListeners);
			v.remove(l);
			timeListeners = v;
		}
	}

	public synchronized void addTimeListener(TimeListener l) {
		ArrayList<TimeListener> v = timeListeners == null ? new ArrayList<TimeListener>(2) : new ArrayList<TimeListener>(timeListeners);
		// A listener already present is not added again, so it is notified only once per event.
		if (!v.contains(l)) {
			v.add(l);
			timeListeners = v;
		}
	}



	public void fireTimeCame() {
		// Events created here carry the source given at construction.
		fireTimeCame(new TimeEvent(source));
	}

	public void fireTimeCame(TimeEvent e) {
		if (timeListeners != null) {
			List<TimeListener> listeners = timeListeners;
			int count = listeners.size();
			for (int i = 0; i < count; i++) {
				listeners.get(i).timeCame(e);
			}
		}
	}
}
