package com.ixtetro.icontrol.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

/**
 * 特征信息.
 *
 */
public final class KeyMark implements IJsonable, Cloneable {

    /**
     * Ir mark.
     */
    @JSONField(name = "ir_mark")
    int irMark;

    /**
     * Key type.
     */
    @JSONField(name = "key_type")
    int keyType;

    /**
     * Both fields are primitives, so this copy is independent of the source. MatchRequest.clone
     * relies on this for its mark lists.
     */
    @Override
    public KeyMark clone() {

        KeyMark keyMark = new KeyMark();
        keyMark.setIr_mark(irMark);
        keyMark.setKey_type(keyType);

        return keyMark;
    }

    /* Getter & Setter */

    /**
     * Getter method for property <tt>irMark</tt>.
     *
     * @return property value of irMark
     */
    public int getIr_mark() {
        return irMark;
    }

    /**
     * Getter method for property <tt>keyType</tt>.
     *
     * @return property value of keyType
     */
    public int getKey_type() {
        return keyType;
    }

    /**
     * Setter method for property <tt>irMark</tt>.
     *
     * @param irMark value to be assigned to property irMark
     */
    public void setIr_mark(int irMark) {
        this.irMark = irMark;
    }

    /**
     * Setter method for property <tt>keyType</tt>.
     *
     * @param keyType value to be assigned to property keyType
     */
    public void setKey_type(int keyType) {
        this.keyType = keyType;
    }
}
