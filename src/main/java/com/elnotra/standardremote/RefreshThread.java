/*
 * Loop that posts empty message 0 to the owning adapter's animHandler about every 600 ms while
 * running stays true. Clearing running ends the loop after the current sleep.
 */
package com.elnotra.standardremote;

/**
 * 一个后台常驻的线程
 */
final class RefreshThread extends Thread {
    /**
     * 标记线程是否执行
     */
    volatile boolean running;

    /**
     * 适配器BluetoothDeviceAdapter
     */
    final BluetoothDeviceAdapter owner;

    /**
     * @param owner Adapter
     */
    private RefreshThread(BluetoothDeviceAdapter owner) {
        this.running = true;
        this.owner = owner;
    }

    /**
     * 持有一个BluetoothDeviceAdapter对象的实例去生成一个实例
     *
     * @param owner adapter
     */
    RefreshThread(BluetoothDeviceAdapter owner, byte b) {
        this(owner);
    }

    /**
     * 每600毫秒发送一次刷新消息
     */
    @Override
    public final void run() {
        while (this.running) {
            owner.animHandler.sendEmptyMessage(0);
            try {
                Thread.sleep(600);
            } catch (Exception e) {
                // An interrupt during sleep only prints a stack trace and the loop goes on, so
                // stopping depends on running.
                e.printStackTrace();
            }
        }
    }
}
