/*
 * Type token through which deleteOttRemoteFromScene parses the stored list as OttRemote.
 */
package com.ixtetro.icontrol.remotes;

import com.alibaba.fastjson.TypeReference;

import java.util.List;

final class OttSceneRemoteDeleteType extends TypeReference<List<OttRemote>> {
}
