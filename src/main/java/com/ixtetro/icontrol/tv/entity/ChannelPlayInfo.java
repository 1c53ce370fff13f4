/*
 * JSON-mapped play state made of an array of channel ids, a date, a playing flag and the pp
 * string, each read and written through plain accessors.
 */
package com.ixtetro.icontrol.tv.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

import java.util.Date;

public final class ChannelPlayInfo
  implements IJsonable
{
  @JSONField(name="channel_ids")
  int[] channel_ids;
  @JSONField(name="date")
  Date date;
  @JSONField(name="playing")
  boolean playing;
  @JSONField(name="pp")
  String pp;
  
  /**
   * Returns the stored array itself, so changes made by the caller show up in this object.
   */
  public final int[] getChannel_ids()
  {
    return this.channel_ids;
  }
  
  public final Date getDate()
  {
    return this.date;
  }
  
  public final String getPp()
  {
    return this.pp;
  }
  
  public final boolean isPlaying()
  {
    return this.playing;
  }
  
  public final void setChannel_ids(int[] channel_ids)
  {
    this.channel_ids = channel_ids;
  }
  
  public final void setDate(Date date)
  {
    this.date = date;
  }
  
  public final void setPlaying(boolean playing)
  {
    this.playing = playing;
  }
  
  public final void setPp(String pp)
  {
    this.pp = pp;
  }
}
