package oit.collection;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import oit.util.assumer.Assumer;
import oit.util.event.PropertyChangeSource;

/**
 * A subset is automatically added to master if added to its self, and removed from master if
 * removed. Also if a change occurs on master, the master is responsible for updating all listening
 * parties to the change.
 */
public class FilteredSubSet<E, M> extends TopSet<E> implements FilteredApprisingSet<E> {

  protected FilteredSubCollectionSupport<E, M> subsetSupport;

  /**
   * Creates a new FilteredSubSet object.
   */
  public FilteredSubSet(final ApprisingCollection<M> master, final Assumer a) {
    subsetSupport = new FilteredSubCollectionSupport<E, M>(this);
    subsetSupport.init(this, master, a);

    // If changes happen to items themselves
    if (master instanceof PropertyChangeSource) {
      final PropertyChangeSource src = (PropertyChangeSource) master;
      src.addPropertyChangeListener(
        new PropertyChangeListener() {

          public void propertyChange(final PropertyChangeEvent evt) {
            masterItemChanged(evt);
          }
        });
    }
  }

  @Override
  public boolean add(final E o) {
    // Rejected items throw IllegalArgumentException before any state changes.
    if (!subsetSupport.getAssumer().matches(o))
      throw new IllegalArgumentException("Object refused by assumer!");
    final boolean toRet = super.add(o);
    subsetSupport.addToMaster(o);
    return toRet;
  }

  @Override
  public boolean remove(final Object o) {
    // The master is asked to remove the item even when this set did not hold it.
    final boolean toRet = super.remove(o);
    subsetSupport.removeFromMaster(o);
    return toRet;
  }

  private void masterItemChanged(final PropertyChangeEvent evt) {
    // Unchecked cast of the event source; a source of another type fails here.
    final E item = (E) evt.getSource();
    if (contains(item)) {
      final Assumer a = subsetSupport.getAssumer();
      if (!a.matches(item)) {
        removeFromView(item);
      }
    }
    // Runs after the removal check, so an item can leave and re-enter in one event only when the
    // assumer answers differently.
    if (!contains(item)) {
      final Assumer a = subsetSupport.getAssumer();
      if (a.matches(item)) {
        addToView(item);
      }
    }
  }

  @SuppressWarnings("unchecked")
  private void removeFromView(final Object o) {
    // Calling super skips the master write-back, so only this view changes.
    super.remove(o);
  }

  private void addToView(final E o) {
    super.add(o);
  }
}
