package com.ixtetro.icontrol.tv.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.annotation.JSONType;
import com.ixtetro.IJsonable;
import com.ixtetro.icontrol.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@JSONType(ignores={"channel_name"})
public final class ChannelNum
  implements IJsonable
{
  @JSONField(name="channel_id")
  int channel_id;
  @JSONField(name="changed")
  boolean changed;
  @JSONField(name="channel_name")
  String channel_name;
  @JSONField(name="enable")
  boolean enable;
  @JSONField(name="id")
  int id;
  @JSONField(name="num")
  int num;
  
  public ChannelNum() {}
  
  public ChannelNum(int paramInt)
  {
    this.channel_id = paramInt;
  }
  
  public static List<ChannelNum> sortByChannelName(List<TvChannel> paramList, List<ChannelNum> paramList1)
  {
    if (paramList1 == null) {
      return null;
    }
    if (paramList != null)
    {
      List<ChannelNum> localArrayList = new ArrayList<>();
      Map<Integer, ChannelNum> localHashMap = new HashMap<>();
      for (ChannelNum localChannelNum2 : paramList1) {
        localHashMap.put(Integer.valueOf(localChannelNum2.getChannel_id()), localChannelNum2);
      }
      for (TvChannel localTvChannel : paramList)
      {
        ChannelNum localChannelNum1 = localHashMap.get(localTvChannel.getId());
        if (localChannelNum1 != null) {
          localArrayList.add(localChannelNum1);
        }
      }
      Logger.d("sortByChannelName", "sortedNums.size = " + localArrayList.size());
      return localArrayList;
    }
    return paramList1;
  }
  
  public final int getChannel_id()
  {
    return this.channel_id;
  }
  
  public final String getChannel_name()
  {
    return this.channel_name;
  }
  
  public final int getId()
  {
    return this.id;
  }
  
  public final int getNum()
  {
    return this.num;
  }
  
  public final boolean isChanged()
  {
    return this.changed;
  }
  
  public final boolean isEnable()
  {
    return this.enable;
  }
  
  public final void setChanged(boolean paramBoolean)
  {
    this.changed = paramBoolean;
  }
  
  public final void setChannel_id(int paramInt)
  {
    this.channel_id = paramInt;
  }
  
  public final void setChannel_name(String paramString)
  {
    this.channel_name = paramString;
  }
  
  public final void setEnable(boolean paramBoolean)
  {
    this.enable = paramBoolean;
  }
  
  public final void setId(int paramInt)
  {
    this.id = paramInt;
  }
  
  public final void setNum(int paramInt)
  {
    this.num = paramInt;
  }
}
