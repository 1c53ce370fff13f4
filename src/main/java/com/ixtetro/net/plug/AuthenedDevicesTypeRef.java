/*
 * fastjson TypeReference that captures List<RemoteBindInfo> so ApiResponse.getData can build that
 * generic list; owner keeps the callback that created it.
 */
package com.ixtetro.net.plug;

import com.alibaba.fastjson.TypeReference;
import com.ixtetro.device.model.RemoteBindInfo;

import java.util.List;

final class AuthenedDevicesTypeRef extends TypeReference<List<RemoteBindInfo>>
{

    AuthenedDevicesTypeRef(LoadAuthenedDevicesCallBack loadauthenteddevicescallback)
    {
        super();
        owner = loadauthenteddevicescallback;
    }

    final LoadAuthenedDevicesCallBack owner;
}
