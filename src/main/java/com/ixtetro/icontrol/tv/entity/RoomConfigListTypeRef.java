/*
 * fastjson TypeReference for List<RoomConfig>, used by UserRoomSettings to parse its settings
 * string; owner is that settings object.
 */
package com.ixtetro.icontrol.tv.entity;

import com.alibaba.fastjson.TypeReference;

import java.util.List;

final class RoomConfigListTypeRef extends TypeReference<List<RoomConfig>>
{
    final UserRoomSettings owner;
    
    RoomConfigListTypeRef(UserRoomSettings owner)
    {
      this.owner = owner;
    }
}
