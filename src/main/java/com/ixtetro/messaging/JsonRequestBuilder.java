/*
 * Builds JSON request bodies for the plug, encoded with the platform default charset (UTF-8 on
 * Android). Most methods go through buildRequest, which wraps one stream object in an object with
 * user_token and a streams array. That stream object holds an id plus an optional value.
 * buildCurveRequest and buildStreams build their streams, including a method field, themselves.
 * The returned bytes are what CoapSender.enqueue and MqttManager.enqueue take as payload.
 */
package com.ixtetro.messaging;

import android.content.Context;
import android.util.Base64;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixtetro.constants.CurveType;
import com.ixtetro.constants.OutletType;
import com.ixtetro.constants.SwitchState;
import com.ixtetro.device.model.ActionConstants;
import com.ixtetro.device.model.IrCode;
import com.ixtetro.device.model.IrWaveData;
import com.ixtetro.device.model.RpcResponse;
import com.ixtetro.device.model.TimerTask2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class JsonRequestBuilder {
    
    public JsonRequestBuilder(String userToken) {
        this.userToken = userToken;
    }
    
    /**
     * Unlike buildRequest, this writes each item's method and writes value only when it is
     * non-null, so several query streams can share one request.
     */
    private byte[] buildStreams(List<RpcResponse> list) {
        JSONObject rpc = new JSONObject();
        rpc.put("user_token", userToken);
        JSONArray streams = new JSONArray();
        
        for(RpcResponse response : list) {
            JSONObject element = new JSONObject();
            element.put("id", response.getId());
            if(response.getValue() != null)
                element.put("value", response.getValue());
            element.put("method", response.getMethod());
            streams.add(element);
        }
        rpc.put("streams", streams);
        return (rpc.toJSONString()).getBytes();
    }
    
    /**
     * Gives {"user_token":token,"streams":[{"id":200}]}, since the value is null.
     */
    public final byte[] buildStatusRequest() {
        return buildRequest(200, null);
    }
    
    /**
     * method stays METHOD_DEFAULT, so the stream carries only id and, when non-null, value. The
     * value may be a string, number, JSONObject or JSONArray and is nested as given.
     */
    public final byte[] buildRequest(int id, Object value) {
        int method = ActionConstants.METHOD_DEFAULT;
        
        JSONObject rpc = new JSONObject();
        rpc.put("user_token", userToken);
        JSONArray streams = new JSONArray();
        
        JSONObject stream = new JSONObject();
        stream.put("id", Integer.valueOf(id));
        // the default method is left out of the request
        if(method != ActionConstants.METHOD_DEFAULT)
            stream.put("method", method);
        if(value != null)
            stream.put("value", value);
        streams.add(stream);
        
        rpc.put("streams", streams);
        
        return (rpc.toJSONString()).getBytes();
    }
    
    /**
     * The value is an object with the four numeric settings and a two-item infrareds array. Wave
     * and description bytes are Base64 without line wrapping, so each stays one JSON string. The
     * request goes out as stream 1200, the id buildCurveRequest queries for CONST_TEMP.
     */
    public final byte[] buildIrCodeRequest(IrCode irCode) {
        JSONObject root = new JSONObject();
        root.put("temperature", Integer.valueOf(irCode.getTemperature()));
        root.put("delta", Integer.valueOf(irCode.getDelta()));
        root.put("interval", Integer.valueOf(irCode.getInterval()));
        root.put("enable", Integer.valueOf(irCode.getEnable()));
        JSONArray infrareds = new JSONArray();
        JSONObject first = new JSONObject();
        first.put("wave", Base64.encodeToString(irCode.getInfared0(), Base64.NO_WRAP));
        first.put("description", Base64.encodeToString(irCode.getDesc0(), Base64.NO_WRAP));
        JSONObject second = new JSONObject();
        second.put("wave", Base64.encodeToString(irCode.getInfared1(), Base64.NO_WRAP));
        second.put("description", Base64.encodeToString(irCode.getDesc1(), Base64.NO_WRAP));
        infrareds.add(first);
        infrareds.add(second);
        root.put("infrareds", infrareds);
        return buildRequest(1200, root);
    }

  public final byte[] buildCurveRequest(CurveType mode)
  {
    JSONObject rpc = new JSONObject();
    rpc.put("user_token", userToken);
    JSONArray streams = new JSONArray();
    // Each curve kind queries the stream id its setter writes: 210 as in buildScheduleRequest,
    // 1200 as in buildIrCodeRequest, 1203 as in buildTimersRequest.
    if (mode == CurveType.TIMER_TASK)
    {
      JSONObject stream = new JSONObject();
      stream.put("id", Integer.valueOf(210));
      stream.put("method", Integer.valueOf(ActionConstants.METHOD_QUERY));
      streams.add(stream);
    }
    else if (mode == CurveType.CONST_TEMP)
    {
      JSONObject stream = new JSONObject();
      stream.put("id", Integer.valueOf(1200));
      stream.put("method", Integer.valueOf(ActionConstants.METHOD_QUERY));
      streams.add(stream);
    }
    else
    {
      // SLEEP_CURVE and also a null mode land here, since only identity is compared.
      JSONObject stream = new JSONObject();
      stream.put("id", Integer.valueOf(1203));
      stream.put("method", Integer.valueOf(ActionConstants.METHOD_QUERY));
      streams.add(stream);
    }
    rpc.put("streams", streams);
    return rpc.toJSONString().getBytes();
  }

    /**
     * The port code becomes the stream id and the state code the value, so USB with ON gives
     * {"id":1301,"value":1}.
     */
    public final byte[] buildPortSwitchRequest(OutletType port, SwitchState state) {
        return buildRequest(port.getValue(), Integer.valueOf(state.getValue()));
    }

    public final byte[] buildNameRequest(String nickName) {
        return buildRequest(1101, nickName);
    }

	/**
	 * The value is {"mode":"Station","station":{"Connect_Station":{"ssid":...,"password":...}}}
	 * under stream 402, with ssid and password placed as given.
	 */
	public final byte[] buildWifiConnectRequest(String ssid, String password) {
		JSONObject rpc = new JSONObject();
		rpc.put("mode", "Station");

		JSONObject station = new JSONObject();
		JSONObject connect = new JSONObject();
		connect.put("ssid", ssid);
		connect.put("password", password);
		station.put("Connect_Station", connect );
		rpc.put("station", station);

		return buildRequest(402, rpc);
	}

  /**
   * Each task becomes its type code, at, id_seq, a nested action with id and value, and enable. An
   * empty list sends an empty array as the value of stream 210.
   */
  public final byte[] buildScheduleRequest(List<TimerTask2> tasks)
  {
    JSONArray taskArray = new JSONArray();
    Iterator<TimerTask2> iterator = tasks.iterator();
    while (iterator.hasNext())
    {
      TimerTask2 task = iterator.next();
      JSONObject taskObject = new JSONObject();
      taskObject.put("type", Integer.valueOf(task.getType().getCode()));
      taskObject.put("at", Long.valueOf(task.getAt()));
      taskObject.put("id_seq", Integer.valueOf(task.getId_seq()));
      JSONObject action = new JSONObject();
      action.put("id", Integer.valueOf(task.getAction().getId()));
      action.put("value", task.getAction().getValue());
      taskObject.put("action", action);
      taskObject.put("enable", Integer.valueOf(task.getEnable()));
      taskArray.add(taskObject);
    }
    return buildRequest(210, taskArray);
  }

    /**
     * Builds a one-item array holding enable and a timers list, sent as stream 1203.
     */
    public final byte[] buildTimersRequest(List<IrWaveData> waves, int enable, Context context) {
        JSONObject root = new JSONObject();
        root.put("enable", Integer.valueOf(enable));
        JSONArray timers = new JSONArray();
        Iterator<IrWaveData> iterator = waves.iterator();
        while (iterator.hasNext())
        {
            IrWaveData waveData = iterator.next();
            // encrypt runs before getWave and getDesc are read, so the Base64 text encodes the
            // bytes the items hold after encrypt.
            waveData.encrypt(context);
            JSONObject timer = new JSONObject();
            timer.put("timestamp", Integer.valueOf(waveData.getTimestamp()));
            JSONObject infrared = new JSONObject();
            infrared.put("wave", Base64.encodeToString(waveData.getWave(), Base64.NO_WRAP));
            infrared.put("description", Base64.encodeToString(waveData.getDesc(), Base64.NO_WRAP));
            timer.put("infrared", infrared);
            timers.add(timer);
        }
        root.put("timers", timers);
        JSONArray rootArray = new JSONArray();
        rootArray.add(root);
        return buildRequest(1203, rootArray);
    }

    public final byte[] buildWaveRequest(byte[] wave, byte[] description) {
        JSONObject waveObject = new JSONObject();
        waveObject.put("wave", Base64.encodeToString(wave, Base64.NO_WRAP));
        // A null description leaves the key out.
        if (description != null)
            waveObject.put("description", Base64.encodeToString(description, Base64.NO_WRAP));
        return buildRequest(1202, waveObject);
    }
    
    public final byte[] buildRefreshRequest() {
        return buildRequest(1204, null);
    }
    
    public final byte[] buildTextRequest(String text) {
        return buildRequest(201, text);
    }

	/**
	 * Queries two ports in one request, STRONGCURRENT (1302) then USB (1301); LIGHT is not among
	 * them.
	 */
	public final byte[] buildDefaultPortsRequest() {
		List<RpcResponse> list = new ArrayList<RpcResponse>();
		
		RpcResponse response = new RpcResponse();
		response.setId(OutletType.STRONGCURRENT.getValue());
		response.setMethod(ActionConstants.METHOD_QUERY);
		RpcResponse response2 = new RpcResponse();
		response2.setId(OutletType.USB.getValue());
		response2.setMethod(ActionConstants.METHOD_QUERY);
		
		list.add(response);
		list.add(response2);
		
		return buildStreams(list);
	}

	  public final byte[] buildLabelRequest(String label)
	  {
	    return buildRequest(1103, label);
	  }

  /**
   * Sent as user_token in every request this class builds.
   */
  private String userToken;
}
