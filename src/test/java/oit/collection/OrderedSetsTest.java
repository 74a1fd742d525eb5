/*
 * Tests three sorted collections. OrderedSetImpl keeps items sorted, by natural order or a given
 * comparator, and answers lookups by position. OrderedSubSet is a sorted view kept in step with a
 * master TopSet, with each move reported at its sorted index. OrderedAwareCompoundSet writes
 * through to an OrderedSubSet master and passes on property changes of the items it holds.
 */
package oit.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import oit.collection.ApprisingCollectionsTest.Recorder;
import oit.collection.FilteredViewsTest.Bean;

import org.junit.Test;

public class OrderedSetsTest {

	@Test
	public void orderedSetKeepsItemsSortedWithPositions() {
		OrderedSetImpl<Integer> s = new OrderedSetImpl<Integer>();
		// The second 3 is dropped, leaving 1, 3, 5 in sorted order.
		s.addAll(new Integer[] { 5, 1, 3, 3 });
		assertEquals(3, s.size());
		assertEquals(Integer.valueOf(1), s.get(0));
		assertEquals(1, s.indexOf(3));
		// possibleIndex gives the slot where a value would go: 4 falls between 3 at index 1 and 5
		// at index 2, giving 2; 6 is past the end, giving 3; 3 is present and gives its own index
		// 1.
		assertEquals(2, s.possibleIndex(4));
		assertEquals(3, s.possibleIndex(6));
		assertEquals(1, s.possibleIndex(3));
		// next gives the item after the given one, and null after the last.
		assertEquals(Integer.valueOf(5), s.next(3));
		assertEquals(null, s.next(5));
		// tailSet(2) holds the items from 2 upward, although 2 itself is absent.
		assertEquals("[3, 5]", s.tailSet(2).toString());

		List<Integer> seen = new ArrayList<Integer>();
		for (Iterator<Integer> iter = s.iterator(); iter.hasNext();) {
			Integer i = iter.next();
			seen.add(i);
			// The Integer is unboxed for the comparison with 1.
			if (i == 1) {
				// Removing the current item does not disturb the walk: all three items are still
				// seen.
				iter.remove();
			}
		}
		assertEquals("[1, 3, 5]", seen.toString());
		assertEquals("[3, 5]", new ArrayList<Integer>(s).toString());

		OrderedSetImpl<Integer> reversed = new OrderedSetImpl<Integer>(Collections.<Integer> reverseOrder());
		reversed.addAll(new Integer[] { 1, 3, 2 });
		assertEquals("[3, 2, 1]", new ArrayList<Integer>(reversed).toString());
		// remove(0) here removes by index, taking 3, the first item under the reversed order, and
		// returns true.
		assertTrue(reversed.remove(0));
		assertEquals(Integer.valueOf(2), reversed.first());
	}

	@Test
	public void orderedSubSetFollowsAndFeedsMaster() {
		TopSet<String> master = new TopSet<String>();
		master.add("c");
		master.add("a");
		OrderedSubSet<String> sub = new OrderedSubSet<String>(master);
		Recorder<String> r = new Recorder<String>();
		sub.addItemMovedListener(r);
		// Items already in the master appear in the sub set, sorted.
		assertEquals("[a, c]", new ArrayList<String>(sub).toString());
		// b, added to the master, is reported at its sorted index 1.
		master.add("b");
		// d, added to the sub set, also goes into the master and is reported at index 3, after a,
		// b and c.
		sub.add("d");
		assertTrue(master.contains("d"));
		// a is reported at index 0; once it is gone, c sits at index 1 when it is removed.
		master.remove("a");
		sub.remove("c");
		assertFalse(master.contains("c"));
		// Removing an absent item sends no event.
		sub.remove("x");
		OrderedSubSet<String> other = new OrderedSubSet<String>();
		other.add("e");
		// e is reported at index 2, after b and d.
		sub.ojbAddAll(other);
		assertEquals("[b, d, e]", new ArrayList<String>(sub).toString());
		assertEquals("[+b@1, +d@3, -a@0, -c@1, +e@2]", r.toString());
	}

	@Test
	public void orderedAwareCompoundSetGoesThroughMasterAndHearsItems() {
		Bean a = new Bean("a", 1);
		Bean b = new Bean("b", 2);
		OrderedSubSet<Bean> master = new OrderedSubSet<Bean>();
		master.add(b);
		OrderedAwareCompoundSet<Bean> set = new OrderedAwareCompoundSet<Bean>(master);
		final List<String> changes = new ArrayList<String>();
		// The listener gets the property changes of items held by the set; the event source is the
		// item itself.
		set.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				changes.add(evt.getSource() + "=" + evt.getNewValue());
			}
		});
		// a, added through the set, goes into the master and sorts before b.
		set.add(a);
		assertTrue(master.contains(a));
		assertEquals(a, set.get(0));
		assertEquals(1, set.indexOf(b));
		a.setValue(7);
		b.setValue(8);
		set.remove(b);
		assertFalse(master.contains(b));
		// b has been removed, so this change is not passed on; only a=7 and b=8 are recorded.
		b.setValue(9);
		assertEquals("[a=7, b=8]", changes.toString());
		assertEquals("[a]", set.toString());
	}
}
