/*
 * Describes one remote-controlled appliance: machine type, brand, brand number, serial number,
 * remarks and a deleted flag, mapped to JSON names and serializable. copy() and clone() produce a
 * duplicate whose brand gets its own object, equals(RemoteDevice) compares the descriptive fields,
 * and toString prints the plain fields on one line with the brand on a second.
 */
package com.ixtetro.icontrol.entity.remote;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;
import com.ixtetro.icontrol.util.PinyinUtils;

import java.io.Serializable;

public class RemoteDevice implements IJsonable, Serializable, Cloneable {


    private static final long serialVersionUID = -7189453541818003946L;

    /**
     * A present brand is duplicated through Brand.clone() and a null brand stays null; the other
     * fields are Strings, an enum or a boolean and are assigned directly.
     */
    protected final RemoteDevice copy() {

        RemoteDevice duplicate = new RemoteDevice();

        duplicate.setBrand(this.brand == null ? null : this.brand.clone());
        duplicate.setBrand_number(this.brandNumber);
        duplicate.setDeleted(this.deleted);
        duplicate.setId(this.id);
        duplicate.setMachineType(this.machineType);
        duplicate.setRemarks(this.remarks);
        duplicate.setSerialnumber(this.serialnumber);

        return duplicate;
    }

    @Override
    protected Object clone() {
        return copy();
    }

    /**
     * Takes a RemoteDevice parameter, so it overloads Object.equals and is chosen only when the
     * argument's static type is RemoteDevice. id and brand_number take no part; serialnumber and
     * remarks go through PinyinUtils.equalsOrBothEmpty, and the brand test calls equals on
     * this.brand, so the argument and this device's brand must be non-null.
     */
    public boolean equals(RemoteDevice remoteDevice) {
        return ((this.deleted == remoteDevice.deleted)
                && (this.machineType ==remoteDevice.machineType)
                && (PinyinUtils.equalsOrBothEmpty(this.serialnumber, remoteDevice.serialnumber))
                && (PinyinUtils.equalsOrBothEmpty(this.remarks, remoteDevice.remarks))
                && (this.brand.equals(remoteDevice.getBrand()))
        );
    }

    @JSONField(name = "id")
    private String id = "";

    @JSONField(name = "serialnumber")
    private String serialnumber = "";

    @JSONField(name = "remarks")
    private String remarks = "";

    @JSONField(name = "machineType")
    private MachineType machineType;

    @JSONField(name = "brand_number")
    private String brandNumber;

    @JSONField(name = "brand")
    private Brand brand;

    @JSONField(name = "deleted")
    private boolean deleted = false;

    public Brand getBrand() {
        return brand;
    }

    public String getBrand_number() {
        return brandNumber;
    }

    public String getId() {
        return id;
    }

    public MachineType getMachineType() {
        return machineType;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getSerialnumber() {
        return serialnumber;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setBrand(Brand brand) {
        this.brand = brand;
    }

    public void setBrand_number(String brandNumber) {
        this.brandNumber = brandNumber;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMachineType(MachineType machineType) {
        this.machineType = machineType;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSerialnumber(String serialnumber) {
        this.serialnumber = serialnumber;
    }

    @Override
    public String toString() {
        // Example: id "7", machineType tv, serialnumber "A1", empty remarks and deleted false give
        // id=7,machineType=tv,serialnumber=A1,remarks=,deleted=false, then a new line starting
        // with "@@@ brand = ".
        String str = new StringBuilder()
                .append("id=").append(this.id).append(",")
                .append("machineType=").append(this.machineType).append(",")
                .append("serialnumber=").append(this.serialnumber).append(",")
                .append("remarks=").append(this.remarks).append(",")
                .append("deleted=").append(this.deleted)
                .toString();

        StringBuilder sb = new StringBuilder();

        sb.append(str);

        sb.append("\n@@@ ").append("brand").append(" = ");
        sb.append(this.brand == null ? "null" : this.brand.toString());

        return sb.toString();
    }
}
