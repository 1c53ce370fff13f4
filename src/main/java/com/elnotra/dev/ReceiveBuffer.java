/*
 * A fixed 2048-byte array with a fill length, created by each DeviceHolder init and zeroed by its
 * clearBuffer.
 */
package com.elnotra.dev;

/**
 * 消息缓存
 */
final class ReceiveBuffer {

    final DeviceHolder owner;

    byte[] buffer;

    int length;

    public ReceiveBuffer(DeviceHolder holder) {
        this.owner = holder;
        this.buffer = new byte[2048];
        this.length = 0;
    }

}
