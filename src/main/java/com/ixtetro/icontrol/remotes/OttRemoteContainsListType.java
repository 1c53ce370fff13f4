/*
 * Type token so isOttRemoteSaved parses the saved list into OttRemote elements.
 */
package com.ixtetro.icontrol.remotes;

import com.alibaba.fastjson.TypeReference;

import java.util.List;

final class OttRemoteContainsListType extends TypeReference<List<OttRemote>> {
}
