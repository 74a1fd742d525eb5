/*
 * Keeps a copy-on-write list of StateListener objects and notifies them with a StateEvent built
 * from the source given at construction. Add and remove are synchronized and replace the whole
 * list, so firing iterates a snapshot without locking. A listener added or removed during firing
 * affects only later fires. A listener that throws stops delivery to the listeners after it.
 */
package oit.ojb.event;

import java.util.ArrayList;

public class StateSupport implements StateSource
{
	protected Object source;

	public StateSupport(
		Object a_source)
	{
		source = a_source;
	}

	// seznam se pri zmene kopiruje, aby firing mohl bezet nad starou kopii

	private volatile ArrayList<StateListener> stateListeners = new ArrayList<StateListener>();

	public synchronized void removeStateListener(
		StateListener a_l)
	{
		if (stateListeners != null && stateListeners.contains(a_l))
		{
			ArrayList<StateListener> v = new ArrayList<StateListener>(stateListeners);
			v.remove(a_l);
			stateListeners = v;
		}
	}

	public synchronized void addStateListener(
		StateListener a_l)
	{
		ArrayList<StateListener> v = (stateListeners == null) ? new ArrayList<StateListener>(2) : new ArrayList<StateListener>(
			stateListeners);
		// A listener already present is ignored, so registering it twice still gives one
		// notification per fire.
		if (!v.contains(a_l))
		{
			v.add(a_l);
			stateListeners = v;
		}
	}

	// Firing

	public void fireStateChanged()
	{
		fireStateChanged(new StateEvent(source));
	}

	private void fireStateChanged(
		StateEvent a_e)
	{
		if (stateListeners != null)
		{
			ArrayList<StateListener> listeners = stateListeners;
			int count = listeners.size();

			for (int i = 0; i < count; i++)
			{
				listeners.get(i).stateChanged(a_e);
			}
		}
	}
}
