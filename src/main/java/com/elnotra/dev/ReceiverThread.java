/*
 * Background loop for DeviceHolder: it parks on its own monitor until wakeReceiver notifies it,
 * runs one receiveFrame read, then parks again; the result of receiveFrame is not used.
 */
package com.elnotra.dev;

import com.ixtetro.icontrol.util.Logger;

/**
 * 信息接收生产线程
 */
final class ReceiverThread extends Thread {

    final DeviceHolder owner;

    ReceiverThread(DeviceHolder holder) {
        this.owner = holder;
    }

    @Override
    public final void run() {

        // stopped is checked only between cycles; DeviceHolder.init also interrupts the thread,
        // and that interrupt ends the loop through the catch below.
        while (!owner.stopped) {
            try {
                Logger.error("DeviceHolder", "Receiver....@@@@@@......this.wait();");

                //等待被唤醒
                synchronized (this) {
                    wait();
                }

                Logger.debug("DeviceHolder", "Receiver.....##########...........开始接收此次回包....");
                //唤醒后接收回包并放入缓存
                owner.receiveFrame();

            } catch (InterruptedException irex) {
                Logger.error("DeviceHolder", "接收异常---InterruptedException...");
                irex.printStackTrace();
                break;
            }
        }

    }
}
