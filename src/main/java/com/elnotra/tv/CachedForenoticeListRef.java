/*
 * Type token that lets fastjson parse a cached day's schedule JSON into a List of Forenotice
 * objects.
 */
package com.elnotra.tv;

import com.alibaba.fastjson.TypeReference;
import com.ixtetro.icontrol.tv.entity.Forenotice;

import java.util.List;

final class CachedForenoticeListRef extends TypeReference<List<Forenotice>> {
    final TvForenoticeCache cache;

    CachedForenoticeListRef(TvForenoticeCache cache) {
        this.cache = cache;
    }
}
