/*
 * Type token that lets fastjson parse the stored appointment JSON into a List of Forenotice when
 * adding.
 */
package com.elnotra.tv;

import com.alibaba.fastjson.TypeReference;
import com.ixtetro.icontrol.tv.entity.Forenotice;

import java.util.List;

final class AppointedForenoticeAddRef extends TypeReference<List<Forenotice>> {
    final TvForenoticeCache cache;

    AppointedForenoticeAddRef(TvForenoticeCache cache) {
        this.cache = cache;
    }
}
