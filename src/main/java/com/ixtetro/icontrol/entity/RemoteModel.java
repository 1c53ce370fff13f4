package com.ixtetro.icontrol.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

/**
 * <p/>
 * 品牌与遥控器信息.
 * </p>
 */
public final class RemoteModel implements IJsonable {

    /**
     * 主键.
     */
    @JSONField(name = "id")
    private int id;

    /**
     * 品牌编号.
     */
    @JSONField(name = "brand_number")
    private String brandNumber;

    /**
     * type.
     */
    @JSONField(name = "machine_type")
    private int machineType;

    /**
     * location id.
     */
    @JSONField(name = "location_id")
    private int locationId;

    /**
     * 型号.
     */
    @JSONField(name = "model")
    private String model;

    /* Getter & Setter. */

    /**
     * Getter method for property <tt>brandNumber</tt>.
     *
     * @return property value of brandNumber
     */
    public String getBrand_number() {
        // Accessor names use the JSON key spelling, such as brand_number, location_id and
        // machine_type, rather than the field names.
        return brandNumber;
    }

    /**
     * 主键.
     *
     * @return 主键
     */
    public int getId() {
        // Stays 0 until set, because the field is a primitive.
        return id;
    }

    /**
     * Getter method for property <tt>locationId</tt>.
     *
     * @return property value of locationId
     */
    public int getLocation_id() {
        return locationId;
    }

    /**
     * Getter method for property <tt>machineType</tt>.
     *
     * @return property value of machineType
     */
    public int getMachine_type() {
        return machineType;
    }

    /**
     * Getter method for property <tt>model</tt>.
     *
     * @return property value of model
     */
    public String getModel() {
        return model;
    }

    /**
     * Setter method for property <tt>brandNumber</tt>.
     *
     * @param brandNumber value to be assigned to property brandNumber
     */
    public void setBrand_number(String brandNumber) {
        this.brandNumber = brandNumber;
    }

    /**
     * Sets id.
     *
     * @param id the id
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * Setter method for property <tt>locationId</tt>.
     *
     * @param locationId value to be assigned to property locationId
     */
    public void setLocation_id(int locationId) {
        this.locationId = locationId;
    }

    /**
     * Setter method for property <tt>machineType</tt>.
     *
     * @param machineType value to be assigned to property machineType
     */
    public void setMachine_type(int machineType) {
        this.machineType = machineType;
    }

    /**
     * Setter method for property <tt>model</tt>.
     *
     * @param model value to be assigned to property model
     */
    public void setModel(String model) {
        this.model = model;
    }
}
