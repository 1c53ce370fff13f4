/*
 * Stands in for the plug SDK's timer-task callback (com.smartplug.api, the project's own plug API;
 * the SDK was never published): reads the answer to the query of stream 210, valued as the set
 * request [{type, at, id_seq, action: {id, value}, enable}].
 */
package com.smartplug.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.ixtetro.device.model.RpcResponse;
import com.ixtetro.device.model.TimerTask2;
import com.remote.callback.ResponseListener;

import java.util.List;

public abstract class TimerTasksCallback implements ResponseListener {

    static final int TIMER_TASK = 210;

    public abstract void onTimerTasks(int code, List<TimerTask2> tasks);

    @Override
    public void onResult(List<RpcResponse> responses) {
        int code = RpcAnswer.errorCode(responses);
        if (code != 0) {
            onTimerTasks(code, null);
            return;
        }
        List<TimerTask2> tasks;
        try {
            tasks = JSON.parseArray(((JSONArray) RpcAnswer.value(responses, TIMER_TASK)).toJSONString(), TimerTask2.class);
        } catch (RuntimeException e) {
            tasks = null;
        }
        onTimerTasks(tasks == null ? RpcAnswer.NO_ANSWER : 0, tasks);
    }
}
