/*
 * Tests the event support classes, OuterIterator and HashMultiMap. The vetoable support asks its
 * listeners in the order they were added and stops at the first veto. ItemMoveSupport sends
 * nothing for a removal at index -1 and delivers each event once to a listener added twice.
 * OuterIterator walks arrays and collections alike and refuses other objects. HashMultiMap keeps a
 * set of values for each key.
 */
package oit.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import oit.collection.ApprisingCollectionsTest.Recorder;
import oit.collection.event.ItemMoveEvent;
import oit.collection.event.ItemMoveSupport;
import oit.collection.event.VetoException;
import oit.collection.event.VetoableItemMovingListener;
import oit.collection.event.VetoableItemMovingSupport;
import oit.collection.iter.OuterIterator;

import org.junit.Test;

public class EventsIteratorsAndMapsTest {

	@Test
	public void vetoStopsTheMoveAndLaterListeners() {
		VetoableItemMovingSupport<String> support = new VetoableItemMovingSupport<String>(this);
		final List<String> asked = new ArrayList<String>();
		// Three listeners; only the middle one vetoes, and only for the item "bad".
		for (final String name : new String[] { "first", "vetoing", "last" }) {
			support.addVetoableItemMovingListener(new VetoableItemMovingListener<String>() {
				public void itemAdding(ItemMoveEvent<String> evt) throws VetoException {
					asked.add(name + "+" + evt.getItem());
					if (name.equals("vetoing") && evt.getItem().equals("bad")) {
						throw new VetoException(evt, "refused");
					}
				}

				public void itemRemoving(ItemMoveEvent<String> evt) throws VetoException {
					asked.add(name + "-" + evt.getItem());
				}
			});
		}
		try {
			// The veto reaches the caller as the listener's own VetoException, message included.
			support.fireVetoableItemAdding("bad");
			throw new AssertionError("no veto");
		} catch (VetoException expected) {
			assertEquals("refused", expected.getMessage());
		}
		// The listener added after the vetoing one is never asked.
		assertEquals("[first+bad, vetoing+bad]", asked.toString());
		asked.clear();
		try {
			support.fireVetoableItemAdding("good");
			support.fireVetoableItemRemoving("good");
		} catch (VetoException unexpected) {
			throw new AssertionError(unexpected);
		}
		assertEquals("[first+good, vetoing+good, last+good, first-good, vetoing-good, last-good]", asked.toString());
	}

	@Test
	public void removalAtIndexMinusOneSendsNothing() {
		ItemMoveSupport<String> support = new ItemMoveSupport<String>(this);
		Recorder<String> r = new Recorder<String>();
		support.addItemMovedListener(r);
		// The same listener is added twice, yet the trace shows each event once.
		support.addItemMovedListener(r);
		// An index of -1 produces no event at all.
		support.fireItemRemoved("x", -1);
		support.fireItemRemoved("y", 2);
		// fireItemAdded without an index gives INDEX_UNKNOWN.
		support.fireItemAdded("z");
		assertEquals("[-y@2, +z@" + ItemMoveEvent.INDEX_UNKNOWN + "]", r.toString());
	}

	@Test
	public void outerIteratorWalksArraysAndCollections() {
		List<String> walked = new ArrayList<String>();
		// One array of Strings and one List are walked by the same code.
		for (Object o : new Object[] { new String[] { "a", "b" }, Arrays.asList("c") }) {
			for (OuterIterator iter = OuterIterator.instance(o); iter.hasNext();) {
				walked.add((String) iter.next());
			}
		}
		assertEquals("[a, b, c]", walked.toString());
		List<String> list = new ArrayList<String>(Arrays.asList("x", "y"));
		OuterIterator iter = OuterIterator.instance((Object) list);
		iter.next();
		// remove() through an OuterIterator over a collection removes from that collection.
		iter.remove();
		assertEquals("[y]", list.toString());
		// An int[] counts as compatible even though its elements are primitives.
		assertTrue(OuterIterator.isCompatible(new int[0]) && OuterIterator.isCompatibleClass(List.class));
		// A String and null are both incompatible, and instance throws IllegalArgumentException
		// for each.
		assertFalse(OuterIterator.isCompatible("s") || OuterIterator.isCompatibleClass(null));
		for (Object wrong : new Object[] { "s", null }) {
			try {
				OuterIterator.instance(wrong);
				throw new AssertionError(wrong + " iterated");
			} catch (IllegalArgumentException expected) {
			}
		}
	}

	@Test
	public void hashMultiMapHoldsSeveralValuesAKey() {
		HashMultiMap<String, Integer> m = new HashMultiMap<String, Integer>();
		assertTrue(m.isEmpty());
		m.put("a", 1);
		m.put("a", 2);
		// The pair a=2 is stored once, since the values under a key form a set.
		m.put("a", 2);
		m.putAll("b", Arrays.asList(2, 3));
		// size counts keys, not values: 2 keys here, though there are 4 distinct pairs.
		assertEquals(2, m.size());
		assertEquals("[1, 2]", new TreeSet<Integer>(m.get("a")).toString());
		// values() joins the values of all keys; a TreeSet sorts them because their order is not
		// fixed.
		assertEquals("[1, 2, 3]", new TreeSet<Integer>(m.values()).toString());
		assertEquals(2, m.sets().size());
		assertTrue(m.containsValue(3));
		assertFalse(m.containsValue(4));
		assertTrue(m.containsKey("b"));
		// A missing key gives null, not an empty set.
		assertNull(m.get("c"));
		List<String> entries = new ArrayList<String>();
		for (MultiMap.Entry<String, Integer> e : m.entrySet()) {
			entries.add(e.getKey() + new TreeSet<Integer>(e.getValues()));
		}
		// Entry order is not fixed, so entries are sorted before comparing.
		java.util.Collections.sort(entries);
		assertEquals("[a[1, 2], b[2, 3]]", entries.toString());
		m.remove("b", 3);
		// Removing a value from an absent key changes nothing and throws nothing.
		m.remove("c", 3);
		assertFalse(m.containsValue(3));
		// After losing 3, b still exists as a key with its value 2.
		assertTrue(m.containsKey("b"));
	}
}
