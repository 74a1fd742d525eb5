package oit.collection;

import java.beans.PropertyChangeListener;

/**
 * An ordered set that will add to the master set when added and remove when removed, and be aware
 * of changes to its items.
 */
public class AwareSubSet<E> extends TopSet<E> implements AwareSet<E> {

  /**
   * Creates a new AwareSubSet object.
   */
  public AwareSubSet(final ApprisingCollection<E> master) {
    // The master is handed over at construction, so every later add and remove on this set is
    // passed through to it.
    subSetSupport.init(this, master);
  }

  @Override
  public boolean add(final E o) {
    // Order matters: the local set changes first, then the item is hooked for property changes,
    // then the master is updated.
    final boolean toRet = super.add(o);
    awarenessSupport.registerIfPossible(o);
    subSetSupport.addToMaster(o);
    return toRet;
  }

  @Override
  public boolean remove(final Object o) {
    final boolean toRet = super.remove(o);
    awarenessSupport.unregisterIfPossible(o);
    // The master is asked to remove the item even when this set did not hold it.
    subSetSupport.removeFromMaster(o);
    return toRet;
  }

  protected final AwarenessSupport awarenessSupport = new AwarenessSupport();

  protected final SubCollectionSupport<E> subSetSupport = new SubCollectionSupport<E>();

  public void addPropertyChangeListener(final PropertyChangeListener listener) {
    awarenessSupport.addPropertyChangeListener(listener);

  }

  public void removePropertyChangeListener(final PropertyChangeListener listener) {
    awarenessSupport.removePropertyChangeListener(listener);
  }
}
