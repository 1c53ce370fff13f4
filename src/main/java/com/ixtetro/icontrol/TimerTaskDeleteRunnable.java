/*
 * Removes the edited task from the shared timer task list and sends the remaining list to the
 * plug. The result is reported through TimerTaskDeleteCallback.
 */
package com.ixtetro.icontrol;

import com.elnotra.util.VariableManager;
import com.ixtetro.messaging.PlugCoapCommunicator;
import com.ixtetro.messaging.PlugMqttCommunicator;
import com.ixtetro.device.model.TimerTask2;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

import java.util.ArrayList;
import java.util.Iterator;

final class TimerTaskDeleteRunnable implements Runnable {
    final TimerTaskDeleteClickListener deleteClick;

    TimerTaskDeleteRunnable(TimerTaskDeleteClickListener deleteClick) {
        this.deleteClick = deleteClick;
    }

    @Override
    public final void run() {
        // A null shared list becomes an empty list, so the loop and the save still get a list.
        if (WifiPlugOperator.timerTasks == null)
            WifiPlugOperator.timerTasks = new ArrayList<TimerTask2>();
        Iterator<TimerTask2> iter = WifiPlugOperator.timerTasks.iterator();
        // Iterator.remove avoids a ConcurrentModificationException, and every task with the
        // matching id_seq is removed.
        while (iter.hasNext()) {
            if (iter.next().getId_seq() == deleteClick.activity.taskIdSeq) {
                iter.remove();
            }
        }
        (deleteClick.activity.wifiPlug != null
                ? deleteClick.activity.wifiPlug.isNet() ? PlugMqttCommunicator.getInstance(
                VariableManager.getInstance().getUserInfo().getToken(), deleteClick.activity.wifiPlug,
                deleteClick.activity.getApplicationContext()) : new PlugCoapCommunicator(
                VariableManager.getInstance().getUserInfo().getToken(), deleteClick.activity.wifiPlug,
                deleteClick.activity.getApplicationContext()) : null)
                .saveTimerTasks(WifiPlugOperator.timerTasks, new TimerTaskDeleteCallback(this));
    }
}
