/*
 * Type token for deleteOttRemoteFromSceneKey, parsing stored JSON into a List of OttRemote.
 */
package com.ixtetro.icontrol.remotes;

import com.alibaba.fastjson.TypeReference;

import java.util.List;

final class OttRemoteDeleteListType extends TypeReference<List<OttRemote>> {
}
