/*
 * fastjson model of a timed value for one device: the device token, an integer type and value, and
 * the time it applies. These are mapped to the device_token, type, value and at keys.
 */
package com.ixtetro.device.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

import java.util.Date;

public final class DeviceTimerValue implements IJsonable {

    @JSONField(name = "device_token")
    String deviceToken;

    @JSONField(name = "type")
    int type;

    @JSONField(name = "value")
    int value;

    /**
     * Held as a java.util.Date, which fastjson converts when it reads or writes "at".
     */
    @JSONField(name = "at")
    Date at;

    public final Date getAt() {
        return at;
    }

    public final String getDevice_token() {
        return deviceToken;
    }

    public final int getType() {
        return type;
    }

    public final int getValue() {
        return value;
    }

    public final void setAt(Date at) {
        this.at = at;
    }

    public final void setDevice_token(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setValue(int value) {
        this.value = value;
    }
}
