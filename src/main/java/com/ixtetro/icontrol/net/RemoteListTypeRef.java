/*
 * The subclass keeps List<Remote> at runtime, so fastjson builds Remote elements, not maps.
 */
package com.ixtetro.icontrol.net;

import com.alibaba.fastjson.TypeReference;
import com.ixtetro.icontrol.entity.remote.Remote;

import java.util.List;

final class RemoteListTypeRef extends TypeReference<List<Remote>> {
}
