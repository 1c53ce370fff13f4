/*
 * JSON model of Wi-Fi settings, mapped by fastjson to the keys mac, ssid, bssid, province, city
 * and pass.
 */
package com.ixtetro.wifi.plug;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

public final class PlugWifiInfo implements IJsonable {

    /**
     * mac, ssid and pass start empty while bssid, province and city start null. With fastjson's
     * defaults, an untouched object writes the first three as empty strings and leaves the null
     * ones out.
     */
    @JSONField(name = "mac")
    String mac = "";

    @JSONField(name = "ssid")
    String ssid = "";

    @JSONField(name = "bssid")
    String bssid;

    @JSONField(name = "province")
    String province;

    @JSONField(name = "city")
    String city;

    @JSONField(name = "pass")
    String pass = "";

    public final String getBssid() {
        return bssid;
    }

    public final String getCity() {
        return city;
    }

    public final String getMac() {
        return mac;
    }

    public final String getPass() {
        return pass;
    }

    public final String getProvince() {
        return province;
    }

    public final String getSsid() {
        return ssid;
    }

    public final void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    /**
     * Setters store what they get, so passing null replaces an empty-string default.
     */
    public final void setMac(String mac) {
        this.mac = mac;
    }

    public final void setPass(String pass) {
        this.pass = pass;
    }

    public final void setProvince(String province) {
        this.province = province;
    }

    public final void setSsid(String ssid) {
        this.ssid = ssid;
    }
}
