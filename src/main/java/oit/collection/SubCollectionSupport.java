/*
 * Binds a collection to a master collection. On init it copies the master's elements in and
 * registers a listener, so later master adds and removes are repeated on that collection;
 * addToMaster and removeFromMaster pass changes the other way.
 */
package oit.collection;

import java.util.Collection;

import oit.collection.event.ItemMoveEvent;
import oit.collection.event.ItemMovedListener;

public class SubCollectionSupport<E> {
	protected ApprisingCollection<E> master;
	protected Collection<E> we;
	
	protected void init(Collection<E> we, ApprisingCollection<E> master) {
		this.we = we;
		this.master = master;
		loadItems(master);
		master.addItemMovedListener(new ItemMovedListener<E>() {
			@Override
			public void itemAdded(ItemMoveEvent<E> evt) {
				addedToMaster(evt);
			}

			@Override
			public void itemRemoved(ItemMoveEvent<E> evt) {
				removedFromMaster(evt);
			}
		});
	}
	
	/**
	 * With this constructor, init must run before addToMaster or removeFromMaster, which need
	 * master.
	 */
	public SubCollectionSupport() {
		
	}
	
	public SubCollectionSupport(Collection<E> we, ApprisingCollection<E> master) {
		init(we, master);
	}

	protected void loadItems(ApprisingCollection<E> master) {
		we.addAll(master);
	}
	
	protected void addedToMaster(ItemMoveEvent<E> evt) {
		we.add(evt.getItem());
	}
	
	protected void removedFromMaster(ItemMoveEvent<E> evt) {
		we.remove(evt.getItem());
	}
	
	public void addToMaster(E o) {
		if (!master.contains(o))
			master.add(o);
	}
		
	public void removeFromMaster(Object o) {
		if (master.contains(o))
			master.remove(o);
	}

	public ApprisingCollection<E> getMaster() {
		return master;
	}
}
