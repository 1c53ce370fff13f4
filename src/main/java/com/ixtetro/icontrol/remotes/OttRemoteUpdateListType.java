/*
 * Type token that updateOttRemote uses to parse the saved list into OttRemote elements.
 */
package com.ixtetro.icontrol.remotes;

import com.alibaba.fastjson.TypeReference;

import java.util.List;

final class OttRemoteUpdateListType extends TypeReference<List<OttRemote>> {
}
