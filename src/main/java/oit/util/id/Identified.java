package oit.util.id;

/**
	Per runtime instance with unic identifer.
	Without presence of PersistenceBroker this
	is have to be unic per runtmime instance.
*/
public interface Identified {

	/**
	 * Returns the identifier of this object.
	 */
	public Id getId();


}
