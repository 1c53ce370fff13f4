/*
 * Keeps a user's room configurations as one JSON string in settings, along with id, user_id and
 * app_version. getRoomConfigSettings parses that string into RoomConfig objects, and
 * setSettings(List) serializes a list back into it.
 */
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
  
  /**
   * Parses the string again on each call, so edits to the returned objects are lost unless the
   * list is passed back through setSettings(List); a null string gives null.
   */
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
  
  public void setApp_version(int app_version)
  {
    this.app_version = app_version;
  }
  
  public void setId(int id)
  {
    this.id = id;
  }
  
  /**
   * Stores the text as given, without checking that it parses as a RoomConfig list;
   * getRoomConfigSettings reads it only later.
   */
  public void setSettings(String settings)
  {
    this.settings = settings;
  }
  
  public void setSettings(List<RoomConfig> configs)
  {
    this.settings = JSON.toJSONString(configs);
  }
  
  public void setUser_id(String user_id)
  {
    this.user_id = user_id;
  }
}
