/*
 * Client for the plug server API. Each public method packs its arguments into a fastjson
 * JSONObject and posts it through one shared NetClient. With it goes a RequestCallBack that parses
 * the ApiResponse and reports to the caller's callback interface. The calls return at once, and
 * results arrive only through those callbacks. The static parseObject is the JSON-to-object step
 * that the response callbacks share, returning null instead of throwing.
 */
package com.ixtetro.net.plug;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Date;

public final class PlugApiClient
    implements ApiMarker
{

    public PlugApiClient()
    {
        client = new NetClient();
    }

    /**
     * Any parse exception is logged and swallowed, and null is returned. Every response callback
     * in this package maps that null to errcode 10001, except SaveDeviceRemoteCallBack, which only
     * logs it.
     */
    public static <T> T parseObject(String json, Class<T> clazz)
    {
        try
        {
            return JSON.parseObject(json, clazz);
        }
        catch(Exception exception)
        {
            Log.e("IxtetroPlugClient", (new StringBuilder("JsonParseObject failed!")).append(exception).toString());
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * group goes into the body as a boxed number. The errcode of any parsed reply reaches onAuth
     * unchanged.
     */
    public final void auth(String deviceToken, String userName, String userToken, int group, AuthCallback authcallback)
    {
        JSONObject jsonobject = new JSONObject();
        jsonobject.put("device_token", deviceToken);
        jsonobject.put("user_name", userName);
        jsonobject.put("user_token", userToken);
        jsonobject.put("group", Integer.valueOf(group));
        client.post("http://203.0.113.10:8080/smarthome/shtj/airplug/auth", jsonobject, new AuthRequestCallBack(this, authcallback));
    }

    public final void buildAuthCode(String deviceToken, String userToken, AuthCodeCallback authcodecallback)
    {
        JSONObject jsonobject = new JSONObject();
        jsonobject.put("device_token", deviceToken);
        jsonobject.put("user_token", userToken);
        // level is always sent as 1; callers cannot choose it.
        jsonobject.put("level", Integer.valueOf(1));
        client.post("http://203.0.113.10:8080/smarthome/shtj/airplug/buildAuthCode", jsonobject, new BuildAuthCodeCallBack(this, authcodecallback));
    }

    /**
     * hostToken and userToken are both sent along with the device token. Any parsed errcode
     * reaches onDeleteUser unchanged.
     */
    public final void deleteUser(String deviceToken, String hostToken, String userToken, DeleteUserCallback deleteusercallback)
    {
        JSONObject jsonobject = new JSONObject();
        jsonobject.put("device_token", deviceToken);
        jsonobject.put("host_token", hostToken);
        jsonobject.put("user_token", userToken);
        client.post("http://203.0.113.10:8080/smarthome/shtj/airplug/deleteUser", jsonobject, new DeleteUserRequestCallBack(this, deleteusercallback));
    }

    /**
     * The reply is handled by GetAuthenInfoCallBack, so a success yields the host_token value from
     * the data object.
     */
    public final void grantByCode(String deviceToken, String code, AuthInfoCallback authinfocallback)
    {
        JSONObject jsonobject = new JSONObject();
        jsonobject.put("device_token", deviceToken);
        jsonobject.put("code", code);
        client.post("http://203.0.113.10:8080/smarthome/shtj/airplug/grantByCode", jsonobject, new GetAuthenInfoCallBack(this, authinfocallback));
    }

    /**
     * Only the user token is sent; the callback receives a List<RemoteBindInfo> or null.
     */
    public final void loadAuthenedDevices(String userToken, AuthedDevicesCallback authenteddevicescallback)
    {
        JSONObject jsonobject = new JSONObject();
        jsonobject.put("user_token", userToken);
        client.post("http://203.0.113.10:8080/smarthome/shtj/airplug/loadAuthedDevices", jsonobject, new LoadAuthenedDevicesCallBack(this, authenteddevicescallback));
    }

    public final void loadDeviceUsers(String deviceToken, String hostToken, DeviceUsersCallback deviceuserscallback)
    {
        JSONObject jsonobject = new JSONObject();
        jsonobject.put("device_token", deviceToken);
        jsonobject.put("host_token", hostToken);
        client.post("http://203.0.113.10:8080/smarthome/shtj/airplug/loadDeviceUsers", jsonobject, new LoadDeviceUsersCallBack(this, deviceuserscallback));
    }

    /**
     * period is fixed at 10. start and end go in as Date objects, so fastjson's date serialization
     * decides their format on the wire.
     */
    public final void loadSensorData(String deviceToken, Date start, Date end, SensorDataCallback sensordatacallback)
    {
        JSONObject jsonobject = new JSONObject();
        jsonobject.put("device_token", deviceToken);
        jsonobject.put("period", Integer.valueOf(10));
        jsonobject.put("start", start);
        jsonobject.put("end", end);
        client.post("http://203.0.113.10:8080/smarthome/shtj/airplug/loadSensorData", jsonobject, new LoadSensorDataCallBack(this, sensordatacallback));
    }

    /**
     * SaveDeviceRemoteCallBack handles the reply by logging it.
     */
    public final void saveDeviceRemote(String deviceToken, String remoteId, SaveRemoteCallback saveremotecallback)
    {
        JSONObject jsonobject = new JSONObject();
        jsonobject.put("device_token", deviceToken);
        jsonobject.put("remote_id", remoteId);
        client.post("http://203.0.113.10:8080/smarthome/shtj/airplug/saveDeviceRemote", jsonobject, new SaveDeviceRemoteCallBack(this, saveremotecallback));
    }

    /**
     * Created once in the constructor and shared by every request this instance sends.
     */
    private NetClient client;
}
