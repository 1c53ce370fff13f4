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

    public static <T> T parseObject(String s, Class<T> class1)
    {
        T obj;
        try
        {
            obj = JSON.parseObject(s, class1);
        }
        catch(Exception exception)
        {
            Log.e("IxtetroPlugClient", (new StringBuilder("JsonParseObject failed!")).append(exception).toString());
            exception.printStackTrace();
            return null;
        }
        return obj;
    }

    public final void auth(String s, String s1, String s2, int i, AuthCallback authcallback)
    {
        JSONObject jsonobject = new JSONObject();
        jsonobject.put("device_token", s);
        jsonobject.put("user_name", s1);
        jsonobject.put("user_token", s2);
        jsonobject.put("group", Integer.valueOf(i));
        client.post("http://203.0.113.10:8080/smarthome/shtj/airplug/auth", jsonobject, new AuthRequestCallBack(this, authcallback));
    }

    public final void buildAuthCode(String s, String s1, AuthCodeCallback authcodecallback)
    {
        JSONObject jsonobject = new JSONObject();
        jsonobject.put("device_token", s);
        jsonobject.put("user_token", s1);
        jsonobject.put("level", Integer.valueOf(1));
        client.post("http://203.0.113.10:8080/smarthome/shtj/airplug/buildAuthCode", jsonobject, new BuildAuthCodeCallBack(this, authcodecallback));
    }

    public final void deleteUser(String s, String s1, String s2, DeleteUserCallback deleteusercallback)
    {
        JSONObject jsonobject = new JSONObject();
        jsonobject.put("device_token", s);
        jsonobject.put("host_token", s1);
        jsonobject.put("user_token", s2);
        client.post("http://203.0.113.10:8080/smarthome/shtj/airplug/deleteUser", jsonobject, new DeleteUserRequestCallBack(this, deleteusercallback));
    }

    public final void grantByCode(String s, String s1, AuthInfoCallback authinfocallback)
    {
        JSONObject jsonobject = new JSONObject();
        jsonobject.put("device_token", s);
        jsonobject.put("code", s1);
        client.post("http://203.0.113.10:8080/smarthome/shtj/airplug/grantByCode", jsonobject, new GetAuthenInfoCallBack(this, authinfocallback));
    }

    public final void loadAuthenedDevices(String s, AuthedDevicesCallback authenteddevicescallback)
    {
        JSONObject jsonobject = new JSONObject();
        jsonobject.put("user_token", s);
        client.post("http://203.0.113.10:8080/smarthome/shtj/airplug/loadAuthedDevices", jsonobject, new LoadAuthenedDevicesCallBack(this, authenteddevicescallback));
    }

    public final void loadDeviceUsers(String s, String s1, DeviceUsersCallback deviceuserscallback)
    {
        JSONObject jsonobject = new JSONObject();
        jsonobject.put("device_token", s);
        jsonobject.put("host_token", s1);
        client.post("http://203.0.113.10:8080/smarthome/shtj/airplug/loadDeviceUsers", jsonobject, new LoadDeviceUsersCallBack(this, deviceuserscallback));
    }

    public final void loadSensorData(String s, Date date, Date date1, SensorDataCallback sensordatacallback)
    {
        JSONObject jsonobject = new JSONObject();
        jsonobject.put("device_token", s);
        jsonobject.put("period", Integer.valueOf(10));
        jsonobject.put("start", date);
        jsonobject.put("end", date1);
        client.post("http://203.0.113.10:8080/smarthome/shtj/airplug/loadSensorData", jsonobject, new LoadSensorDataCallBack(this, sensordatacallback));
    }

    public final void saveDeviceRemote(String s, String s1, SaveRemoteCallback saveremotecallback)
    {
        JSONObject jsonobject = new JSONObject();
        jsonobject.put("device_token", s);
        jsonobject.put("remote_id", s1);
        client.post("http://203.0.113.10:8080/smarthome/shtj/airplug/saveDeviceRemote", jsonobject, new SaveDeviceRemoteCallBack(this, saveremotecallback));
    }

    private NetClient client;
}
