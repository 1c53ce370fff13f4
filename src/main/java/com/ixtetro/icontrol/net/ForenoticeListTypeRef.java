/*
 * Captures the generic type List<Forenotice> as a fastjson TypeReference for typed parsing.
 */
package com.ixtetro.icontrol.net;

import com.alibaba.fastjson.TypeReference;
import com.ixtetro.icontrol.tv.entity.Forenotice;

import java.util.List;

final class ForenoticeListTypeRef extends TypeReference<List<Forenotice>> {
}
