package oit.util.id;

/**
	Unique indentifier of something
	Without presence of PersistenceBroker
	this is must be unic per runtmime instance.
*/
public interface Id extends Comparable<Id> {

	/**
	 * Returns whether id directly neighbours this one in its sequence.
	 */
	public boolean isNext(Id id);

}
