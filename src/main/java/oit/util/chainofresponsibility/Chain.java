package oit.util.chainofresponsibility;

import java.util.Vector;

/** Defines strategy chain. Strategies
	are queried in order given to chain of
	adding.
*/
public interface Chain {
	public void addStrategy(Strategy chainLink);

	/**
	 * Returns the first answer produced by the strategies in adding order.
	 */
	public Object solve(Object messenger);

	public Vector getStrategies();
}
