/*
 * Holds where one key sits on a remote layout (screen, row, column, size, orientation) as a
 * JSON-mapped, serializable value. copy() builds an independent duplicate field by field, and
 * clone() returns that same duplicate, so both ways of copying give the same result;
 * RemoteKey.clone uses copy() for each of its positions.
 */
package com.ixtetro.icontrol.entity.remote;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

import java.io.Serializable;

public final class KeyPosition implements IJsonable, Serializable, Cloneable {

    private static final long serialVersionUID = -5097096471257048065L;

    /**
     * All eight fields are ints or Strings, so this field-by-field copy shares no mutable state
     * with the original; a field added later must also be set here or copies will lose it.
     */
    protected final KeyPosition copy() {

        KeyPosition duplicate = new KeyPosition();
        duplicate.setClmn(this.clmn);
        duplicate.setId(this.id);
        duplicate.setKey_id(this.keyId);
        duplicate.setRemarks(this.remarks);
        duplicate.setRow(this.row);
        duplicate.setScreenNum(this.screenNum);
        duplicate.setSize(this.size);
        duplicate.setVerOrHoz(this.verOrHoz);

        return duplicate;
    }

    /**
     * Delegates to copy() instead of super.clone(), so there is no CloneNotSupportedException
     * path.
     */
    @Override
    protected final Object clone() {
        return copy();
    }

    public final int getClmn() {
        return this.clmn;
    }

    public final String getId() {
        return this.id;
    }

    public final String getKey_id() {
        return this.keyId;
    }

    public final String getRemarks() {
        return this.remarks;
    }

    public final int getRow() {
        return this.row;
    }

    public final int getScreenNum() {
        return this.screenNum;
    }

    public final int getSize() {
        return this.size;
    }

    public final int getVerOrHoz() {
        return this.verOrHoz;
    }

    public final void setClmn(int clmn) {
        this.clmn = clmn;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setKey_id(String keyId) {
        this.keyId = keyId;
    }

    public final void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public final void setRow(int row) {
        this.row = row;
    }

    public final void setScreenNum(int screenNum) {
        this.screenNum = screenNum;
    }

    public final void setSize(int size) {
        this.size = size;
    }

    public final void setVerOrHoz(int verOrHoz) {
        this.verOrHoz = verOrHoz;
    }

    /**
     * Only row, clmn and size appear, e.g. row 2, clmn 3, size 1 gives " {row:2,clmn:3,size:1}";
     * id, screenNum, verOrHoz, remarks and keyId are left out.
     */
    @Override
    public final String toString() {

        return " {row:" + this.row + ",clmn:" + this.clmn + ",size:" + this.size + "}";
    }

    @JSONField(name = "id")
    protected String id;//位置编号ID

    @JSONField(name = "screenNum")
    protected int screenNum;//按键在哪一屏

    @JSONField(name = "verOrHoz")
    protected int verOrHoz;//垂直和水平

    @JSONField(name = "size")
    protected int size; // 按键的大小

    @JSONField(name = "remarks")
    protected String remarks;//备注

    @JSONField(name = "row")
    protected int row;//第几行

    @JSONField(name = "clmn")
    protected int clmn;//第几列

    /**
     * Serialized under the JSON name key_id, matching the getKey_id and setKey_id accessor names
     * rather than the field name.
     */
    @JSONField(name = "key_id")
    private String keyId;
}
