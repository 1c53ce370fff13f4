/*
 * fastjson model of an integer value with an id and an integer at time, bound to the id, value and
 * at keys. Unlike DeviceTimerValue, at is a plain int here.
 */
package com.ixtetro.device.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

public class TimedValue implements IJsonable {

    @JSONField(name = "id")
    int id;

    @JSONField(name = "value")
    int value;

    @JSONField(name = "at")
    int at;

    public int getAt() {
        return at;
    }

    public int getId() {
        return id;
    }

    public int getValue() {
        return value;
    }

    public void setAt(int mOrgRange) {
        at = mOrgRange;
    }

    public void setId(int mId) {
        id = mId;
    }

    public void setValue(int mValue) {
        value = mValue;
    }
}
