package oit.util.assumer;

/** Assumer representing generalized conditional function
 *	for comparisons
 */

public class ComparingAssumer implements Assumer {

	private Object compareTo;
	private ComparisonCondition condition;

	/** Constructs ComparingAssumer with reference object
	 *  arguments to compare in matches(o)
	 *  and also takes ComparisonCondition defining matching
	 *  rules.
	 */
	public ComparingAssumer(Object compareTo, ComparisonCondition condition) {
		this.compareTo = compareTo;
		this.condition = condition;
	}

	public boolean matches(Object o) {
		// The stored reference object goes first as the key, so the condition reads "o relative to
		// compareTo".
		return condition.matches(compareTo, o);
	}
				
	public Object getCompareTo() {
		return compareTo;
	}
				
	public ComparisonCondition getCondition() {
		return condition;
	}
				
}
