/*
 * Presents two apprising collections as one: the iterator walks the first and then the second,
 * size adds their sizes, and item-moved listeners are put on both members so changes in either
 * reach them. The array addAll and removeAll and the OJB ManageableCollection hooks funnel into
 * add and remove, which this class leaves to AbstractCollection.
 */
package oit.collection;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import oit.collection.event.ItemMovedListener;

import org.apache.ojb.broker.ManageableCollection;
import org.apache.ojb.broker.PersistenceBroker;
import org.apache.ojb.broker.PersistenceBrokerException;

/**
 * A collection made up of several apprising collections, iterated one after another.
 */
public class CompoundSet<E> extends AbstractCollection<E> implements ApprisingSet<E>, ManageableCollection {

  /**
   * Creates a new CompoundSet object.
   */
  public CompoundSet(final ApprisingCollection<E> c1, final ApprisingCollection<E> c2) {
    cols.add(c1);
    cols.add(c2);
  }

  /**
   * Member collections in iteration order; only the constructor fills it, with c1 then c2.
   */
  private List<ApprisingCollection<E>> cols = new ArrayList<ApprisingCollection<E>>();

  /**
   * @see java.util.AbstractCollection#iterator()
   */
  @Override
  public Iterator<E> iterator() {
    return new CoIterator();
  }

  private class CoIterator implements Iterator<E> {

    /**
     * Starts on the first member; curCollection 0 marks that position.
     */
    CoIterator() {
      final ApprisingCollection<E> a = cols.get(0);
      curIterator = a.iterator();
    }

    int curCollection = 0;

    Iterator<E> curIterator;

    /**
     * @see java.util.Iterator#hasNext()
     */
    public boolean hasNext() {
      // hasNext also advances, so it can switch curIterator to the next member by itself; a repeat
      // call then finds that iterator ready and does not move again.
      if (curIterator.hasNext())
        return true;
      else {
        curCollection++;
        final int colsize = cols.size();
        // Example with an empty c1 and c2 holding x: curCollection becomes 1, c2's fresh iterator
        // has x, so true is returned and the next call to next reads x from it.
        for (int i = curCollection; i < colsize; i++) {
          curIterator = cols.get(i).iterator();
          if (curIterator.hasNext())
            return true;
        }
        // no other items after iterating through the other items
        return false;
      }

    }

    /**
     * @see java.util.Iterator#next()
     */
    public E next() {
      // Same skip as hasNext; with both members used up it throws NoSuchElementException.
      if (curIterator.hasNext())
        return curIterator.next();
      else {
        curCollection++;
        final int colsize = cols.size();
        for (int i = curCollection; i < colsize; i++) {
          curIterator = cols.get(i).iterator();
          if (curIterator.hasNext())
            return curIterator.next();
        }
        // no other items after iterating through the other items
        throw new NoSuchElementException("no more items to iterate");
      }
    }

    /**
     * @see java.util.Iterator#remove()
     */
    public void remove() {
      throw new UnsupportedOperationException("method not implemented yet");
    }
  }

  /** @see java.util.AbstractCollection#size() */
  @Override
  public int size() {
    int toRet = 0;
    final int colsize = cols.size();
    for (int i = 0; i < colsize; i++) {
      // Members are counted separately, so an item held by both collections counts twice, just as
      // the iterator returns it twice.
      toRet += cols.get(i).size();
    }
    return toRet;
  }

  /**
   * @see oit.collection.ApprisingCollection#addItemMovedListener(oit.collection.event.ItemMovedListener)
   */
  public void addItemMovedListener(final ItemMovedListener<E> listener) {
    final int colsize = cols.size();
    for (int i = 0; i < colsize; i++) {
      // The same listener goes on every member, so removing it needs that same object.
      cols.get(i).addItemMovedListener(listener);
    }
  }

  /**
   * @see oit.collection.ApprisingCollection#removeItemMovedListener(oit.collection.event.ItemMovedListener)
   */
  public void removeItemMovedListener(final ItemMovedListener<E> listener) {
    final int colsize = cols.size();
    for (int i = 0; i < colsize; i++) {
      cols.get(i).removeItemMovedListener(listener);
    }
  }

  /**
   * @see org.apache.ojb.broker.ManageableCollection#afterStore(org.apache.ojb.broker.PersistenceBroker)
   */
  public void afterStore(final PersistenceBroker broker) throws PersistenceBrokerException {
    // nothing to do after storing
  }

  /**
   * @see org.apache.ojb.broker.ManageableCollection#ojbAdd(java.lang.Object)
   */
  public void ojbAdd(final Object anObject) {
    add((E) anObject);

  }

  /**
   * @see org.apache.ojb.broker.ManageableCollection#ojbAddAll(org.apache.ojb.broker.ManageableCollection)
   */
  public void ojbAddAll(final ManageableCollection otherCollection) {
    addAll((Collection<E>) otherCollection);

  }

  /**
   * @see org.apache.ojb.broker.ManageableCollection#ojbIterator()
   */
  @SuppressWarnings("unchecked")
  public Iterator ojbIterator() {
    return iterator();
  }

  /**
   * A null array is ignored; otherwise each item goes through add one at a time.
   */
  public <T extends E> void addAll(final T[] items) {
    if (items != null) {
      for (int i = 0; i < items.length; i++) {
        add(items[i]);
      }
    }
  }

  public void removeAll(final Object[] items) {
    if (items != null) {
      for (int i = 0; i < items.length; i++) {
        remove(items[i]);
      }
    }
  }
}
