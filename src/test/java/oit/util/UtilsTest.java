/*
 * Covers assorted helpers: NumericComparator, Percent, CollectionUtils search and map operations,
 * null-aware equality in GeneralUtils, the Countables collection and the ChainNullDecisive chain.
 * Cost is a minimal Countable whose amount is also its text. SortedCost adds a natural order, so
 * Countables can be seen keeping its elements sorted and then falling back to insertion order.
 */
package oit.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oit.util.chainofresponsibility.ChainNullDecisive;
import oit.util.chainofresponsibility.Strategy;

import org.junit.Test;

public class UtilsTest {

	static class Cost implements Countable {
		final long amount;

		Cost(long amount) {
			this.amount = amount;
		}

		public long getAmmount() {
			return amount;
		}

		public String toString() {
			return Long.toString(amount);
		}
	}

	static class SortedCost extends Cost implements Comparable<SortedCost> {
		SortedCost(long amount) {
			super(amount);
		}

		public int compareTo(SortedCost o) {
			return Long.compare(amount, o.amount);
		}
	}

	@Test
	public void numericComparatorComparesByValue() {
		NumericComparator c = new NumericComparator();
		// Strings and numbers are compared by numeric value; null is below any number and equal to
		// null, and a Long is refused with ClassCastException.
		assertEquals(0, c.compare("2", 2));
		assertEquals(-1, c.compare(1.5f, "2"));
		assertEquals(1, c.compare(3, 2.5f));
		assertEquals(-1, c.compare(null, 1));
		assertEquals(0, c.compare(null, null));
		try {
			c.compare(1L, 2);
			throw new AssertionError("long compared");
		} catch (ClassCastException expected) {
		}
	}

	@Test
	public void percents() {
		Percent third = new Percent(1, 3);
		// One third is held as 33 whole percents: it prints as 33%, scales 10 to 3 and gives 0.33
		// as a float.
		assertEquals("33%", third.toString());
		assertEquals(3, third.transformInt(10));
		assertEquals(0.33f, third.toFloat(), 0.0001f);
		// The default is 100 percent; supplement gives the rest up to 100 and refuses 120.
		assertEquals(100, new Percent().getPercents());
		assertEquals(70, new Percent(30).supplement().getPercents());
		try {
			new Percent(120).supplement();
			throw new AssertionError("supplement of 120%");
		} catch (UnsupportedOperationException expected) {
		}
	}

	@Test
	public void collectionUtilsSearchAndMapAlgebra() {
		List<Integer> sorted = Arrays.asList(1, 3, 5);
		// searchLesser returns the index of the last element strictly below the key, or -1 if
		// none: 4 gives 1 (value 3), 3 gives 0, 1 gives -1 and 9 gives the last index.
		assertEquals(1, CollectionUtils.searchLesser(sorted, 4));
		assertEquals(0, CollectionUtils.searchLesser(sorted, 3));
		assertEquals(-1, CollectionUtils.searchLesser(sorted, 1));
		assertEquals(2, CollectionUtils.searchLesser(sorted, 9));

		Map<String, String> m1 = new HashMap<String, String>();
		m1.put("a", "1");
		m1.put("b", null);
		m1.put("c", "3");
		Map<String, String> m2 = new HashMap<String, String>();
		m2.put("a", "1");
		m2.put("b", null);
		m2.put("c", "x");
		// intersect keeps the keys whose values match in both maps, a null value included;
		// subtract keeps the entries of m1 that m2 does not hold with the same value. The TreeMap
		// only fixes the key order for the string comparison.
		assertEquals("{a=1, b=null}", new java.util.TreeMap<String, String>(CollectionUtils.intersect(m1, m2)).toString());
		assertEquals("{c=3}", CollectionUtils.subtract(m1, m2).toString());
	}

	@Test
	public void nullAwareEquality() {
		// equalsNullAccepting treats two nulls as equal, while equalsNullOmmiting treats any null
		// as unequal.
		assertTrue(GeneralUtils.equalsNullAccepting(null, null));
		assertFalse(GeneralUtils.equalsNullAccepting(null, "a"));
		assertTrue(GeneralUtils.equalsNullAccepting("a", "a"));
		assertFalse(GeneralUtils.equalsNullOmmiting(null, null));
		assertFalse(GeneralUtils.equalsNullOmmiting("a", null));
		// The array form skips nulls and returns the common value, refusing values that differ.
		assertEquals("a", GeneralUtils.equalsNullOmmiting(new Object[] { null, "a", "a" }));
		try {
			GeneralUtils.equalsNullOmmiting(new Object[] { "a", null, "b" });
			throw new AssertionError("a and b taken as equal");
		} catch (UnsupportedOperationException expected) {
		}
		assertEquals("<NULL>", GeneralUtils.toString(null));
	}

	@Test
	public void countablesSortWhileComparableThenKeepList() {
		Countables<Cost> c = new Countables<Cost>();
		c.addAll(Arrays.asList(new SortedCost(3), new SortedCost(1), new SortedCost(2)));
		// While every element is Comparable the collection stays sorted and an equal element is
		// not added.
		assertFalse(c.add(new SortedCost(2)));
		assertEquals("[1, 2, 3]", new ArrayList<Cost>(c).toString());
		assertEquals(1, c.getFirst().getAmmount());
		assertEquals(3, c.getLast().getAmmount());
		// Once a non-comparable Cost is in, order is plain insertion and duplicates are accepted;
		// getFirst and getLast follow that order, and sum adds the amounts, 10+1+2+3+2 = 18.
		c.add(new Cost(10));
		assertTrue(c.add(new SortedCost(2)));
		assertEquals("[10, 1, 2, 3, 2]", new ArrayList<Cost>(c).toString());
		assertEquals(18, c.sum());
		assertEquals(2, c.getLast().getAmmount());
		// An empty collection gives null for getFirst and getLast and 0 for sum.
		assertNull(new Countables<Cost>().getFirst());
		Countables<Cost> empty = new Countables<Cost>();
		assertEquals(0, empty.sum());
		assertNull(empty.getLast());
	}

	@Test
	public void firstNonNullAnswerWins() {
		final List<String> asked = new ArrayList<String>();
		ChainNullDecisive chain = new ChainNullDecisive();
		assertNull(chain.solve("m"));
		for (final String answer : new String[] { null, "a", "b" }) {
			chain.addStrategy(new Strategy() {
				public Object solve(Object messenger) {
					asked.add(answer + messenger);
					return answer;
				}
			});
		}
		// Strategies are asked in the order they were added until one returns non-null, so the
		// null one and a are asked and b never is; an empty chain returns null.
		assertEquals("a", chain.solve("m"));
		assertEquals("[nullm, am]", asked.toString());
	}
}
