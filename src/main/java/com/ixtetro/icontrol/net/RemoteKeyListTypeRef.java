/*
 * The subclass keeps List<RemoteKey> at runtime, so fastjson builds RemoteKey elements.
 */
package com.ixtetro.icontrol.net;

import com.alibaba.fastjson.TypeReference;
import com.ixtetro.icontrol.entity.remote.RemoteKey;

import java.util.List;

final class RemoteKeyListTypeRef extends TypeReference<List<RemoteKey>> {
}
