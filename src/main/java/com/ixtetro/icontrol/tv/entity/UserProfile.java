/*
 * JSON-mapped user profile with an id and string fields for name, birthday, sex, photo and file,
 * whose getters never return null.
 */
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
  
  /**
   * Each string getter replaces a null field with an empty string and stores it, so after one read
   * the field is no longer null, and later reads and serialization see the empty string.
   */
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
  
  /**
   * Setting null is allowed; the matching getter turns it into an empty string on the next read.
   */
  public void setBirthday(String birthday)
  {
    this.birthday = birthday;
  }
  
  public void setFile(String file)
  {
    this.file = file;
  }
  
  public void setId(int id)
  {
    this.id = id;
  }
  
  public void setName(String name)
  {
    this.name = name;
  }
  
  public void setPhoto(String photo)
  {
    this.photo = photo;
  }
  
  public void setSex(String sex)
  {
    this.sex = sex;
  }
}
