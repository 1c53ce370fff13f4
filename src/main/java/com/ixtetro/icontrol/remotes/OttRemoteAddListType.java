/*
 * Type token letting saveOttRemoteToSceneKey parse its stored list as OttRemote objects.
 */
package com.ixtetro.icontrol.remotes;

import com.alibaba.fastjson.TypeReference;

import java.util.List;

final class OttRemoteAddListType extends TypeReference<List<OttRemote>> {
}
