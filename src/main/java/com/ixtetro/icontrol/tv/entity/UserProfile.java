package com.ixtetro.icontrol.tv.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

public class UserProfile
  implements IJsonable
{
  @JSONField(name="birthday")
  String birthday;
  @JSONField(name="file")
  String file;
  @JSONField(name="id")
  int id;
  @JSONField(name="name")
  String name;
  @JSONField(name="photo")
  String photo;
  @JSONField(name="sex")
  String sex;
  
  public String getBirthday()
  {
    if (this.birthday == null) {
      this.birthday = "";
    }
    return this.birthday;
  }
  
  public String getFile()
  {
    if (this.file == null) {
      this.file = "";
    }
    return this.file;
  }
  
  public int getId()
  {
    return this.id;
  }
  
  public String getName()
  {
    if (this.name == null) {
      this.name = "";
    }
    return this.name;
  }
  
  public String getPhoto()
  {
    if (this.photo == null) {
      this.photo = "";
    }
    return this.photo;
  }
  
  public String getSex()
  {
    if (this.sex == null) {
      this.sex = "";
    }
    return this.sex;
  }
  
  public void setBirthday(String paramString)
  {
    this.birthday = paramString;
  }
  
  public void setFile(String paramString)
  {
    this.file = paramString;
  }
  
  public void setId(int paramInt)
  {
    this.id = paramInt;
  }
  
  public void setName(String paramString)
  {
    this.name = paramString;
  }
  
  public void setPhoto(String paramString)
  {
    this.photo = paramString;
  }
  
  public void setSex(String paramString)
  {
    this.sex = paramString;
  }
}
