package oit.collection;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public interface MultiMap<K, V> {

  /**
   * Principal method used to add an association.
   */
  public void put(K key, V value);

  public void putAll(K key, Collection<? extends V> values);

  /**
   * Unlike a regular map this one may remove elements by removing a value from the collection, not
   * because of overwriting
   */
  public void remove(K key, V value);

  /**
   * Returns a Collection view of the values stored under the key
   */
  public Collection<V> get(Object key);

  /**
   * Returns a Collection view of this MultiMap's values
   */
  public Collection<V> values();

  /**
   * Returns a Sets view of this MultiMap's values
   */
  public Collection<Set<V>> sets();

  /** Returns the number of entries in this MultiMap */
  public int size();

  /**
   * Returns a set of entries ie an Entry that is actually a set of values rather than a value
   */
  public Collection<MultiMap.Entry<K, V>> entrySet();

  public boolean containsKey(Object key);

  public boolean containsValue(Object value);

  public boolean isEmpty();

  /** A key together with all of its values. */
  public static class Entry<K, V> {

    Entry(final Map.Entry<K, Set<V>> template) {
      key = template.getKey();
      // The Entry holds the map's own set, so it reflects later changes to that key.
      values = template.getValue();
    }

    Entry(final K key, final Set<V> s) {
      this.key = key;
      values = s;
    }

    private K key;

    private Collection<V> values;

    public K getKey() {
      return key;
    }

    public Collection<V> getValues() {
      return values;
    }
  }
}
