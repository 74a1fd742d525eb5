package oit.util.chainofresponsibility;

import java.util.Iterator;
import java.util.Vector;

/** ChainNullDecisive assume strategy null result to be unsolved
	other non-null are solved.
	if any strategy doesn't sovle the messenger, then default
	value (null) is returned.
	uses Chain Of Responsibility desing pattern
*/
public class ChainNullDecisive implements Chain {
	private Vector<Strategy> strategies = new Vector<Strategy>();

	public void addStrategy(Strategy chainLink) {
		strategies.add(chainLink);
	}           

	/**
	 * Strategy order matters: the earliest non-null result wins and later strategies are not
	 * called.
	 */
	public Object solve(Object messenger) {
		Iterator<Strategy> iter = strategies.iterator();
		while (iter.hasNext()) {
			Strategy item = iter.next();
			Object result = item.solve(messenger);
			if (result != null) {
				return result;
			}
		}
		// Null means that no strategy solved it, and also comes back when the chain is empty.
		return null;
	}

	public Vector<Strategy> getStrategies() {
		return strategies;
	}
}
