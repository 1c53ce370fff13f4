/*
 * Captures List<OttRemote> so fastjson builds OttRemote elements when loadOttRemoteList parses.
 */
package com.ixtetro.icontrol.remotes;

import com.alibaba.fastjson.TypeReference;

import java.util.List;

final class OttPrefListType extends TypeReference<List<OttRemote>> {
}
