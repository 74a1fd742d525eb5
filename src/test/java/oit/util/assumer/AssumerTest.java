/*
 * Checks the Assumer predicates: ByClassAssumer matches instances of a class, ComparingAssumer
 * matches values against a reference under a ComparisonCondition, and CompoundAssumer joins
 * several that must all match. The conditions are shared constants whose toString is their sign.
 */
package oit.util.assumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AssumerTest {

	@Test
	public void byClassAssumerAcceptsInstances() {
		ByClassAssumer numbers = ByClassAssumer.instance(Number.class);
		// instance returns one shared assumer per class, and null is never an instance.
		assertSame(numbers, ByClassAssumer.instance(Number.class));
		assertTrue(numbers.matches(5));
		assertFalse(numbers.matches("5"));
		assertFalse(numbers.matches(null));
	}

	@Test
	public void comparingAssumerComparesWithItsReference() {
		// The tested value is the left side, so 7 is bigger than the reference 5. A null fails
		// BIGGER and EQUAL here, while ANYTHING matches null and NOTHING rejects even an equal
		// value.
		ComparingAssumer bigger = new ComparingAssumer(5, ComparisonCondition.INSTANCE_BIGGER);
		assertTrue(bigger.matches(7));
		assertFalse(bigger.matches(5));
		assertFalse(bigger.matches(3));
		assertFalse(bigger.matches(null));
		assertFalse(new ComparingAssumer(null, ComparisonCondition.INSTANCE_EQUAL).matches(5));
		assertTrue(new ComparingAssumer(5, ComparisonCondition.INSTANCE_LESSEROREQUAL).matches(5));
		assertTrue(new ComparingAssumer(5, ComparisonCondition.INSTANCE_DIFFERENT).matches(4));
		assertTrue(new ComparingAssumer(5, ComparisonCondition.INSTANCE_ANYTHING).matches(null));
		assertFalse(new ComparingAssumer(5, ComparisonCondition.INSTANCE_NOTHING).matches(5));

		Object o = new Object();
		// Objects that aren't Comparable can be tested for equality, and BIGGEROREQUAL holds for
		// the same object, but LESSER between two distinct ones is refused.
		assertTrue(new ComparingAssumer(o, ComparisonCondition.INSTANCE_EQUAL).matches(o));
		assertTrue(new ComparingAssumer(o, ComparisonCondition.INSTANCE_DIFFERENT).matches(new Object()));
		assertTrue(new ComparingAssumer(o, ComparisonCondition.INSTANCE_BIGGEROREQUAL).matches(o));
		try {
			new ComparingAssumer(o, ComparisonCondition.INSTANCE_LESSER).matches(new Object());
			throw new AssertionError("non-comparable objects ordered");
		} catch (UnsupportedOperationException expected) {
		}
	}

	@Test
	public void conditionsPrintTheirSigns() {
		assertEquals("<=", ComparisonCondition.INSTANCE_LESSEROREQUAL.toString());
		assertEquals("<>", ComparisonCondition.INSTANCE_DIFFERENT.toString());
		assertEquals("vše", ComparisonCondition.INSTANCE_ANYTHING.toString());
		assertEquals("nic", ComparisonCondition.INSTANCE_NOTHING.toString());
	}

	@Test
	public void compoundAssumerNeedsAllToMatch() {
		CompoundAssumer a = new CompoundAssumer(new Assumer[] { ByClassAssumer.instance(Integer.class),
				new ComparingAssumer(0, ComparisonCondition.INSTANCE_BIGGER) });
		assertTrue(a.matches(20));
		assertFalse(a.matches(-1));
		assertFalse(a.matches("x"));
		// add appends one more condition, narrowing matches to values between 0 and 10, both
		// excluded.
		a.add(new ComparingAssumer(10, ComparisonCondition.INSTANCE_LESSER));
		assertFalse(a.matches(20));
		assertTrue(a.matches(5));
	}
}
