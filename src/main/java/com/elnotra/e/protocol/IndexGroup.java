/*
 * Holds an array of IndexEntry records under a group id; compareTo sorts groups by ascending
 * sortKey.
 */
package com.elnotra.e.protocol;

public final class IndexGroup implements Comparable {
    public IndexEntry[] entries;
    public int groupId;
    public int sortKey;

    @Override
    public final int compareTo(Object obj) {
        return this.sortKey - ((IndexGroup)obj).sortKey;
    }
}
