/*
 * Adds a chainable adde to TopList; each call still fires TopList's add event.
 */
package oit.collection;

public class TopListEasy<E> extends
		TopList<E> {
	public TopListEasy<E> adde(E o) {
		super.add(o);
		return this;
	}
}
