/*
 * Callback that StateSupport invokes with a StateEvent whenever it fires a change.
 */
package oit.ojb.event;

public interface StateListener
{
	void stateChanged(StateEvent a_e);
}
