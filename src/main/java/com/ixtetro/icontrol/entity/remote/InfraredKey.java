/*
 * Holds one infrared signal for a remote key: carrier frequency, raw signal bytes, a function type
 * code, quality and priority, plus text fields, each mapped to a JSON name. Two static builders
 * make placeholder signals from the public static constants. The air-conditioner builder returns a
 * new instance on each call, while the empty builder lazily creates one shared instance. Copies
 * come in two depths: clone and duplicate copy the byte array, while copy shares it with the
 * source. Several getters, and also setKey_id, replace a null text field with an empty string and
 * store it, so reading a value can change the object.
 */
package com.ixtetro.icontrol.entity.remote;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

import java.io.Serializable;

public final class InfraredKey implements IJsonable, Serializable, Cloneable {
    private static final long serialVersionUID = -2218590539423029639L;
    /**
     * quality holds one of these codes; nothing in this class checks a value passed to setQuality
     * against them.
     */
    public static final int ENUM_INFRARED_QUALITY_ERROR = -1;
    public static final int ENUM_INFRARED_QUALITY_GOOD = 0;
    public static final int ENUM_INFRARED_QUALITY_WARNING = 1;
    public static final int ENUM_INFRARED_QUALITY_BAD = 2;
    public static final int ENUM_INFRARED_QUALITY_ILLEGAL = -2;

    @JSONField(name = "keyType")
    private KeyType keyType;
    @JSONField(name = "functionType")
    private int functionType;
    @JSONField(name = "id")
    private String id;
    @JSONField(name = "key_id")
    private String keyId;
    @JSONField(name = "freq")
    private int freq;
    @JSONField(name = "infraredValues")
    private byte[] infraredValues;
    @JSONField(name = "priority")
    private int priority;
    /**
     * 红外的质量级别，取值为ENUM_INFRARED_QUALITY_*
     */
    @JSONField(name = "quality")
    private int quality;
    @JSONField(name = "remarks")
    private String remarks;
    @JSONField(name = "note")
    private String note;

    @JSONField(name = "ir_mark")
    private int irMark;

    @JSONField(name = "key_src_id")
    private String keySrcId;

    /**
     * These defaults are public, static and non-final, so any code can reassign them or overwrite
     * the arrays in place. The builders read them at call time, so such changes show up in signals
     * built afterwards.
     */
    public static int Empty_FounctionType = 987654321;
    public static String Empty_Remark = "";
    public static String Empty_Note = "w空信号的备注w";
    public static byte[] Empty_InfraredValue = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
    public static int AIR_REMOTE_PROTOCOL_FUNCTIONTYPE = 50680277;
    public static byte[] AIR_REMOTE_PROTOCOL_INFRARED_VALUE = {5, 0, 6, 8, 0, 2, 7, 7, 0, 0, 0, 0, 0, 0, 0, 0};
    public static String AIR_REMOTE_PROTOCOL_REMARKS = "";
    public static String AIR_REMOTE_PROTOCOL_NOTE = "协议空调虚假信号";
    private static InfraredKey emptyInfrared;

    /**
     * 创建一个专门用于空调虚拟按键的红外信号。
     *
     * @param keyId 创建该红外信号对应的按键的ID
     * @param type  对应的按键类型
     */
    public static InfraredKey buildAirRemoteDefaultInfrared(String keyId, KeyType type) {

        // The instance stores the AIR_REMOTE_PROTOCOL_INFRARED_VALUE array itself, not a copy, so
        // every signal built here shares that one array with the static field. freq, id, priority
        // and quality keep their zero or null defaults.
        InfraredKey infrared = new InfraredKey();
        infrared.setFunctionType(AIR_REMOTE_PROTOCOL_FUNCTIONTYPE);
        infrared.setInfraredValues(AIR_REMOTE_PROTOCOL_INFRARED_VALUE);
        infrared.setKey_id(keyId);
        infrared.setKeyType(type);
        infrared.setRemarks(AIR_REMOTE_PROTOCOL_REMARKS);
        infrared.setNote(AIR_REMOTE_PROTOCOL_NOTE);

        return infrared;
    }

    /**
     * Creates the placeholder on the first call and returns that same object on every later call,
     * so a change made by one caller is seen by all callers. It also shares the
     * Empty_InfraredValue array, and its keyId and keyType stay null.
     */
    public static InfraredKey buildEmptyInfrared() {
        if (emptyInfrared == null) {
            emptyInfrared = new InfraredKey();
            emptyInfrared.setFunctionType(Empty_FounctionType);
            emptyInfrared.setInfraredValues(Empty_InfraredValue);
            emptyInfrared.setRemarks(Empty_Remark);
            emptyInfrared.setNote(Empty_Note);
        }
        return emptyInfrared;
    }

