/*
 * fastjson TypeReference for List<UserInfo> that lets ApiResponse.getData build a typed user list;
 * owner holds the callback that created it.
 */
package com.ixtetro.net.plug;

import com.alibaba.fastjson.TypeReference;
import com.ixtetro.device.model.UserInfo;

import java.util.List;

final class DeviceUsersTypeRef extends TypeReference<List<UserInfo>>
{

    DeviceUsersTypeRef(LoadDeviceUsersCallBack loaddeviceuserscallback)
    {
        super();
        owner = loaddeviceuserscallback;
    }

    final LoadDeviceUsersCallBack owner;
}
