/*
 * Checks that the collection classes tell each registered ItemMovedListener of every item added or
 * removed, giving the position where the collection has one. A Recorder turns each event into a
 * short string, so a whole sequence of events is compared at once; the other test classes in the
 * package reuse it. Covered are TopSet, also after a serialization round trip, TopListEasy, the
 * chaining SetEasy and MapEasy, a CompoundSet over two sets and an ExtendingSubList over a master
 * list.
 */
package oit.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import oit.collection.event.ItemMoveEvent;
import oit.collection.event.ItemMovedListener;

import org.junit.Test;

public class ApprisingCollectionsTest {

	/** Writes each move as +item@index or -item@index. */
	static class Recorder<E> implements ItemMovedListener<E> {
		/**
		 * Events are kept in arrival order, and toString shows them as one list.
		 */
		final List<String> moves = new ArrayList<String>();

		public void itemAdded(ItemMoveEvent<E> evt) {
			moves.add("+" + evt.getItem() + "@" + evt.getIndex());
		}

		public void itemRemoved(ItemMoveEvent<E> evt) {
			moves.add("-" + evt.getItem() + "@" + evt.getIndex());
		}

		public String toString() {
			return moves.toString();
		}
	}

	@Test
	public void topSetTellsOfAddsAndRemoves() throws Exception {
		TopSet<String> s = new TopSet<String>();
		Recorder<String> r = new Recorder<String>();
		s.addItemMovedListener(r);
		s.add("a");
		// The set already holds "a", so the expected trace has only one +a.
		s.add("a");
		s.addAll(new String[] { "b", "c" });
		s.remove("b");
		// "x" is not in the set, so no event is expected.
		s.remove("x");
		// Removal through the iterator must be reported like a direct remove.
		for (Iterator<String> iter = s.iterator(); iter.hasNext();) {
			if (iter.next().equals("c")) {
				iter.remove();
			}
		}
		s.removeAll(new Object[] { "a" });
		int u = ItemMoveEvent.INDEX_UNKNOWN;
		// TopSet reports no positions, so every event carries INDEX_UNKNOWN.
		assertEquals("[+a@" + u + ", +b@" + u + ", +c@" + u + ", -b@" + u + ", -c@" + u + ", -a@" + u + "]", r.toString());
		assertTrue(s.isEmpty());

		s.add("d");
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// After a Java serialization round trip, the copy must still accept a new listener and
		// notify it.
		new ObjectOutputStream(bytes).writeObject(s);
		TopSet<String> copy = (TopSet<String>) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		Recorder<String> r2 = new Recorder<String>();
		copy.addItemMovedListener(r2);
		copy.add("e");
		copy.remove("d");
		assertEquals("[+e@" + u + ", -d@" + u + "]", r2.toString());
	}

	@Test
	public void topListTellsOfMovesWithIndices() {
		TopListEasy<String> l = new TopListEasy<String>();
		Recorder<String> r = new Recorder<String>();
		l.addItemMovedListener(r);
		// adde returns the list itself so calls chain; the items land at indices 0, 1 and 2.
		l.adde("a").adde("b").adde("c");
		l.addAll(Arrays.asList("d", "e"));
		// Removing b at index 1 shifts c down to index 1, so the iterator's second next() gives c
		// and its removal is reported as -c@1.
		l.remove("b");
		Iterator<String> iter = l.iterator();
		iter.next();
		iter.next();
		iter.remove();
		// Once the listener is removed, adding f leaves no trace.
		l.removeItemMovedListener(r);
		l.add("f");
		assertEquals("[+a@0, +b@1, +c@2, +d@3, +e@4, -b@1, -c@1]", r.toString());
		assertEquals("[a, d, e, f]", l.toString());
	}

	@Test
	public void easyAddersChain() {
		SetEasy<String> s = new SetEasy<String>().adde("a").addAlle(Arrays.asList("b", "c"));
		s.removeAll(new Object[] { "c" });
		// Set equality ignores the order in which items were added.
		assertEquals(new SetEasy<String>().adde("b").adde("a"), s);
		// A set is never equal to a list, even with the same items.
		assertFalse(s.equals(Arrays.asList("a", "b")));
		assertEquals("2", new MapEasy<String, String>().pute("a", "1").pute("b", "2").get("b"));
	}

	@Test
	public void compoundSetJoinsItsParts() {
		TopSet<String> empty = new TopSet<String>();
		TopSet<String> part = new TopSet<String>();
		part.add("a");
		part.add("b");
		// CompoundSet shows the items of both parts and forwards the events of either part; the
		// trace expects index -10 for both.
		CompoundSet<String> both = new CompoundSet<String>(empty, part);
		Recorder<String> r = new Recorder<String>();
		both.addItemMovedListener(r);
		assertEquals(2, both.size());
		List<String> items = new ArrayList<String>(both);
		assertTrue(items.containsAll(Arrays.asList("a", "b")));
		// Changes made to the parts directly show up in the compound set.
		empty.add("c");
		part.remove("a");
		assertEquals(2, both.size());
		assertTrue(both.contains("c") && both.contains("b"));
		assertEquals("[+c@-10, -a@-10]", r.toString());
	}

	@Test
	public void extendingSubListFollowsMasterAndTakesExtras() {
		TopList<String> master = new TopList<String>();
		master.add("a");
		master.add("b");
		// The ExtendingSubList shows the master's items followed by its own extra items.
		ExtendingSubList<String> ext = new ExtendingSubList<String>(master);
		Recorder<String> r = new Recorder<String>();
		ext.addItemMovedListener(r);
		// x goes into the extension only, after a and b, at index 2.
		ext.add("x");
		// The master's new item c is placed before the extras, so it is also reported at index 2
		// and x moves to index 3.
		master.add("c");
		master.remove("a");
		assertEquals("[b, c]", master.toString());
		assertEquals("[b, c, x]", ext.toString());
		ext.remove("x");
		ext.add("b");
		// Removing a shifts c to 0 and x to 1, yet the trace expects -x@2, and b, added again
		// through the extension, comes at index 2.
		assertEquals("[+x@2, +c@2, -a@0, -x@2, +b@2]", r.toString());
	}
}
