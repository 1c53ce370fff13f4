/*
 * JSON-mapped record of one channel-number setting that ties a channel id to a number and carries
 * enable and changed flags. It also has a static helper that orders a list of these records to
 * follow a channel list. RoomConfig holds these records in channelNums, and ChannelSyncData
 * carries them in nums.
 */
package com.ixtetro.icontrol.tv.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.annotation.JSONType;
import com.ixtetro.IJsonable;
import com.ixtetro.icontrol.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * channel_name is listed as ignored, so fastjson leaves it out of the JSON mapping even though it
 * has a JSONField name; it is set only through setChannel_name.
 */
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
  
  public ChannelNum(int channel_id)
  {
    this.channel_id = channel_id;
  }
  
  // Returns nums reordered to follow channels, matching each channel's id against channel_id;
  // records with no matching channel are dropped. Example: channels with ids 5, 2, 9 and nums for
  // ids 2, 5, 7 give the records for 5 and 2, in that order. A null nums gives null, and a null
  // channels returns nums unchanged, as the same list.
  public static List<ChannelNum> sortByChannelName(List<TvChannel> channels, List<ChannelNum> nums)
  {
    if (nums == null) {
      return null;
    }
    if (channels != null)
    {
      List<ChannelNum> sortedNums = new ArrayList<>();
      Map<Integer, ChannelNum> numsById = new HashMap<>();
      // When two records share a channel_id, the later one wins; a channel listed twice puts its
      // record in the result twice.
      for (ChannelNum num : nums) {
        numsById.put(Integer.valueOf(num.getChannel_id()), num);
      }
      for (TvChannel channel : channels)
      {
        ChannelNum num = numsById.get(channel.getId());
        if (num != null) {
          sortedNums.add(num);
        }
      }
      Logger.d("sortByChannelName", "sortedNums.size = " + sortedNums.size());
      return sortedNums;
    }
    return nums;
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
  
  public final void setChanged(boolean changed)
  {
    this.changed = changed;
  }
  
  public final void setChannel_id(int channel_id)
  {
    this.channel_id = channel_id;
  }
  
  public final void setChannel_name(String channel_name)
  {
    this.channel_name = channel_name;
  }
  
  public final void setEnable(boolean enable)
  {
    this.enable = enable;
  }
  
  public final void setId(int id)
  {
    this.id = id;
  }
  
  public final void setNum(int num)
  {
    this.num = num;
  }
}
