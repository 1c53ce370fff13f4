/*
 * Stores LruEntry objects in a queue ordered from least to most recently used: put appends at the
 * tail and get moves a hit to the tail, so the head is always the one evicted. Every lookup scans
 * the queue and matches keys with equals.
 */
package com.elnotra.util;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Set;

/**
 * Map of at most 20 entries; when full, the least recently used entry is dropped.
 */
public final class LruMap<K, V> extends AbstractMap<K, V> {
	private Queue entries = new LinkedList();
	private int capacity = 20;
	
	@Override
	public boolean containsKey(Object key) {
		Iterator iter = entries.iterator();
		while(iter.hasNext()) {
			LruEntry entry = (LruEntry)iter.next();
			if(entry.key.equals(key)) return true;
		}
		return false;
	}

	@Override
	public Set<Entry<K, V>> entrySet() {
		// Returns a new set holding the same LruEntry objects, so removing from it leaves the map
		// alone but setValue on an entry changes the stored value.
		return new HashSet(entries);
	}

	@Override
	public synchronized V get(Object key) {
		Iterator iter = entries.iterator();
		while(iter.hasNext()) {
			LruEntry entry = (LruEntry)iter.next();
			if(entry.key.equals(key)) {
				// Remove-then-add moves the hit to the tail: with A,B,C queued, get(A) leaves
				// B,C,A and B becomes the next to evict.
				entries.remove(entry);
				entries.add(entry);
				return (V)entry.value;
			}
		}
		return null;
	}

	@Override
	public Set<K> keySet() {
		Set set = new HashSet();
		Iterator iter = entries.iterator();
		while(iter.hasNext()) {
			LruEntry entry = (LruEntry)iter.next();
			set.add(entry.key);
		}
		return set;
	}

	@Override
	public synchronized V put(K key, V value) {
		// Dropping an existing key first keeps each key in the queue once and puts the new value
		// at the tail.
		if(containsKey(key)) remove(key);
		if(entries.size() >= capacity)
			entries.remove();
		entries.add(new LruEntry(this, key, value));
		// Returns the value just stored, not any previous one.
		return value;
	}

	@Override
	public synchronized V remove(Object key) {
		Iterator iter = entries.iterator();
		while(iter.hasNext()) {
			LruEntry entry = (LruEntry)iter.next();
			if(entry.key.equals(key)) {
				entries.remove(entry);
				return (V)entry.value;
			}
		}
		return null;
	}

	@Override
	public Collection<V> values() {
		Collection list = new ArrayList();
		Iterator iter = entries.iterator();
		while(iter.hasNext()) {
			LruEntry entry = (LruEntry)iter.next();
			list.add(entry.value);
		}
		return list;
	}

}
