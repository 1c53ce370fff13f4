/*
 * Stand-in for com.baidu.location.BDLocation of the Baidu location SDK (a vendor location service,
 * not served on Maven Central): one fix. The stand-in client never gets a fix, so nothing here is
 * ever filled in.
 */
package com.baidu.location;

public class BDLocation {

    private float radius;
    private int locType;
    private String addrStr;
    private String province;
    private String city;
    private String district;

    public BDLocation() {
    }

    /** getRadius(). */
    public float d() {
        return radius;
    }

    /** getLocType(): 61 GPS, 65 cache, 161 network fix. */
    public int e() {
        return locType;
    }

    /** getAddrStr(). */
    public String h() {
        return addrStr;
    }

    /** getProvince(). */
    public String i() {
        return province;
    }

    /** getCity(). */
    public String j() {
        return city;
    }

    /** getDistrict(). */
    public String k() {
        return district;
    }
}
