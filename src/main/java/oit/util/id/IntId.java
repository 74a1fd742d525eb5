/*
 * Identifier wrapping one integer, shown as its decimal text and ordered numerically.
 */
package oit.util.id;

public class IntId implements Id {
	private Integer value;

	IntId(int value) {
		this.value = new Integer(value);
	}

	public int getValue() {
		return value;
	}

	public String toString() {
		return value.toString();
	}

	public int compareTo(Id o) {
		// Comparing with any other kind of Id throws ClassCastException at this cast.
		IntId io = (IntId)o;
		return value.compareTo(io.value);
	}

	public boolean isNext(Id id) {
		throw new UnsupportedOperationException("method not implemented yet");
	}

	//OJB - ivar - indicates concrete class
	protected String ojbConcreteClass = getClass().getName();

}
