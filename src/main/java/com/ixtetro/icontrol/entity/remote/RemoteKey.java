/*
 * Models one key of a remote: name, display text, key type, controller ids, emission protocol, the
 * infrared codes it sends and the layout positions where it appears. clone() builds a new key
 * whose infrared and position lists are new lists filled with duplicated entries, so adding to or
 * removing from the copy's lists leaves the original's untouched. getPositions creates its list
 * lazily. The class is JSON-mapped through field annotations and serializable.
 */
package com.ixtetro.icontrol.entity.remote;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RemoteKey implements IJsonable, Serializable, Cloneable {

    private static final long serialVersionUID = -8895102126652157070L;
    /**
     * protocol : 协议类型
     */
    public static final int PROTOCOL_IXTETRO  = 0;
    /**
     * Values for the protocol field. An unset protocol stays 0, which is PROTOCOL_IXTETRO.
     */
    public static final int PROTOCOL_TRANDITIONAL = 1;

    /**
     * Scalar fields are assigned directly; a null list stays null in the copy, while a non-null
     * list is rebuilt.
     */
    @Override
    public RemoteKey clone() {
        RemoteKey copy = new RemoteKey();

        copy.setController_id(this.controllerId);
        copy.setController_src_id(this.controllerSrcId);
        copy.setDisplayText(this.displayText);
        copy.setId(this.id);
        copy.setKeyType(this.keyType);
        copy.setName(this.name);
        copy.setProtocol(this.protocol);
        copy.setRemarks(this.remarks);

        // Null InfraredKey entries are dropped, so a list [a, null, b] becomes a two-entry list of
        // duplicates of a and b.
        if (this.infrareds != null) {
            List<InfraredKey> cInfraredKeys = new ArrayList<>();
            for (InfraredKey key : infrareds) {
                if (key != null) {
                    cInfraredKeys.add(key.duplicate());
                }
            }
            copy.setInfrareds(cInfraredKeys);
        }

        // Positions have no null check, so every entry must be non-null; each is copied through
        // KeyPosition.copy().
        if (this.positions != null) {
            List<KeyPosition> cPositions = new ArrayList<>();
            for (KeyPosition p : positions) {
                cPositions.add(p.copy());

            }
            copy.setPositions(cPositions);
        }

        return copy;
    }

    @JSONField(name = "id")
    private String id;

    @JSONField(name = "name")
    private String name;//按键名称

    @JSONField(name = "displayText")
    private String displayText;//按键显示内容

    @JSONField(name = "keyType")
    private KeyType keyType;//按键类型 电源按键 确定按键  音量加减按键等

    @JSONField(name = "controller_id")
    private String controllerId;

    @JSONField(name = "controller_src_id")
    private String controllerSrcId;

    @JSONField(name = "remarks")
    private String remarks;//按键备注

    /**
     * An int rather than an enum; compare it against PROTOCOL_IXTETRO and PROTOCOL_TRANDITIONAL.
     */
    @JSONField(name = "protocol")
    private int protocol;//按键的发射码协议

    /**
     * May be null; getInfrareds returns it as is, unlike getPositions.
     */
    @JSONField(name = "infrareds")
    private List<InfraredKey> infrareds;

    @JSONField(name = "positions")
    private List<KeyPosition> positions;

    public String getController_id() {
        return controllerId;
    }

    public String getController_src_id() {
        return controllerSrcId;
    }

    public String getDisplayText() {
        return displayText;
    }

    public String getId() {
        return id;
    }

    public List<InfraredKey> getInfrareds() {
        return infrareds;
    }

    public KeyType getKeyType() {
        return keyType;
    }

    public String getName() {
        return name;
    }

    /**
     * Never returns null: a missing list is replaced by an empty ArrayList stored in the field, so
     * items added to the returned list stay on this key.
     */
    public List<KeyPosition> getPositions() {
        if (null == positions) {
            positions = new ArrayList<>();
        }
        return positions;
    }

    public void setController_id(String keyId) {
        this.controllerId = keyId;
    }

    public void setController_src_id(String keyId) {
        this.controllerSrcId = keyId;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInfrareds(List<InfraredKey> infrareds) {
        this.infrareds = infrareds;
    }

    public void setKeyType(KeyType keyType) {
        this.keyType = keyType;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Stores the given list itself, so later changes the caller makes to it show on this key; a
     * null argument becomes an empty list on the next getPositions call.
     */
    public void setPositions(List<KeyPosition> positions) {
        this.positions = positions;
    }

    public int getProtocol() {
        return protocol;
    }

    public void setProtocol(int protocol) {
        this.protocol = protocol;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public static final String KEY_REMARKS_MATCH_TEST_KEY = "AUTO_MATCH_TEST_KEY";

    public static final String TAG = "REMOTE_KEY";

    /**
     * Prints id, name, displayText, keyType, both controller ids and remarks, each followed by " |
     * "; protocol, infrareds and positions are left out.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("id=").append(this.id).append(" | ");
        sb.append("name=").append(this.name).append(" | ");
        sb.append("displayText=").append(this.displayText).append(" | ");
        sb.append("keyType=").append(this.keyType).append(" | ");
        sb.append("controller_id=").append(this.controllerId).append(" | ");
        sb.append("controller_src_id=").append(this.controllerSrcId).append(" | ");
        sb.append("remarks=").append(this.remarks).append(" | ");

        return sb.toString();
    }
}
