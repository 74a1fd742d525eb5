package oit.util.id;

/**
	Something generating Ids.
*/
public interface IdFactory {

	/**
	 * Each call returns a new identifier.
	 */
	public Id assign();

}
