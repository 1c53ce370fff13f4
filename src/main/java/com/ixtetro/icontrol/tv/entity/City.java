/*
 * City record with its own ids, a name, the province_id of its Province and a list of Provider
 * entries. It has no JSONField names, so fastjson maps it by its accessor names, such as city_id
 * and province_id.
 */
package com.ixtetro.icontrol.tv.entity;

import com.ixtetro.IJsonable;

import java.util.List;

public final class City
  implements IJsonable
{
  int city_id;
  String city_name;
  int id;
  List<Provider> providers;
  private int province_id;
  
  public final int getCity_id()
  {
    return this.city_id;
  }
  
  public final String getCity_name()
  {
    return this.city_name;
  }
  
  public final int getId()
  {
    return this.id;
  }
  
  /**
   * Returns the stored list, not a copy, so edits by callers change this city's providers.
   */
  public final List<Provider> getProviders()
  {
    return this.providers;
  }
  
  public final int getProvince_id()
  {
    return this.province_id;
  }
  
  public final void setCity_id(int city_id)
  {
    this.city_id = city_id;
  }
  
  public final void setCity_name(String city_name)
  {
    this.city_name = city_name;
  }
  
  public final void setId(int id)
  {
    this.id = id;
  }
  
  public final void setProviders(List<Provider> providers)
  {
    this.providers = providers;
  }
  
  public final void setProvince_id(int province_id)
  {
    this.province_id = province_id;
  }
}
