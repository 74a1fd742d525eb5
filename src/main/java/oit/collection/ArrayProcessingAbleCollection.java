package oit.collection;

/**
 * All collections which implement this interface can be passed an array to add and a subset array
 * to remove.
 */
public interface ArrayProcessingAbleCollection<E> {

  /**
   * Inserts all items.
   */
  public <T extends E> void addAll(T[] items);

  /**
   * Deletes all items.
   */
  public void removeAll(Object[] items);

}
