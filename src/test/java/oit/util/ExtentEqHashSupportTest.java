/*
 * Checks that Point, which hands equals and hashCode to an ExtentEqHashSupport fed with its
 * values, counts two objects as equal only when every fed value matches and the classes are the
 * same.
 */
package oit.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ExtentEqHashSupportTest {

	static class Point {
		final EqHashSupport support;

		Point(int x, String name) {
			// The hash calls chain on one support object; the constant true is the same in every
			// instance, so only x and name can tell two points apart.
			support = new ExtentEqHashSupport(this).hash(x).hash(name).hash(true);
		}

		public boolean equals(Object o) {
			return support.examineEquals(o);
		}

		public int hashCode() {
			return support.examineHashCode();
		}
	}

	static class OtherPoint extends Point {
		OtherPoint(int x, String name) {
			super(x, name);
		}
	}

	@Test
	public void equalValuesGiveEqualHashAndEquality() {
		Point a = new Point(3, "a");
		Point b = new Point(3, "a");
		assertEquals(a.hashCode(), b.hashCode());
		assertTrue(a.equals(b));
		assertEquals(new Point(1, null).hashCode(), new Point(1, null).hashCode());

		assertNotEquals(a.hashCode(), new Point(4, "a").hashCode());
		assertFalse(a.equals(new Point(4, "a")));
		assertFalse(a.equals(new Point(3, "b")));
		// A subclass holding the same values is still unequal, so the comparison takes the exact
		// class into account.
		assertFalse(a.equals(new OtherPoint(3, "a")));
		assertFalse(a.equals(null));
	}
}
