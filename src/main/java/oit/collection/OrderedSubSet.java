/*
 * Keeps a sorted, indexable subset tied to a master collection. It starts with the master's
 * elements, follows the master's adds and removes through a listener, and passes its own adds and
 * removes back to the master. Each change that actually alters this set fires an item event with
 * the element's position.
 */
package oit.collection;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;

import oit.collection.event.ItemMoveSupport;
import oit.collection.event.ItemMovedListener;

import org.apache.log4j.Logger;
import org.apache.ojb.broker.ManageableCollection;
import org.apache.ojb.broker.PersistenceBroker;
import org.apache.ojb.broker.PersistenceBrokerException;

public class OrderedSubSet<E> extends OrderedSetImpl<E> implements
		OrderedApprisingSet<E>, ManageableCollection {
	private static Logger logger = Logger.getLogger(OrderedSetImpl.class);

	private SubCollectionSupport<E> subSetSupport;

	/**
	 * itemMoveSupport must exist before subSetSupport.init, because loading the master's items
	 * runs add, which fires events; the master already holds those items, so addToMaster leaves it
	 * unchanged.
	 */
	private void init(ApprisingCollection<E> master) {
		itemMoveSupport = new ItemMoveSupport<E>(this);
		subSetSupport = new SubCollectionSupport<E>();
		subSetSupport.init(this, master);
	}

	public OrderedSubSet(ApprisingCollection<E> master, Comparator<E> comparator) {
		super(comparator);
		init(master);
	}

	/**
	 * Uses the natural-order TreeSet from the superclass's no-argument constructor.
	 */
	public OrderedSubSet(ApprisingCollection<E> master) {
		init(master);
	}

	/**
	 * Starts with an empty TopSet as master.
	 */
	public OrderedSubSet() {
		this(new TopSet<E>());
	}

	@Override
	public boolean add(E o) {
		boolean toRet = super.add(o);
		if (!toRet) {
			logger.debug("warn: nothing added => no events fired, master not affected");
			return toRet;
		}
		subSetSupport.addToMaster(o);
		itemMoveSupport.fireItemAdded(o, indexOf(o));
		return toRet;
	}

	@Override
	public boolean remove(Object o) {
		// Taken before removal, since afterwards indexOf would return -1.
		int index = indexOf(o);
		boolean toRet = super.remove(o);
		if (!toRet)
			return toRet;
		subSetSupport.removeFromMaster(o);
		itemMoveSupport.fireItemRemoved((E) o, index);
		return toRet;
	}

	protected ItemMoveSupport<E> itemMoveSupport;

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
		addAll((Collection) otherCollection);
	}

	@SuppressWarnings("unchecked")
	public Iterator ojbIterator() {
		return iterator();
	}
}
