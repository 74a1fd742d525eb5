package oit.util.chainofresponsibility;

/** Defines what strategy should do with a messenger
*/
public interface Strategy {
	/**
	 * Should return null when this strategy cannot handle the messenger, so the chain moves on.
	 */
	public Object solve(Object messenger);
}
