/*
 * Registration contract for StateListener callbacks, implemented by StateSupport with a
 * copy-on-write list.
 */
package oit.ojb.event;

public interface StateSource
{
	void addStateListener(StateListener l);

	void removeStateListener(StateListener l);
}
