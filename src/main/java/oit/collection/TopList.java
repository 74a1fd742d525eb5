/*
 * A LinkedList that tells registered listeners about each element added or removed through add,
 * addAll, the array methods and remove(Object), and gives the element's position. Its
 * ManageableCollection methods let the OJB persistence broker fill and walk it.
 */
package oit.collection;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

import oit.collection.event.ItemMoveSupport;
import oit.collection.event.ItemMovedListener;

import org.apache.ojb.broker.ManageableCollection;
import org.apache.ojb.broker.PersistenceBroker;
import org.apache.ojb.broker.PersistenceBrokerException;

public class TopList<E> extends LinkedList<E> implements
		ApprisingList<E>, ManageableCollection {
	@Override
	public boolean add(E o) {
		boolean toRet = super.add(o);
		// add(E) appends, so the new element sits at size() - 1: adding to a list of two gives
		// index 2.
		if (toRet)
			itemMoveSupport.fireItemAdded(o, size() - 1);
		return toRet;
	}
	
	@Override
	public boolean addAll(Collection<? extends E> c) {
		if (c == null)
			return false;
		boolean toRet = false;
		for (E x : c)
			if (add(x))
				toRet = true;
		return toRet;
	}

	public <T extends E> void addAll(T[] a) {
		if (a != null) {
			for (int i = 0; i < a.length; i++)
				add(a[i]);
		}
	}

	public void removeAll(Object[] a) {
		if (a != null) {
			for (int i = 0; i < a.length; i++)
				remove(a[i]);
		}
	}
	
	@Override
	public boolean remove(Object o) {
		// Looked up before removal; LinkedList removes the first equal element, which is the one
		// indexOf finds.
		int index = indexOf(o);
		boolean toRet = super.remove(o);
		if (toRet)
			itemMoveSupport.fireItemRemoved((E) o, index);
		return toRet;
	}
	
	@Override
	public Iterator<E> iterator() {
		return new ApprisingIterator<E>(this, super.iterator(), itemMoveSupport);
	}
	
	protected ItemMoveSupport<E> itemMoveSupport = new ItemMoveSupport<E>(this);
	
	@Override
	public void addItemMovedListener(ItemMovedListener<E> listener) {
		itemMoveSupport.addItemMovedListener(listener);
	}

	@Override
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
		addAll((TopList) otherCollection);
	}

	@SuppressWarnings("unchecked")
	public Iterator ojbIterator() {
		return iterator();
	}
}
