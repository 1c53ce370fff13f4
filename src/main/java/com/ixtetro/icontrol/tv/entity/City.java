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
  
  public final List<Provider> getProviders()
  {
    return this.providers;
  }
  
  public final int getProvince_id()
  {
    return this.province_id;
  }
  
  public final void setCity_id(int paramInt)
  {
    this.city_id = paramInt;
  }
  
  public final void setCity_name(String paramString)
  {
    this.city_name = paramString;
  }
  
  public final void setId(int paramInt)
  {
    this.id = paramInt;
  }
  
  public final void setProviders(List<Provider> paramList)
  {
    this.providers = paramList;
  }
  
  public final void setProvince_id(int paramInt)
  {
    this.province_id = paramInt;
  }
}
