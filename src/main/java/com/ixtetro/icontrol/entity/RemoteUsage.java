package com.ixtetro.icontrol.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

/**
 * 使用次数.
 *
 */
public final class RemoteUsage implements IJsonable {

    /**
     * Remote id.
     */
    @JSONField(name = "remote_id")
    String remoteId;

    /**
     * Machine type.
     */
    @JSONField(name = "machine_type")
    int machineType;

    /**
     * Times.
     */
    @JSONField(name = "times")
    int times;

    /**
     * Default constructor.
     */
    public RemoteUsage() {

    }

    /**
     * Constructor called by having remote id and machine type.
     *
     * @param remoteId id of Remote.
     * @param machineType machine type of Remote.
     */
    public RemoteUsage(String remoteId, int machineType) {
        // times stays 0 here, and only setTimes changes it.
        this.remoteId = remoteId;
        this.machineType = machineType;
    }

    /* Getter & Setter */

    /**
     * Getter method for property <tt>machineType</tt>.
     *
     * @return property value of machineType
     */
    public int getMachine_type() {
        // Accessor names follow the JSON keys remote_id and machine_type rather than the field
        // names.
        return machineType;
    }

    /**
     * Getter method for property <tt>remoteId</tt>.
     *
     * @return property value of remoteId
     */
    public String getRemote_id() {
        return remoteId;
    }

    /**
     * Getter method for property <tt>times</tt>.
     *
     * @return property value of times
     */
    public int getTimes() {
        return times;
    }

    /**
     * Setter method for property <tt>machineType</tt>.
     *
     * @param machineType value to be assigned to property machineType
     */
    public void setMachine_type(int machineType) {
        this.machineType = machineType;
    }

    /**
     * Setter method for property <tt>remoteId</tt>.
     *
     * @param remoteId value to be assigned to property remoteId
     */
    public void setRemote_id(String remoteId) {
        this.remoteId = remoteId;
    }

    /**
     * Setter method for property <tt>times</tt>.
     *
     * @param times value to be assigned to property times
     */
    public void setTimes(int times) {
        this.times = times;
    }
}
