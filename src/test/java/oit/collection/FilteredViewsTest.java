/*
 * Checks that FilteredSubSet and FilteredSubList are live views of a master AwareSetImpl that show
 * only the items an Assumer accepts. checkView runs the same steps on either view. Adding through
 * the view passes the item into the master, an item the filter refuses throws, and a Bean whose
 * value changes enters or leaves the view after it fires a property change.
 */
package oit.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Collection;

import oit.util.assumer.Assumer;
import oit.util.event.PropertyChangeSource;

import org.junit.Test;

public class FilteredViewsTest {

	/** An item that tells of changes of its value. */
	static class Bean implements PropertyChangeSource, Comparable<Bean> {
		final String name;
		int value;
		private final PropertyChangeSupport support = new PropertyChangeSupport(this);

		Bean(String name, int value) {
			this.name = name;
			this.value = value;
		}

		/**
		 * Fires a "value" change with the old and new value, after the field has been updated.
		 */
		void setValue(int value) {
			int old = this.value;
			this.value = value;
			support.firePropertyChange("value", old, value);
		}

		public void addPropertyChangeListener(PropertyChangeListener l) {
			support.addPropertyChangeListener(l);
		}

		public void removePropertyChangeListener(PropertyChangeListener l) {
			support.removePropertyChangeListener(l);
		}

		/**
		 * Beans are ordered by name only.
		 */
		public int compareTo(Bean o) {
			return name.compareTo(o.name);
		}

		public String toString() {
			return name;
		}
	}

	/**
	 * Accepts only Beans whose value is above zero; values of 0 or less and all other objects are
	 * refused.
	 */
	static final Assumer POSITIVE = new Assumer() {
		public boolean matches(Object o) {
			return o instanceof Bean && ((Bean) o).value > 0;
		}
	};

	private static void checkView(boolean list) {
		Bean a = new Bean("a", 1);
		Bean b = new Bean("b", 2);
		AwareSetImpl<Bean> master = new AwareSetImpl<Bean>();
		master.add(a);
		master.add(b);
		// z, with value 0, stays in the master but out of the view, so the view starts with 2
		// items.
		master.add(new Bean("z", 0));
		Collection<Bean> view = list ? new FilteredSubList<Bean, Bean>(master, POSITIVE)
				: new FilteredSubSet<Bean, Bean>(master, POSITIVE);
		assertEquals(2, view.size());

		Bean c = new Bean("c", 3);
		Bean d = new Bean("d", -3);
		try {
			// An item the filter refuses is rejected with IllegalArgumentException and does not
			// reach the master.
			view.add(d);
			throw new AssertionError("refused item added");
		} catch (IllegalArgumentException expected) {
		}
		assertFalse(master.contains(d));
		view.add(c);
		assertTrue(master.contains(c));
		master.add(d);
		assertFalse(view.contains(d));
		view.remove(c);
		assertFalse(master.contains(c));

		// a leaves the view when its value turns negative but stays in the master.
		a.setValue(-1);
		assertFalse(view.contains(a));
		assertTrue(master.contains(a));
		// d was added to the master while refused; it shows up in the view once its value becomes
		// positive.
		d.setValue(4);
		assertTrue(view.contains(d));
		master.remove(d);
		assertFalse(view.contains(d));
		// Only b is left: a left by its value, c was removed through the view and d from the
		// master.
		assertEquals(1, view.size());
		assertTrue(view.contains(b));
	}

	@Test
	public void filteredSubSetIsLiveViewOfMaster() {
		checkView(false);
	}

	@Test
	public void filteredSubListIsLiveViewOfMaster() {
		checkView(true);
	}
}
