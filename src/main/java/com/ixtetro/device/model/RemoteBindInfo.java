/*
 * fastjson model that binds a remote_id to a device_token and a group string. The accessors use
 * the snake-case JSON names, while the fields are camelCase.
 */
package com.ixtetro.device.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

public final class RemoteBindInfo implements IJsonable {
    /**
     * Every field is a String and stays null until it is set or parsed.
     */
    @JSONField(name = "device_token")
    String deviceToken;

    @JSONField(name = "group")
    String group;

    @JSONField(name = "remote_id")
    String remoteId;

    public final String getDevice_token() {
        return deviceToken;
    }

    public final String getGroup() {
        return group;
    }

    public final String getRemote_id() {
        return remoteId;
    }

    public final void setDevice_token(String device_token) {
        deviceToken = device_token;
    }

    public final void setGroup(String group) {
        this.group = group;
    }

    public final void setRemote_id(String remote_id) {
        remoteId = remote_id;
    }
}
