/*
 * Captures the generic type List<RemoteScene> for fastjson, so UserSceneSettings can parse its
 * settings string into typed RemoteScene objects.
 */
package com.ixtetro.icontrol.entity.remote;

import com.alibaba.fastjson.TypeReference;

import java.util.List;

final class SceneSettingsTypeRef extends TypeReference<List<RemoteScene>> {
    final UserSceneSettings owner;

    SceneSettingsTypeRef(UserSceneSettings owner) {
        super();
        this.owner = owner;
    }

}
