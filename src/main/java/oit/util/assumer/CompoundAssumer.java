package oit.util.assumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/** An Assumer consisting of serie of other Assumers.
**/


public class CompoundAssumer implements Assumer {
	private List<Assumer> assumers;

	/** Constructs Compound assumer.
	 * Takes list of assumers used in serie.
	 */
	public CompoundAssumer(Assumer[] assumers) {
		// The array is copied into a growable list so add can append later.
		this.assumers = new ArrayList<Assumer>(Arrays.asList(assumers));
	}

	public void add(Assumer a) {
		assumers.add(a);
	}

	public Collection getAssumers() {
		return assumers;
	}

	/** Returns true if all assumers in serie match.
	 */
	public boolean matches(Object o) {
		Iterator<Assumer> iter = assumers.iterator();
		while (iter.hasNext()) {
			Assumer item = iter.next();
			if (!item.matches(o)) {
				return false;
			}
		}
		return true;
	}
}
