/*
 * Type token for getOttRemotesForSceneList, yielding OttRemote elements from stored JSON.
 */
package com.ixtetro.icontrol.remotes;

import com.alibaba.fastjson.TypeReference;

import java.util.List;

final class OttSceneRemoteListType extends TypeReference<List<OttRemote>> {
}
