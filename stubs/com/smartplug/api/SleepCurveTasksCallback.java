/*
 * Stands in for the plug SDK's sleep-curve callback (com.smartplug.api, the project's own plug API;
 * the SDK was never published): reads the answer to the query of stream 1203, valued as the set
 * request [{enable, timers: [{timestamp, infrared: {wave, description}}]}]. The waves come as the
 * plug keeps them (already encoded), so each IrWaveData is marked encrypted.
 */
package com.smartplug.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixtetro.device.model.IrWaveData;
import com.ixtetro.device.model.RpcResponse;
import com.remote.callback.ResponseListener;

import java.util.ArrayList;
import java.util.List;

public abstract class SleepCurveTasksCallback implements ResponseListener {

    static final int SLEEP_CURVE = 1203;

    public abstract void onSleepTasks(int code, boolean enable, List<IrWaveData> tasks);

    @Override
    public void onResult(List<RpcResponse> responses) {
        int code = RpcAnswer.errorCode(responses);
        if (code != 0) {
            onSleepTasks(code, false, null);
            return;
        }
        JSONObject curve;
        List<IrWaveData> tasks = new ArrayList<IrWaveData>();
        try {
            curve = ((JSONArray) RpcAnswer.value(responses, SLEEP_CURVE)).getJSONObject(0);
            JSONArray timers = curve.getJSONArray("timers");
            for (int i = 0; timers != null && i < timers.size(); i++) {
                JSONObject timer = timers.getJSONObject(i);
                JSONObject infrared = timer.getJSONObject("infrared");
                IrWaveData wave = new IrWaveData();
                wave.setTimestamp(timer.getIntValue("timestamp"));
                wave.setWave(RpcAnswer.base64(infrared.getString("wave")));
                wave.setDesc(RpcAnswer.base64(infrared.getString("description")));
                wave.setFreq(0);
                wave.setEncrypted(true);
                tasks.add(wave);
            }
        } catch (RuntimeException e) {
            curve = null;
        }
        if (curve == null) {
            onSleepTasks(RpcAnswer.NO_ANSWER, false, null);
        } else {
            onSleepTasks(0, curve.getIntValue("enable") != 0, tasks);
        }
    }
}
