package com.ixtetro.icontrol.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

/**
 * Mark对象.
 *
 */
public final class MarkInfo implements IJsonable {

    /**
     * The mark info key type.
     */
    @JSONField(name = "keyType")
    int keyType;

    /**
     * The mark info
     */
    @JSONField(name = "mark")
    String mark;

    /* Getter & Setter. */

    /**
     * Getter method for property <tt>keyType</tt>.
     *
     * @return property value of keyType
     */
    public int getKeyType() {
        // Keys here are keyType and mark in camel case, unlike the snake_case keys of KeyMark.
        return keyType;
    }

    /**
     * Getter method for property <tt>mark</tt>.
     *
     * @return property value of mark
     */
    public String getMark() {
        return mark;
    }

    /**
     * Setter method for property <tt>keyType</tt>.
     *
     * @param keyType value to be assigned to property keyType
     */
    public void setKeyType(int keyType) {
        this.keyType = keyType;
    }

    /**
     * Setter method for property <tt>mark</tt>.
     *
     * @param mark value to be assigned to property mark
     */
    public void setMark(String mark) {
        this.mark = mark;
    }
}
