/*
 * Keeps Countable items for OJB as a managed collection, backed by a sorted TreeSet while every
 * added item is Comparable and by an ArrayList from the first item that is not. Every add path,
 * including OJB's ojbAdd and ojbAddAll, goes through addInternally. Reads, size and iteration go
 * through getCountables, which returns whichever store is active. sum totals the amounts of that
 * store.
 */
package oit.util;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import org.apache.ojb.broker.ManageableCollection;
import org.apache.ojb.broker.PersistenceBroker;
import org.apache.ojb.broker.PersistenceBrokerException;

/**
 * comparables are stored in SortedSet until a non-comparable is added,
 * then everything is kept in a List
 */
public class Countables<E extends Countable> extends AbstractCollection<E> implements
    ManageableCollection {
  private SortedSet<E> set;

  private List<E> list;

  public Countables() {

  }

  private boolean addInternally(E o) {
    boolean toRet = false;

    // Once the list exists it takes every item, Comparable or not, and the store never switches
    // back; the set rejects an item comparing equal to one it holds, and add then returns false.
    if (o instanceof Comparable && list == null) {
      if (set == null) {
        set = new TreeSet<E>();
      }
      toRet = set.add(o);
    } else {
      if (list == null) {
        list = new ArrayList<E>();
      }
      toRet = list.add(o);
      // Set items are appended after the item that caused the switch, so sorted A, B followed by X
      // gives [X, A, B], and getFirst then returns X.
      if (set != null) {
        list.addAll(set);
        set = null;
      }
    }
    return toRet;
  }

  public Countables(Collection costs) {
    addAll(costs);
  }

  public boolean addAll(Collection<? extends E> c) {
    boolean toRet = false;
    Iterator<? extends E> iter = c.iterator();
    while (iter.hasNext()) {
      toRet = true;
      addInternally(iter.next());
    }

    return toRet;
  }
  
  
  public boolean add(E cost) {
    return addInternally(cost);
  }

  public long sum() {
    long toRet = 0;
    Iterator<E> iter = getCountables().iterator();
    while (iter.hasNext()) {
      E item = iter.next();
      toRet += item.getAmmount();
    }
    return toRet;
  }

  public Collection<E> getCountables() {
    if (list != null) {
      return list;
    } else {
      // Creates an empty set lazily so size and iteration work before anything is added.
      if (set == null) {
        set = new TreeSet<E>();
      }
      return set;
    }
  }

  public void afterStore(PersistenceBroker broker) throws PersistenceBrokerException {

  }

  public void ojbAdd(Object anObject) {
    addInternally((E) anObject);

  }

  public void ojbAddAll(ManageableCollection otherCollection) {
    addAll(((Countables) otherCollection).getCountables());

  }

  public Iterator ojbIterator() {
    return getCountables().iterator();
  }

  public Iterator<E> iterator() {
    return getCountables().iterator();
  }

  public int size() {
    return getCountables().size();
  }

  public E getLast() {
    if (set != null && !set.isEmpty()) {
      return set.last();
    } else if (list != null) {
      return list.get(list.size() - 1);
    } else {
      return null;
    }
  }

  public E getFirst() {
    if (set != null && !set.isEmpty()) {
      return set.first();
    } else if (list != null) {
      return list.get(0);
    } else {
      return null;
    }
  }
}
