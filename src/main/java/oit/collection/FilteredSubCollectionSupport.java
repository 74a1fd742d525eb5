/*
 * Keeps a sub collection in step with a master apprising collection through an Assumer's matches
 * test. init stores the collections and the assumer, fills we with the master's matching items,
 * then listens to the master: matching additions go to thisCollection and every removal is taken
 * out of we. addToMaster and removeFromMaster carry the sub collection's own changes back to the
 * master.
 */
package oit.collection;

import java.util.Collection;
import java.util.Iterator;

import oit.collection.event.ItemMoveEvent;
import oit.collection.event.ItemMovedListener;
import oit.util.assumer.Assumer;

/**
 * Helper class for implementing SubSets.
 *
 * @param <E> element type of the sub collection
 * @param <M> element type of the master collection
 */
public class FilteredSubCollectionSupport<E, M> {

  @SuppressWarnings("unchecked")
  protected ApprisingCollection<M> master;

  @SuppressWarnings("unchecked")
  protected Collection<E> we;

  Collection<E> thisCollection;

  private Assumer assumer;

  @SuppressWarnings({"unchecked", "cast"})
  public FilteredSubCollectionSupport(final Collection<E> thisCollection) {
    this.thisCollection = thisCollection;
  }

  /**
   * Fields are set before loadItems runs because it reads both assumer and we; getAssumer returns
   * null until init is called.
   */
  @SuppressWarnings("unchecked")
  public void init(final Collection<E> we, final ApprisingCollection<M> master, final Assumer assumer) {
    this.assumer = assumer;
    this.we = we;
    this.master = master;
    // Load your items from master
    loadItems(master);

    // Now if changes happen
    master.addItemMovedListener(new ItemMovedListener<M>() {

      public void itemAdded(final ItemMoveEvent<M> evt) {
        addedToMaster(evt);

      }

      public void itemRemoved(final ItemMoveEvent<M> evt) {
        removedFromMaster(evt);

      }
    });
  }

  protected void loadItems(final ApprisingCollection<M> master) {
    for (final Iterator<M> iter = master.iterator(); iter.hasNext();) {
      final M item = iter.next();
      if (assumer.matches(item)) {
        we.add(castToE(item));
      }
    }

  }

  /**
   * No assumer test here: removing an item we never held leaves we unchanged.
   */
  protected void removedFromMaster(final ItemMoveEvent<M> evt) {
    we.remove(castToE(evt.getItem()));
  }

  protected void addedToMaster(final ItemMoveEvent<M> evt) {
    if (assumer.matches(evt.getItem())) {
      thisCollection.add(castToE(evt.getItem()));

    }

  }

  @SuppressWarnings({"unchecked"})
  public void addToMaster(final E o) {
    // Skips the add when the master already holds the item, so an item that arrived from the
    // master through addedToMaster is not sent back to it.
    if (!master.contains(o)) {// is this check still necessary?
      master.add(castToM(o));
    }
  }

  public void removeFromMaster(final Object o) {
    if (master.contains(o))// is this check still necessary?
      master.remove(o);
  }

  public Assumer getAssumer() {
    return assumer;
  }

  @SuppressWarnings("unchecked")
  private E castToE(final M object) {
    return (E) object;
  }

  @SuppressWarnings("unchecked")
  private M castToM(final E object) {
    return (M) object;
  }
}
