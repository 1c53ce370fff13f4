/*
 * Describes a slice of a byte array by offset and length, tagged with two keys; compareTo orders
 * entries by primaryKey, then by secondaryKey on ties.
 */
package com.elnotra.e.protocol;

public final class IndexEntry implements Comparable {
    public byte[] data;
    public int length;
    public int offset;
    public int primaryKey;
    public int secondaryKey;

    @Override
    public final int compareTo(Object obj) {
        IndexEntry indexEntry = (IndexEntry) obj;
        return (this.primaryKey == ((IndexEntry) obj).primaryKey) ? this.secondaryKey - indexEntry.secondaryKey : this.primaryKey - ((IndexEntry) obj).primaryKey;
    }
}
