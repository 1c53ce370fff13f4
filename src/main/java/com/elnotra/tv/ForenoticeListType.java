package com.elnotra.tv;

import com.alibaba.fastjson.TypeReference;
import com.ixtetro.icontrol.tv.entity.Forenotice;

import java.util.List;

/**
 * Captures List<Forenotice> so the favourite and recommended lists parse into Forenotice elements.
 */
final class ForenoticeListType extends TypeReference<List<Forenotice>> {
}
