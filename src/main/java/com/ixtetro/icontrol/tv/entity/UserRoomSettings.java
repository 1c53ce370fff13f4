package com.ixtetro.icontrol.tv.entity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

import java.util.List;

public class UserRoomSettings
  implements IJsonable
{
  @JSONField(name="app_version")
  private int app_version;
  @JSONField(name="id")
  private int id;
  @JSONField(name="settings")
  private String settings;
  @JSONField(name="user_id")
  private String user_id;
  
  public int getApp_version()
  {
    return this.app_version;
  }
  
  public int getId()
  {
    return this.id;
  }
  
  public List<RoomConfig> getRoomConfigSettings()
  {
    return this.settings == null ? null : JSON.parseObject(this.settings, new RoomConfigListTypeRef(this));
  }
  
  public String getSettings()
  {
    return this.settings;
  }
  
  public String getUser_id()
  {
    return this.user_id;
  }
  
  public void setApp_version(int paramInt)
  {
    this.app_version = paramInt;
  }
  
  public void setId(int paramInt)
  {
    this.id = paramInt;
  }
  
  public void setSettings(String paramString)
  {
    this.settings = paramString;
  }
  
  public void setSettings(List<RoomConfig> paramList)
  {
    this.settings = JSON.toJSONString(paramList);
  }
  
  public void setUser_id(String paramString)
  {
    this.user_id = paramString;
  }
}
