/*
 * Holds a location record (country, province, city, district and a numeric id) that fastjson maps
 * to and from JSON by the names in its field annotations. The city, province and district getters
 * replace a null field with an empty string and store it, so the field stays non-null after that
 * first read. Country has no such fallback and can return null.
 */
package com.ixtetro.icontrol.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

/**
 * <p/>
 * 地址.
 * </p>
 */
public class Address implements IJsonable {

    @JSONField(name = "country")
    String country;

    @JSONField(name = "city")
    String city;

    @JSONField(name = "province")
    String province;

    @JSONField(name = "district")
    String district;

    @JSONField(name = "id")
    int id;

    public String getCity() {

        if (city == null) {
            city = "";
        }
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getDistrict() {

        if (district == null) {
            district = "";
        }
        return district;
    }

    public int getId() {
        return id;
    }

    public String getProvince() {

        if (province == null) {
            province = "";
        }
        return province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
