/*
 * fastjson model of a user: a token and a name as strings and an integer group, bound to
 * user_token, user_name and group. Here group is an int, while RemoteBindInfo stores its group as
 * a String.
 */
package com.ixtetro.device.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

public final class UserInfo implements IJsonable {
    @JSONField(name = "user_token")
    String userToken;

    @JSONField(name = "user_name")
    String userName;

    @JSONField(name = "group")
    int group;

    public final int getGroup() {
        return group;
    }

    public final String getUser_name() {
        return userName;
    }

    public final String getUser_token() {
        return userToken;
    }

    public final void setGroup(int group) {
        this.group = group;
    }

    public final void setUser_name(String user_name) {
        userName = user_name;
    }

    public final void setUser_token(String user_token) {
        userToken = user_token;
    }
}
