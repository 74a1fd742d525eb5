/*
 * A HashSet whose add, remove and iterator are wired to an ItemMoveSupport, so listeners hear of
 * each element that actually enters or leaves the set; the OJB broker can fill and walk it as a
 * ManageableCollection. The array bulk methods and the inherited addAll(Collection) go through add
 * and remove, so they fire one event per element.
 */
package oit.collection;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.HashSet;
import java.util.Iterator;

import oit.collection.event.ItemMoveEvent;
import oit.collection.event.ItemMoveSupport;
import oit.collection.event.ItemMovedListener;

import org.apache.ojb.broker.ManageableCollection;
import org.apache.ojb.broker.PersistenceBroker;
import org.apache.ojb.broker.PersistenceBrokerException;

/**
 * A HashSet that fires events on add and remove. It has no positions, so every event carries
 * INDEX_UNKNOWN.
 */
public class TopSet<E> extends HashSet<E> implements ApprisingSet<E>, ManageableCollection {
	// INDEX_UNKNOWN is passed as index since an unordered set has no positions
	public boolean add(E o) {
		boolean toRet = super.add(o);
		if (toRet)
			itemMoveSupport.fireItemAdded(o, ItemMoveEvent.INDEX_UNKNOWN);
		return toRet;
	}
	
	public <T extends E> void addAll(T[] a) {
		if (a != null)
			for (int i = 0; i < a.length; i++)
				add(a[i]);
	}
	
	public void removeAll(Object[] a) {
		if (a != null)
			for (int i = 0; i < a.length; i++)
				remove(a[i]);
	}
	
	public boolean remove(Object o) {
		// The event carries the argument object, which equals the removed element but may be a
		// different instance.
		boolean toRet = super.remove(o);
		if (toRet)
			itemMoveSupport.fireItemRemoved((E) o, ItemMoveEvent.INDEX_UNKNOWN);
		return toRet;
	}

	public Iterator<E> iterator() {
		return new ApprisingIterator<E>(this, super.iterator(), itemMoveSupport);
	}

	/**
	 * The field is transient, so readObject sets it again for a deserialized set.
	 */
	protected transient ItemMoveSupport<E> itemMoveSupport = new ItemMoveSupport<E>(this);

	/**
	 * Serialization restores the HashSet part and its elements before this runs, without going
	 * through add, so no event fires while the support is still null.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		itemMoveSupport = new ItemMoveSupport<E>(this);
	}

	public void addItemMovedListener(ItemMovedListener<E> listener) {
		itemMoveSupport.addItemMovedListener(listener);
	}

	public void removeItemMovedListener(ItemMovedListener<E> listener) {
		itemMoveSupport.removeItemMovedListener(listener);
	}

	public void afterStore(PersistenceBroker broker)
			throws PersistenceBrokerException {
	}

	@SuppressWarnings("unchecked")
	public void ojbAdd(Object anObject) {
		add((E) anObject);
	}

	@SuppressWarnings("unchecked")
	public void ojbAddAll(ManageableCollection otherCollection) {
		addAll((TopSet)otherCollection);
	}

	@SuppressWarnings("unchecked")
	public Iterator ojbIterator() {
		return iterator();
	}
}
