/*
 * Carries one piece of user feedback about a remote: the remote id, a good-or-bad flag, a reason,
 * a controller id and the phone's IMEI. fastjson serializes each field under the name in its
 * annotation. The setters store their arguments as given, with no checks or conversion, and the
 * getters return them unchanged. A newly built object has null strings and a false flag.
 */
package com.ixtetro.icontrol.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

/**
 * 用于收集用户反馈信息的事件参数对象.
 *
 */
public final class RemoteFeedback implements IJsonable {

    /**
     * feedback remote id.
     */
    @JSONField(name = "id")
    private String id;

    /**
     * feedback contents.
     */
    @JSONField(name = "goodOrbad")
    private boolean goodOrBad;

    /**
     * feedback reason.
     */
    @JSONField(name = "bad_reason")
    private String badReason;

    /**
     * the controller.
     */
    @JSONField(name = "controller_id")
    private String controllerId;

    /**
     * phone IMEI.
     */
    @JSONField(name = "phone_imei")
    private String phoneImei;

    /**
     * Getter.
     */
    public String getBad_reason() {
        // Stays null until setBad_reason is called, because no default is filled in.
        return badReason;
    }

    /**
     * Getter.
     */
    public String getController_id() {
        return controllerId;
    }

    /**
     * Getter.
     */
    public String getId() {
        return id;
    }

    /**
     * Getter.
     */
    public String getPhone_imei() {
        return phoneImei;
    }

    /**
     * Getter.
     */
    public boolean isGoodOrbad() {
        // Reads goodOrBad, which is false until setGoodOrbad stores true.
        return goodOrBad;
    }

    /**
     * Setter.
     */
    public void setBad_reason(String badReason) {
        this.badReason = badReason;
    }

    /**
     * Setter.
     */
    public void setController_id(String controllerId) {
        this.controllerId = controllerId;
    }

    /**
     * Setter.
     */
    public void setGoodOrbad(boolean goodOrBad) {
        this.goodOrBad = goodOrBad;
    }

    /**
     * Setter.
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Setter.
     */
    public void setPhone_imei(String phoneImei) {
        this.phoneImei = phoneImei;
    }
}
