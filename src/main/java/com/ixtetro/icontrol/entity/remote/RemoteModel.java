/*
 * Holds a remote-control template: id, name fields, skin style, background image path,
 * default-show value, machine type, layout JSON, template type, and multi-model and deleted flags.
 * Every field is a String, an enum, an int or a boolean, so the shallow copy from clone() yields
 * an independent object. toString renders the model through JsonUtils rather than building text
 * itself.
 */
package com.ixtetro.icontrol.entity.remote;

import com.ixtetro.IJsonable;
import com.ixtetro.icontrol.util.JsonUtils;

import java.io.Serializable;

public final class RemoteModel implements IJsonable, Serializable, Cloneable {

    private static final long serialVersionUID = 254133719445184188L;

    /**
     * Relies on Object.clone, which cannot throw here because the class implements Cloneable;
     * callers still have to handle the declared CloneNotSupportedException.
     */
    @Override
    public final RemoteModel clone() throws CloneNotSupportedException {
        return (RemoteModel) super.clone();
    }

    /**
     * Accessors with underscores, such as getBackgroundImg_path, getDefault_show and
     * getModel_layout, read and write the camelCase fields backgroundImgPath, defaultShow and
     * modelLayout.
     */
    public final String getBackgroundImg_path() {
        return this.backgroundImgPath;
    }

    public final ControllerModelType getCtrModelType() {
        return this.ctrModelType;
    }

    public final int getDefault_show() {
        return this.defaultShow;
    }

    public final String getEnName() {
        return this.enName;
    }

    public final String getId() {
        return this.id;
    }

    public final MachineType getMachineType() {
        return this.machineType;
    }

    public final String getModel_layout() {
        return this.modelLayout;
    }

    public final String getName() {
        return this.name;
    }

    public final SkinStyle getStyle() {
        return this.style;
    }

    public final String getTwName() {
        return this.twName;
    }

    public final boolean isDeleted() {
        return this.deleted;
    }

    public final boolean isMultiModel() {
        return this.multiModel;
    }

    public final void setBackgroundImg_path(String backgroundImgPath) {
        this.backgroundImgPath = backgroundImgPath;
    }

    public final void setCtrModelType(ControllerModelType ctrModelType) {
        this.ctrModelType = ctrModelType;
    }

    public final void setDefault_show(int defaultShow) {
        this.defaultShow = defaultShow;
    }

    public final void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public final void setEnName(String enName) {
        this.enName = enName;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setMachineType(MachineType machineType) {
        this.machineType = machineType;
    }

    public final void setModel_layout(String modelLayout) {
        this.modelLayout = modelLayout;
    }

    public final void setMultiModel(boolean multiModel) {
        this.multiModel = multiModel;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setStyle(SkinStyle style) {
        this.style = style;
    }

    public final void setTwName(String twName) {
        this.twName = twName;
    }

    /**
     * The output form is set by JsonUtils.toJson, not by this class, so changing that helper
     * changes how every model prints.
     */
    @Override
    public final String toString() {
        return JsonUtils.toJson(this);
    }

    /**
     * No field carries a JSONField annotation here, unlike RemoteKey and RemoteDevice; fields
     * start as null, 0 or false until set.
     */
    private String id;
    private String name;
    private String enName;
    private String twName;
    private SkinStyle style;
    private String backgroundImgPath;
    private int defaultShow; // 是否缺省显示
    private MachineType machineType; // 电视机，空调等其他类型
    private String modelLayout; // 控件布局json串
    private boolean multiModel; // 是否是多模板
    private ControllerModelType ctrModelType;// 模板类型
    private boolean deleted;
}
