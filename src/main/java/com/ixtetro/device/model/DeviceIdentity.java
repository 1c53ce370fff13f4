/*
 * fastjson model holding a device's mac, ip, name, sn, version and token, each mapped to the JSON
 * key of the same name. equals treats two identities as the same device when both have a MAC and
 * the MACs match. Otherwise, it falls back to both having a token and the tokens matching.
 */
package com.ixtetro.device.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

public class DeviceIdentity implements IJsonable {

    @JSONField(name = "mac")
    String mac;

    @JSONField(name = "ip")
    String ip;

    @JSONField(name = "name")
    String name;

    @JSONField(name = "sn")
    String sn;

    @JSONField(name = "version")
    String version;

    @JSONField(name = "token")
    String token;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DeviceIdentity)) {
            return false;
        }

        DeviceIdentity aDev = (DeviceIdentity) o;
        // The MAC takes precedence. If both MACs are present, tokens are never compared, so equal
        // tokens with different MACs are not equal. If a MAC is missing on either side and a token
        // is missing on either side, the result is false.
        if (mac != null && aDev.getMac() != null) {
            return aDev.getMac().equals(mac);
        } else if (aDev.getToken() != null && token != null) {
            return aDev.getToken().equals(token);
        } else {
            return false;
        }
    }

    public String getIp() {
        return ip;
    }

    public String getMac() {
        return mac;
    }

    public String getName() {
        return name;
    }

    public String getSn() {
        return sn;
    }

    public String getToken() {
        return token;
    }

    public String getVersion() {
        return version;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
