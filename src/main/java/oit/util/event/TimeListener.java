package oit.util.event;

/** Listener for a time unit coming (minute, hour ...)
*/
public interface TimeListener {
	/**
	 * Called synchronously on the thread that fires the event.
	 */
	public void timeCame(TimeEvent evt);
}
