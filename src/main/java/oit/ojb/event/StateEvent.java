/*
 * Event carrying only its source, delivered to each StateListener on a state change.
 */
package oit.ojb.event;

import java.util.EventObject;

public class StateEvent extends EventObject
{
	public StateEvent(
		Object a_source)
	{
		super(a_source);
	}
}
