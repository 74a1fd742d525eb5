package oit.collection;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import oit.util.assumer.Assumer;
import oit.util.event.PropertyChangeSource;

/**
 * A sublist is automatically added to master if added to its self, and removed from master if
 * removed. Also if a change occurs on master, the master is responsible for updating all listening
 * parties to the change.
 */
public class FilteredSubList<E, M> extends TopList<E> implements FilteredApprisingList<E> {

  protected FilteredSubCollectionSupport<E, M> sublistSupport;

  /**
   * Creates a new FilteredSubList object.
   */
  public FilteredSubList(final ApprisingCollection<M> master, final Assumer a) {
    sublistSupport = new FilteredSubCollectionSupport<E, M>(this);
    sublistSupport.init(this, master, a);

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
    // Items the assumer rejects are refused outright, so the list only ever holds matching items.
    if (!sublistSupport.getAssumer().matches(o))
      throw new IllegalArgumentException("Object refused by assumer!");
    final boolean toRet = super.add(o);
    sublistSupport.addToMaster(o);
    return toRet;
  }

  @Override
  public boolean remove(final Object o) {
    // The master is updated after the local removal, and this still happens if this list did not
    // hold the item.
    final boolean toRet = super.remove(o);
    sublistSupport.removeFromMaster(o);
    return toRet;
  }

  private void masterItemChanged(final PropertyChangeEvent evt) {
    // The event source is taken to be the changed item, as AwarenessSupport re-fires item events
    // unchanged.
    final E item = (E) evt.getSource();
    if (contains(item)) {
      final Assumer a = sublistSupport.getAssumer();
      if (!a.matches(item)) {
        removeFromView(item);
      }
    }
    // Checked again after the removal step, so an item dropped above is tested afresh and can be
    // re-added only if it now matches.
    if (!contains(item)) {
      final Assumer a = sublistSupport.getAssumer();
      if (a.matches(item)) {
        addToView(item);
      }
    }
  }

  @SuppressWarnings("unchecked")
  private void removeFromView(final Object o) {
    // super.remove changes only the view, skipping the master write-back done by this class's
    // remove.
    super.remove(o);
  }

  private void addToView(final E o) {
    super.add(o);
  }
}
