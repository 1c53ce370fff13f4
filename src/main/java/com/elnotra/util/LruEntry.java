/*
 * Key-value pair stored in LruMap's queue; LruMap reads and matches the key and value fields
 * directly.
 */
package com.elnotra.util;

import java.util.Map;

public final class LruEntry implements Map.Entry {
	Object key;
	Object value;
	final LruMap owner;
	LruEntry(LruMap owner, Object key, Object value) {
		this.owner = owner;
		this.key = key;
		this.value = value;
	}
	@Override
	public Object getKey() {
		return key;
	}
	@Override
	public Object getValue() {
		return value;
	}
	@Override
	public Object setValue(Object value) {
		// Returns the new value, not the previous one.
		return this.value = value;
	}

}
