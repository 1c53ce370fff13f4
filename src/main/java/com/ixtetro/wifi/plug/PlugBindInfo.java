/*
 * Bean with three string fields, code, devicetoken and remoteid, marked IJsonable. It carries no
 * JSONField annotations, so under fastjson's default getter naming its JSON keys equal the field
 * names.
 */
package com.ixtetro.wifi.plug;

import com.ixtetro.IJsonable;

public class PlugBindInfo implements IJsonable {
    private String code;
    private String devicetoken;
    private String remoteid;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDevicetoken() {
        return devicetoken;
    }

    public void setDevicetoken(String devicetoken) {
        this.devicetoken = devicetoken;
    }

    public String getRemoteid() {
        return remoteid;
    }

    public void setRemoteid(String remoteid) {
        this.remoteid = remoteid;
    }
}
