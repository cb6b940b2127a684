package com.dalretec.gbd.utils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Unordered map from keys to values. keys() returns a snapshot, so entries may be removed while
 * iterating over it.
 */
public class ObjectMap<K, V> {
	private final HashMap<K, V> map = new HashMap<K, V>();

	public V put(K key, V value) {
		return map.put(key, value);
	}

	public V get(K key) {
		return map.get(key);
	}

	public V remove(K key) {
		return map.remove(key);
	}

	public void clear() {
		map.clear();
	}

	/**
	 * @return a copy of the keys at the time of the call
	 */
	public Iterable<K> keys() {
		// Each call copies the keys into a new list, which lets callers remove entries while
		// looping.
		return new ArrayList<K>(map.keySet());
	}
}
