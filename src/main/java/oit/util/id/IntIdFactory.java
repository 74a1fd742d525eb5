package oit.util.id;

/** Factory generating {@link oit.util.id.IntId IntId}
 *
 *	(local class)
 */
public class IntIdFactory implements IdFactory {

	private int avilable;

	public IntIdFactory(int firstAvilable) {
		avilable = firstAvilable;
	}	

	public Id assign() {
		return assignIntId();
	}

	public IntId assignIntId() {
		// Numbers increase by one per call starting at firstAvilable, and wrap past
		// Integer.MAX_VALUE.
		return new IntId(avilable++);
	}

}
