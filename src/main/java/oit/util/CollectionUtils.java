/*
 * Static helpers for lists and maps: a linear search in a list sorted ascending, and map
 * intersection and difference that match entries by key and by value, null values included.
 */
package oit.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CollectionUtils {
  /**
   * Returns the index just before the first element not less than key: for [1, 3, 5] and key 4 it
   * returns 1; an empty list, or a key not above the first element, gives -1.
   */
  public static <T extends Comparable> int searchLesser(List<T> list, T key) {
    int index = 0;
    Iterator<T> iter = list.iterator();
    while (iter.hasNext()) {
      T item = iter.next();
      int com = key.compareTo(item);
      if (com <= 0) {
        return index - 1;
      }
      index++;
    }
    return index - 1;
  }

  public static <K, V> Map<K, V> intersect(Map<K, V> m1, Map<?, ?> m2) {
    Map<K, V> toRet = new HashMap<K, V>();
    for (Map.Entry<K, V> x : m1.entrySet()) {
      K key = x.getKey();
      V value = x.getValue();
      if (m2.containsKey(key)) {
        if (GeneralUtils.equalsNullAccepting(value, m2.get(key))) {
          toRet.put(key, value);
        }
      }
    }
    return toRet;
  }

  public static <K, V> Map<K, V> subtract(Map<K, V> m1, Map<?, ?> m2) {
    Map<K, V> toRet = new HashMap<K, V>();
    for (Map.Entry<K, V> x : m1.entrySet()) {
      K key = x.getKey();
      V value = x.getValue();
      if (m2.containsKey(key)) {
        if (GeneralUtils.equalsNullAccepting(value, m2.get(key))) {
          continue;
        }
      }
      toRet.put(key, value);
    }

    return toRet;
  }

}
