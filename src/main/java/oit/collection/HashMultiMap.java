/*
 * Maps each key to a HashSet of values, created on the first put or putAll for that key. get, sets
 * and entrySet hand out the live inner sets, so changes through them alter the map. Keys stay
 * after their last value is removed, so size, isEmpty and containsKey count keys that may hold an
 * empty set.
 */
package oit.collection;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class HashMultiMap<K, V> implements MultiMap<K, V> {

  private HashMap<K, Set<V>> m = new HashMap<K, Set<V>>();

  /**
   * @see oit.collection.MultiMap#get(java.lang.Object)
   */
  public Collection<V> get(Object key) {
    // Returns null for a key that was never put.
    return m.get(key);
  }

  /**
   * @see oit.collection.MultiMap#put(java.lang.Object, java.lang.Object)
   */
  public void put(K key, V value) {
    if (!m.containsKey(key)) m.put(key, new HashSet<V>());
    Set<V> s = m.get(key);
    s.add(value);
  }

  /**
   * @see oit.collection.MultiMap#remove(java.lang.Object, java.lang.Object)
   */
  public void remove(final Object key, final Object value) {
    final Collection<V> s = get(key);
    // An unknown key is ignored; a key whose set becomes empty is not dropped.
    if (s != null) s.remove(value);
  }

  /**
   * @see oit.collection.MultiMap#values()
   */
  public Collection<V> values() {
    // Collects all values into a fresh set, so a value under several keys appears once: put(a,1)
    // and put(b,1) give size 2 but one value.
    Set<V> toRet = new HashSet<V>();
    Iterator<Set<V>> iter = sets().iterator();
    while (iter.hasNext()) {
      Set<V> item = iter.next();
      toRet.addAll(item);

    }
    return toRet;
  }

  /**
   * @see oit.collection.MultiMap#sets()
   */
  public Collection<Set<V>> sets() {
    return m.values();
  }

  /**
   * @see oit.collection.MultiMap#entrySet()
   */
  public Collection<Entry<K, V>> entrySet() {
    final Collection<Entry<K, V>> toRet = new HashSet<Entry<K, V>>();
    Iterator<Map.Entry<K, Set<V>>> iter = m.entrySet().iterator();
    while (iter.hasNext()) {
      toRet.add(new Entry<K, V>(iter.next()));
    }
    return toRet;
  }

  /**
   * @see java.util.Map#size()
   */
  public int size() {
    return m.size();
  }

  /**
   * @see java.util.Map#containsKey(java.lang.Object)
   */
  public boolean containsKey(Object key) {
    return m.containsKey(key);
  }

  /**
   * @see java.util.Map#containsValue(java.lang.Object)
   */
  public boolean containsValue(Object value) {
    for (Iterator<Set<V>> iter = sets().iterator(); iter.hasNext();) {
      final Set<V> item = iter.next();
      if (item.contains(value)) return true;
    }
    return false;
  }

  /**
   * @see oit.collection.MultiMap#isEmpty()
   */
  public boolean isEmpty() {
    return m.isEmpty();
  }

  /**
   * @see oit.collection.MultiMap#putAll(java.lang.Object, java.util.Collection)
   */
  public void putAll(final K key, final Collection<? extends V> values) {
    // Creates the set first so get(key) on the next line never returns null.
    if (!m.containsKey(key)) m.put(key, new HashSet<V>());
    get(key).addAll(values);
  }

}
