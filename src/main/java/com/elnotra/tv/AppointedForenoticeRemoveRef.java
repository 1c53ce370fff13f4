/*
 * Type token that lets fastjson parse the stored appointment JSON into a List of Forenotice for
 * removal.
 */
package com.elnotra.tv;

import com.alibaba.fastjson.TypeReference;
import com.ixtetro.icontrol.tv.entity.Forenotice;

import java.util.List;

final class AppointedForenoticeRemoveRef extends TypeReference<List<Forenotice>> {
    final TvForenoticeCache cache;

    AppointedForenoticeRemoveRef(TvForenoticeCache cache) {
        this.cache = cache;
    }
}
