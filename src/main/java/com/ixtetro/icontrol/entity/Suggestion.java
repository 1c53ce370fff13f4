package com.ixtetro.icontrol.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

/**
 * 用于建议(意见、反馈)的实体，包括用户ID、建议类型、标题、详细信息（详述部分）、设备型号和应用版本
 */
public final class Suggestion implements IJsonable {
    /**
     * 提交建议的用户ID
     */
    @JSONField(name = "userId")
    private String userId;

    /**
     * 表示建议主题的标题
     */
    @JSONField(name = "tittle")
    private String tittle;

    /**
     * 建议类型
     */
    @JSONField(name = "suggestType")
    private int suggestType;

    /**
     * 对于建议本身的详细描述，建议的主要内容就存放在这里。
     */
    @JSONField(name = "details")
    private String details;
    
    /**
     * 设备型号
     */
    @JSONField(name = "dev")
    private String dev;
    
    /**
     * 应用版本
     */  
    @JSONField(name = "app_version")
    private int appVersion;
    
    /**
     * Public no-argument constructor lets fastjson create instances when parsing. All strings
     * start null and the ints 0.
     */
    public Suggestion() {
    }

    /**
     * 获取应用版本
     */
    public final int getApp_version() {
    	// appVersion is an int sent under the key "app_version"; no version string is kept.
    	return appVersion;
    }	
    
    /**
     * 返回建议的详述部分
     * 
     * @return 建议的详述部分
     */
    public final String getDetails() {
        return details;
    }
    
    /**
     * 获取设备型号
     */
    public final String getDev() {
    	return dev;
    }

    /**
     * @return the suggestType
     */
    public final int getSuggestType() {
        // suggestType is a plain int; no set of allowed values is checked in this class.
        return suggestType;
    }

    /**
     * @return the tittle
     */
    public final String getTittle() {
        // Reads the value sent under the JSON key "tittle", spelled that way in the field
        // annotation.
        return tittle;
    }

    /**
     * @return the userId
     */
    public final String getUserId() {
        return userId;
    }

    /**
     * 设置应用版本
     */
    public final void setApp_version(int app_version) {
    	appVersion = app_version;
    }
    
    /**
     * 设置建议(意见、反馈)的详述部分内容
     * 
     * @param details
     *            详述部分内容
     */
    public final void setDetails(String details) {
        this.details = details;
    }

    /**
     * 设置设备型号
     */
    public final void setDev(String dev) {
    	this.dev = dev;
    }
    
    /**
     * @param suggestType
     *            the suggestType to set
     */
    public final void setSuggestType(int suggestType) {
        this.suggestType = suggestType;
    }

    /**
     * @param tittle
     *            the tittle to set
     */
    public final void setTittle(String tittle) {
        this.tittle = tittle;
    }

    /**
     * @param userId
     *            the userId to set
     */
    public final void setUserId(String userId) {
        this.userId = userId;
    }
}
