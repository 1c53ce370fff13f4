/*
 * Province record holding its ids, its name and the City list beneath it; with City and Provider
 * it forms a province, city and provider tree.
 */
package com.ixtetro.icontrol.tv.entity;

import com.ixtetro.IJsonable;

import java.util.List;

public final class Province
  implements IJsonable
{
  List<City> cities;
  int id;
  int province_id;
  String province_name;
  
  /**
   * Hands back the stored list itself, so callers share it with this object.
   */
  public final List<City> getCities()
  {
    return this.cities;
  }
  
  public final int getId()
  {
    return this.id;
  }
  
  public final int getProvince_id()
  {
    return this.province_id;
  }
  
  public final String getProvince_name()
  {
    return this.province_name;
  }
  
  public final void setCities(List<City> cities)
  {
    this.cities = cities;
  }
  
  public final void setId(int id)
  {
    this.id = id;
  }
  
  public final void setProvince_id(int province_id)
  {
    this.province_id = province_id;
  }
  
  public final void setProvince_name(String province_name)
  {
    this.province_name = province_name;
  }
}
