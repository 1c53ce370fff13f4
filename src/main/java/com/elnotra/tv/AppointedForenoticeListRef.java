/*
 * Type token that lets fastjson parse the stored appointment JSON into a List of Forenotice for
 * listing.
 */
package com.elnotra.tv;

import com.alibaba.fastjson.TypeReference;
import com.ixtetro.icontrol.tv.entity.Forenotice;

import java.util.List;

final class AppointedForenoticeListRef extends TypeReference<List<Forenotice>> {
    final TvForenoticeCache cache;

    AppointedForenoticeListRef(TvForenoticeCache cache) {
        this.cache = cache;
    }
}
