/*
 * JSON payload that pairs a list of ChannelNum records under nums with a Provider under
 * reset_provider, exposed only through accessors.
 */
package com.ixtetro.icontrol.tv.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

import java.util.List;

public class ChannelSyncData
  implements IJsonable
{
  @JSONField(name="nums")
  List<ChannelNum> nums;
  @JSONField(name="reset_provider")
  Provider reset_provider;
  
  public List<ChannelNum> getNums()
  {
    return this.nums;
  }
  
  public Provider getReset_provider()
  {
    return this.reset_provider;
  }
  
  public void setNums(List<ChannelNum> nums)
  {
    this.nums = nums;
  }
  
  public void setReset_provider(Provider reset_provider)
  {
    this.reset_provider = reset_provider;
  }
}
