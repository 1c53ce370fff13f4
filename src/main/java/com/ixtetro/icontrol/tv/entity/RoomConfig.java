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
  
  public Map<Integer, ChannelNum> obtainChannelNumMap()
  {
    Map<Integer, ChannelNum> localHashMap = new HashMap<>();
    if (this.channelNums != null)
    {
      for (ChannelNum localChannelNum : this.channelNums)
      {
        if (localChannelNum.isEnable()) {
          localHashMap.put(Integer.valueOf(localChannelNum.getChannel_id()), localChannelNum);
        }
      }
    }
    Logger.d("RoomConfig", "obtainChannelNumMap..............channel_num_map.size=" + localHashMap.size());
    return localHashMap;
  }
  
  public void setChannelNums(List<ChannelNum> paramList)
  {
    this.channelNums = paramList;
  }
  
  public void setCity_id(int paramInt)
  {
    this.city_id = paramInt;
  }
  
  public void setConfig_name(String paramString)
  {
    this.config_name = paramString;
  }
  
  public void setEnable(boolean paramBoolean)
  {
    this.enable = paramBoolean;
  }
  
  public void setId(int paramInt)
  {
    this.id = paramInt;
  }
  
  public void setProvider(Provider paramProvider)
  {
    this.provider = paramProvider;
  }
  
  public void setProvider_id(int paramInt)
  {
    this.provider_id = paramInt;
  }
  
  public void setProvince_id(int paramInt)
  {
    this.province_id = paramInt;
  }
  
  public void setRemote(Remote paramRemote)
  {
    this.remote = paramRemote;
  }
  
  public void setRemote_id(String paramString)
  {
    this.remote_id = paramString;
  }
}
