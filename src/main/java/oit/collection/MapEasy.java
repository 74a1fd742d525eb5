package oit.collection;

import java.util.HashMap;

public class MapEasy<K, V> extends HashMap<K, V> {
    /**
     * Puts a value into the map and returns the map itself, so that calls can be chained.
     *
     * @param key Object Key is the key object to be hashed
     * @param value Object Is the value stored under the key
     * @return MapEasy This map, so further puts can follow.
     */
    public MapEasy<K, V> pute(K key, V value) {
        // The previous value that put returns is dropped to allow chaining.
        super.put(key, value);
        return this;
    }
}
