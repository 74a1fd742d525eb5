package oit.util.event;

import java.util.EventObject;

/** An event fired when a time unit came (minute, hour ...)
*/
public class TimeEvent extends EventObject {
	/**
	 * Carries only its source; which time unit fired is known from the source used.
	 */
	public TimeEvent(Object source) {
		super(source);
	}
}