    /**
     * 因为用到了clone方法，所以一般情况下不要修改该方法。
     */
    protected final InfraredKey duplicate() {
        InfraredKey copyInfraredKey = new InfraredKey();
        copyInfraredKey.setFreq(freq);
        copyInfraredKey.setFunctionType(functionType);
        copyInfraredKey.setId(id);
        // Copying the array gives the duplicate its own bytes, so editing one signal's values
        // leaves the other unchanged; a null array stays null.
        copyInfraredKey.setInfraredValues(infraredValues == null ? null : infraredValues.clone());
        copyInfraredKey.setIr_mark(irMark);
        copyInfraredKey.setKey_id(keyId);
        copyInfraredKey.setKey_src_id(keySrcId);
        copyInfraredKey.setKeyType(keyType);
        copyInfraredKey.setNote(note);
        copyInfraredKey.setPriority(priority);
        copyInfraredKey.setQuality(quality);
        copyInfraredKey.setRemarks(remarks);
        return copyInfraredKey;
    }

    /**
     * 返回的副本中byte数组也被复制。
     */
    @Override
    protected final Object clone() {
        return duplicate();
    }

    /**
     * 副本的byte数组只是一个重新指向，和本对象共用同一个数组
     */
    public final InfraredKey copy() {
        InfraredKey copyInfraredKey = new InfraredKey();
        copyInfraredKey.setFreq(freq);
        copyInfraredKey.setFunctionType(functionType);
        copyInfraredKey.setId(id);
        // Every other field is copied exactly as in duplicate; the two methods differ only in this
        // line.
        copyInfraredKey.setInfraredValues(infraredValues);
        copyInfraredKey.setIr_mark(irMark);
        copyInfraredKey.setKey_id(keyId);
        copyInfraredKey.setKey_src_id(keySrcId);
        copyInfraredKey.setKeyType(keyType);
        copyInfraredKey.setNote(note);
        copyInfraredKey.setPriority(priority);
        copyInfraredKey.setQuality(quality);
        copyInfraredKey.setRemarks(remarks);
        return copyInfraredKey;
    }

    public final int getFreq() {
        return freq;
    }

    public final int getFunctionType() {
        return functionType;
    }

    public final String getId() {
        return id;
    }

    /**
     * Returns the stored array itself, so writing into it changes this signal and any copy or
     * builder constant that shares the array.
     */
    public final byte[] getInfraredValues() {
        return infraredValues;
    }

    public final int getIr_mark() {
        return irMark;
    }

    public final KeyType getKeyType() {
        return keyType;
    }

    public final String getKey_id() {
        return keyId;
    }

    public final String getKey_src_id() {
        // Replaces a null keySrcId with "" and keeps it, so the field is never null after this
        // call. getNote and getRemarks do the same for their own fields.
        if (keySrcId == null)
            keySrcId = "";
        return keySrcId;
    }

    public final String getNote() {
        if (note == null)
            note = "";
        return note;
    }

    public final int getPriority() {
        return priority;
    }

    public final int getQuality() {
        return quality;
    }

    public final String getRemarks() {
        if (remarks == null)
            remarks = "";
        return remarks;
    }

    public final void setFreq(int freq) {
        this.freq = freq;
    }

    public final void setFunctionType(int functionType) {
        this.functionType = functionType;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setInfraredValues(byte[] infraredValues) {
        this.infraredValues = infraredValues;
    }

    public final void setIr_mark(int irMark) {
        this.irMark = irMark;
    }

    public final void setKeyType(KeyType keyType) {
        this.keyType = keyType;
    }

    public final void setKey_id(String key_id) {
        // Besides storing key_id, this also turns a null note into "", the same normalization that
        // getNote performs.
        if (note == null)
            note = "";
        this.keyId = key_id;
    }

    public final void setKey_src_id(String key_src_id) {
        this.keySrcId = key_src_id;

    }

    public final void setNote(String note) {
        this.note = note;
    }

    public final void setPriority(int priority) {
        this.priority = priority;

    }

    public final void setQuality(int quality) {
        this.quality = quality;
    }

    public final void setRemarks(String remarks) {
        this.remarks = remarks;
    }


}
