/*
 * An empty subclass that keeps the generic type List<CityProviderRemote>, so fastjson can parse
 * the answer into that list.
 */
package com.ixtetro.icontrol.net;

import com.alibaba.fastjson.TypeReference;
import com.ixtetro.icontrol.tv.entity.CityProviderRemote;

import java.util.List;

final class CityProviderRemoteListTypeRef extends TypeReference<List<CityProviderRemote>> {
}
