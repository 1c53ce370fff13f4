/*
 * Receives the errcode and the user list, null on failure.
 */
package com.ixtetro.net.plug;

import com.ixtetro.device.model.UserInfo;

import java.util.List;

public interface DeviceUsersCallback
{

    public abstract void onDeviceUsers(int errcode, List<UserInfo> list);
}
