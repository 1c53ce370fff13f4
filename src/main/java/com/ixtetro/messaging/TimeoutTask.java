/*
 * Runs on the main looper when a request's wait expires. It removes the queue head and reports
 * null if that head is the in-flight request. Either way it posts the next send so the queue keeps
 * moving.
 */
package com.ixtetro.messaging;

final class TimeoutTask implements Runnable {
    final MqttManager manager;

    TimeoutTask(MqttManager mqttmanager) {
        manager = mqttmanager;
    }

    @Override
    public final void run() {
        MqttRequest mqttrequest = manager.queue.poll();
        if (mqttrequest != manager.currentRequest) {
            if (manager.sendHandler != null)
                manager.sendHandler.sendEmptyMessage(0);
        } else {
            if (manager.sendHandler != null) {
                manager.sendHandler.sendEmptyMessage(0);
            }
            if (mqttrequest != null && mqttrequest.callback != null) {
                mqttrequest.callback.onResult(null);
            }
        }
        
    }
}
