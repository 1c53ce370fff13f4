/*
 * fastjson model of a scheduled task, mapped to the id_seq, at, enable, type and action keys. It
 * holds a sequence id, an at time stored as a long, an integer enable flag, a RepeatType, and an
 * RpcResponse stored as the task's action.
 */
package com.ixtetro.device.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

public class TimerTask2 implements IJsonable {

    @JSONField(name = "id_seq")
    int idSeq;

    @JSONField(name = "at")
    long at;

    @JSONField(name = "enable")
    int enable;//是否开启 定时任务

    @JSONField(name = "type")
    RepeatType type;

    @JSONField(name = "action")
    RpcResponse action;

    public RpcResponse getAction() {
        return action;
    }

    public long getAt() {
        return at;
    }

    public int getEnable() {
        return enable;
    }

    public int getId_seq() {
        return idSeq;
    }

    public RepeatType getType() {
        return type;
    }

    public void setAction(RpcResponse action) {
        this.action = action;
    }

    public void setAt(long at) {
        this.at = at;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setId_seq(int idSeq) {
        this.idSeq = idSeq;
    }

    public void setType(RepeatType type) {
        this.type = type;
    }
}
