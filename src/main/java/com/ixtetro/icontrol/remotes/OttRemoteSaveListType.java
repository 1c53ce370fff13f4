/*
 * Type token for saveOttRemoteToScene, keeping parsed elements typed as OttRemote.
 */
package com.ixtetro.icontrol.remotes;

import com.alibaba.fastjson.TypeReference;

import java.util.List;

final class OttRemoteSaveListType extends TypeReference<List<OttRemote>> {
}
