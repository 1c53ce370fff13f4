/*
 * Per-room configuration mapped to JSON. It holds province and city ids, the provider and the
 * remote both as objects and as ids, a name, an enable flag and a ChannelNum list.
 * UserRoomSettings stores a list of these as one JSON string, and obtainChannelNumMap turns the
 * channel list into a lookup by id for enabled channels.
 */
package com.ixtetro.icontrol.tv.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.util.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoomConfig
  implements IJsonable
{
  /**
   * Serialized as channelNums, unlike the snake_case names of the other fields.
   */
  @JSONField(name="channelNums")
  List<ChannelNum> channelNums;
  @JSONField(name="city_id")
  int city_id;
  @JSONField(name="config_name")
  String config_name;
  @JSONField(name="enable")
  boolean enable;
  @JSONField(name="id")
  int id;
  /**
   * Both the Provider object and provider_id are mapped, and nothing here keeps them in step, so a
   * setter on one leaves the other unchanged; the same holds for remote and remote_id.
   */
  @JSONField(name="provider")
  Provider provider;
  @JSONField(name="provider_id")
  int provider_id;
  @JSONField(name="province_id")
  int province_id;
  @JSONField(name="remote")
  Remote remote;
  @JSONField(name="remote_id")
  String remote_id;
  
  public List<ChannelNum> getChannelNums()
  {
    return this.channelNums;
  }
  
  public int getCity_id()
  {
    return this.city_id;
  }
  
  public String getConfig_name()
  {
    return this.config_name;
  }
  
  public int getId()
  {
    return this.id;
  }
  
  public Provider getProvider()
  {
    return this.provider;
  }
  
  public int getProvider_id()
  {
    return this.provider_id;
  }
  
  public int getProvince_id()
  {
    return this.province_id;
  }
  
  public Remote getRemote()
  {
    return this.remote;
  }
  
  public String getRemote_id()
  {
    return this.remote_id;
  }
  
  public boolean isEnable()
  {
    return this.enable;
  }
  
  /**
   * Builds a new map on each call, keyed by channel_id and holding only records whose enable flag
   * is true; a null list gives an empty map, never null. Example: records (id 3, enabled), (id 4,
   * disabled), (id 3, enabled) give one entry for 3, holding the second of the two.
   */
  public Map<Integer, ChannelNum> obtainChannelNumMap()
  {
    Map<Integer, ChannelNum> channelNumMap = new HashMap<>();
    if (this.channelNums != null)
    {
      for (ChannelNum channelNum : this.channelNums)
      {
        if (channelNum.isEnable()) {
          channelNumMap.put(Integer.valueOf(channelNum.getChannel_id()), channelNum);
        }
      }
    }
    Logger.d("RoomConfig", "obtainChannelNumMap..............channel_num_map.size=" + channelNumMap.size());
    return channelNumMap;
  }
  
  public void setChannelNums(List<ChannelNum> channelNums)
  {
    this.channelNums = channelNums;
  }
  
  public void setCity_id(int city_id)
  {
    this.city_id = city_id;
  }
  
  public void setConfig_name(String config_name)
  {
    this.config_name = config_name;
  }
  
  public void setEnable(boolean enable)
  {
    this.enable = enable;
  }
  
  public void setId(int id)
  {
    this.id = id;
  }
  
  public void setProvider(Provider provider)
  {
    this.provider = provider;
  }
  
  public void setProvider_id(int provider_id)
  {
    this.provider_id = provider_id;
  }
  
  public void setProvince_id(int province_id)
  {
    this.province_id = province_id;
  }
  
  public void setRemote(Remote remote)
  {
    this.remote = remote;
  }
  
  public void setRemote_id(String remote_id)
  {
    this.remote_id = remote_id;
  }
}
