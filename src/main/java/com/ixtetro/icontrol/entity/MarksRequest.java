package com.ixtetro.icontrol.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

import java.util.List;

/**
 * Marks匹配遥控器请求对象.
 *
 */
public final class MarksRequest implements IJsonable {

    /**
     * Carries a single brand_number, unlike MatchRequest and RemoteSearchQuery, which send
     * brand_numbers as a list.
     */
    @JSONField(name = "marks")
	List<MarkInfo> marks;

    @JSONField(name = "user_id")
    String userId;

    @JSONField(name = "brand_number")
    String brandNumber;

    @JSONField(name = "langue")
    int langue;

    @JSONField(name = "machineType")
    int machineType;

    /**
     * Copy itself.
     *
     * @return Copy object.
     */
    public MarksRequest copy() {

        // Shallow copy: both requests share the same marks list and MarkInfo objects, so a change
        // through either request shows in both.
        MarksRequest request = new MarksRequest();
        request.setLangue(langue);
        request.setUser_id(userId);
        request.setBrand_number(brandNumber);
        request.setMachineType(machineType);
        request.setMarks(marks);
        
	    return request;
    }

    /* Getter & Setter. */

    /**
     * Getter method for property <tt>brandNumber</tt>.
     *
     * @return property value of brandNumber
     */
    public String getBrand_number() {
        return brandNumber;
    }

    /**
     * Getter method for property <tt>langue</tt>.
     *
     * @return property value of langue
     */
    public int getLangue() {
        return langue;
    }

    /**
     * Getter method for property <tt>machineType</tt>.
     *
     * @return property value of machineType
     */
    public int getMachineType() {
        return machineType;
    }

    /**
     * Getter method for property <tt>marks</tt>.
     *
     * @return property value of marks
     */
    public List<MarkInfo> getMarks() {
        return marks;
    }

    /**
     * Getter method for property <tt>userId</tt>.
     *
     * @return property value of userId
     */
    public String getUser_id() {
        return userId;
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
     * Setter method for property <tt>langue</tt>.
     *
     * @param langue value to be assigned to property langue
     */
    public void setLangue(int langue) {
        this.langue = langue;
    }

    /**
     * Setter method for property <tt>machineType</tt>.
     *
     * @param machineType value to be assigned to property machineType
     */
    public void setMachineType(int machineType) {
        this.machineType = machineType;
    }

    /**
     * Setter method for property <tt>marks</tt>.
     *
     * @param marks value to be assigned to property marks
     */
    public void setMarks(List<MarkInfo> marks) {
        this.marks = marks;
    }

    /**
     * Setter method for property <tt>userId</tt>.
     *
     * @param userId value to be assigned to property userId
     */
    public void setUser_id(String userId) {
        this.userId = userId;
    }
}
