package com.ixtetro.messaging;

import android.util.Log;

import com.b.a.a.a.j;
import com.b.a.a.a.n;
import com.ixtetro.device.model.RpcResponse;

import java.util.List;

final class MqttCallbackHandler implements com.b.a.a.a.a_2 {
    final MqttManager manager;

    MqttCallbackHandler(MqttManager mqttmanager) {
        manager = mqttmanager;
    }

    @Override
    final public void a() {
        Log.e("MqttUtils", "connection lost!");
    }

    @Override
    final public void a(n clienttoken, j mqttmessage) {
        if (clienttoken.a().contains("response")) {
			manager.mainHandler.removeCallbacks(manager.timeoutTask);
            Log.e("MqttUtils", (new StringBuilder("receive:")).append(clienttoken.a()).toString());
			List<RpcResponse> streamList = MqttManager.parseMqttResponse(mqttmessage);
			MqttRequest mqttrequest = manager.queue.poll();
			if(mqttrequest != manager.currentRequest) {
				manager.sendHandler.sendEmptyMessage(0);
			} else {
				manager.sendHandler.sendEmptyMessage(0);
				if (mqttrequest != null && mqttrequest.callback != null) {
					mqttrequest.callback.onResult(streamList);
				}
			}
        }
    }

    @Override
    final public void b() {
        Log.i("MqttUtils", "delivery complete!");
    }
}
