package oit.util.assumer;

/** A tree-state condition matching Not-Applicable relation
*	possibly used between objects generating their own relations
*	(such as to integers a, b the condition >= means
*	 a >= b for sure)
*	ComparisonCondition evaluates natural order of values
*	according to natural order of Comparable objects
*	if null argument is given the default return value is false.
*	if at least one object is not instance of Comparable,
*	relation equals or differs are only allowed.
*/


public class ComparisonCondition {
	public static ComparisonCondition INSTANCE_BIGGER = new ComparisonCondition(false, false, true);
	public static ComparisonCondition INSTANCE_LESSER = new ComparisonCondition(true, false, false);
	public static ComparisonCondition INSTANCE_BIGGEROREQUAL = new ComparisonCondition(false, true, true);
	public static ComparisonCondition INSTANCE_LESSEROREQUAL = new ComparisonCondition(true, true, false);
	public static ComparisonCondition INSTANCE_EQUAL = new ComparisonCondition(false, true, false);
	public static ComparisonCondition INSTANCE_DIFFERENT = new ComparisonCondition(true, false, true);
	public static ComparisonCondition INSTANCE_NOTHING = new ComparisonCondition(false, false, false);
	public static ComparisonCondition INSTANCE_ANYTHING = new ComparisonCondition(true, true, true);

	/**
	 * All eight combinations of the three flags, usable when both sides are Comparable.
	 */
	public static ComparisonCondition[] COMPARABLE_INSTANCES = {INSTANCE_BIGGER, INSTANCE_LESSER, 
					 INSTANCE_BIGGEROREQUAL, INSTANCE_LESSEROREQUAL, INSTANCE_EQUAL,         
					 INSTANCE_DIFFERENT, INSTANCE_NOTHING, INSTANCE_ANYTHING};
	/**
	 * Only these four work for non-Comparable objects; the other four throw in matches.
	 */
	public static ComparisonCondition[] BASIC_INSTANCES = {INSTANCE_EQUAL, INSTANCE_DIFFERENT, 
					INSTANCE_NOTHING, INSTANCE_ANYTHING};


	private boolean acceptLesser;
	private boolean acceptSame;
	private boolean acceptHigher;


	public ComparisonCondition(boolean acceptLesser, boolean acceptSame, boolean acceptHigher) {
		this.acceptHigher = acceptHigher;
		this.acceptLesser = acceptLesser;
		this.acceptSame  = acceptSame;
	}

	public boolean isAcceptLesser() {
		return acceptLesser;
	}

	public boolean isAcceptSame() {
		return acceptSame;
	}

	public boolean isAcceptHigher() {
		return acceptHigher;
	}

	/** Returns if condition is 'always true'
	 */
	public boolean isAcceptAnything() {
		return isAcceptHigher() && isAcceptLesser() && isAcceptSame();
	}

	/**	Returns if condition is always false.
	 */
	public boolean isAcceptNothing() {
		return !isAcceptHigher() && !isAcceptLesser() && !isAcceptSame();
	}

	/** Returns if condition accepts only objects
	 *	which exibit different behaviour
	 *	if they are equal is undecidable
	 *	otherwise these objects differ for sure.
	 */
	public boolean isAcceptDifferentOnly() {
		// True only for the "<>" combination, the one that falls back to !equals for
		// non-Comparable objects.
		return isAcceptHigher() && isAcceptLesser() && !isAcceptSame();
	}

	/**
	 * Symbols are emitted in the fixed order <, >, =, so LESSEROREQUAL prints "<=" and DIFFERENT
	 * prints "<>".
	 */
	public String toString() {
		StringBuffer b = new StringBuffer();
		if (isAcceptAnything()) {
			return "vše";
		}
		if (isAcceptNothing()) {
			return "nic";
		}
		if (isAcceptLesser()) {
			b.append('<');
		}
		if (isAcceptHigher()) {
			b.append('>');
		}
		if (isAcceptSame()) {
			b.append('=');

		}
		return b.toString();
	}

	/** Returns if, respective to this ComparisonCondition, matchee fits key
	 *
	 */
	public <T> boolean matches(T key, T matchee) {
		// These checks come before the null check, so ANYTHING accepts null and NOTHING rejects
		// everything.
		if (isAcceptAnything()) {
			return true;
		}
		if (isAcceptNothing()) {
			return false;
		}
		if (key == null || matchee == null) {
			return false;
		}
		if ((key instanceof Comparable) && (matchee instanceof Comparable)) {
			// A raw cast: Comparables of unrelated types may throw ClassCastException here.
			int compared = ((Comparable)key).compareTo(matchee);
			return (compared == 0 && isAcceptSame()) ||
					(compared > 0 && isAcceptLesser()) ||
					(compared < 0 && isAcceptHigher());
		} else {
			// The DIFFERENT test must precede the isAcceptSame test, because ">=" style flags
			// would otherwise be misread.
			if (isAcceptDifferentOnly()) {
				return !key.equals(matchee);
			} else if (isAcceptSame()) {
				return key.equals(matchee);
			} else {
				// Strict orderings like "<" or ">" have no meaning without Comparable, so they are
				// rejected.
				throw new UnsupportedOperationException("It's not possible to compare " +
					"noncomparable objects of class " + key.getClass().getName() + " and " +
					matchee.getClass().getName() + ".");
			}
		}
	}
}
