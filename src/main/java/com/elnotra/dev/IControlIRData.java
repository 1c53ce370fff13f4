/*
 * Holds one infrared reply packet as returned by the devices' native receive calls: packet type,
 * address, signal quality, raw bytes, message id, hardware status and validity flags, with
 * read-only getters and a labelled toString.
 */
package com.elnotra.dev;

public final class IControlIRData {
    int address;
    byte[] data;
    private boolean success = true;
    private int hardwareStatus = 0;
    private int messageId;
    private int packetType = -1;
    private int signalQuality;
    /**
     * Public and mutable, starting at -1; no constructor sets it.
     */
    public int code = -1;
    private boolean valid = true;

    IControlIRData() {
    }

    /**
     * Sets every field except code from the arguments.
     */
    IControlIRData(int packetType, int address, int signalQuality, byte[] data, int messageId, int hardwareStatus, boolean valid, boolean success) {
        this.packetType = packetType;
        this.address = address;
        this.signalQuality = signalQuality;
        this.data = data;
        this.messageId = messageId;
        this.hardwareStatus = hardwareStatus;
        this.valid = valid;
        this.success = success;
    }

    /**
     * Both short constructors fix packetType 5, hardwareStatus 2, and valid and success true; this
     * one also sets messageId 0.
     */
    IControlIRData(int address, int rssi, byte[] data) {
        this.packetType = 5;
        this.address = address;
        this.signalQuality = rssi;
        this.data = data;
        this.messageId = 0;
        this.hardwareStatus = 2;
        this.valid = true;
        this.success = true;
    }

    IControlIRData(int address, int rssi, byte[] data, int messageId) {
        this.packetType = 5;
        this.address = address;
        this.signalQuality = rssi;
        this.data = data;
        this.messageId = messageId;
        this.hardwareStatus = 2;
        this.valid = true;
        this.success = true;
    }

    public final int getPacketType() {
        return this.packetType;
    }

    /**
     * Returns the stored array itself, so changes made by the caller show up in this object.
     */
    public final byte[] getData() {
        return this.data;
    }

    public final int getSignalQuality() {
        return this.signalQuality;
    }

    public final int getAddress() {
        return this.address;
    }

    public final boolean isValid() {
        return this.valid;
    }

    public final int getHardwareStatus() {
        return this.hardwareStatus;
    }

    public final int getMessageId() {
        return this.messageId;
    }

    /**
     * success has no getter and is seen only through this string; valid, address and data are left
     * out of it.
     */
    @Override
    public final String toString() {
        return "回包类型 - > " + this.packetType + " , " + "消息id - > " + this.messageId + " , " + "硬件状态 - > " + this.hardwareStatus + " , " + "信号质量 - > " + this.signalQuality + " , " + "是否成功 - > " + this.success;
    }
}
