/*
 * Paging counters that RemoteSearcher keeps between page loads; initPageInfo zeroes them for each
 * search.
 */
package com.elnotra.search;

final class PageInfo {
    final RemoteSearcher owner;

    PageInfo(RemoteSearcher owner) {
        this.owner = owner;
    }

    int officialPageIndex = 0;
    int localSearchCount = 0;
    int matchedCount = 0;

}
