package oit.util.event;

/** Source of TimeEvents.
	Warning! A memory leak can occur when
	source objekt isn't garbage collected immedaitelly
	after gord object is dereferenced (it happens for
	examle when timeSource is static).
	So in such case remove listener explicitly before
	stopping to use it's listener.
*/
public interface TimeSource {
	/**
	 * Keep the listener removable, because the source holds it strongly.
	 */
	public void addTimeListener(TimeListener tlistener);

	public void removeTimeListener(TimeListener tlistener);
}
