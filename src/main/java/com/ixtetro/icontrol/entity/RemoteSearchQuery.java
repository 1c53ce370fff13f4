package com.ixtetro.icontrol.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

import java.util.List;

public final class RemoteSearchQuery implements IJsonable {

    /**
     * Default page size.
     *
     * @return Default page size.
     */
    public static int getPageSizeDefault() {
        // pageSize below starts from this value, so changing it changes the default of every new
        // query.
        return 50;
    }

    /**
     * User id.
     */
    @JSONField(name = "user_id")
    String userId;

    /**
     * Brand numbers.
     */
    @JSONField(name = "brand_numbers")
    List<String> brandNumbers;

    /**
     * Search keyword.
     */
    @JSONField(name = "keyword")
    String keyword;

    /**
     * Page index.
     */
    @JSONField(name = "page_index")
    int pageIndex;

    /**
     * Page size.
     */
    @JSONField(name = "page_size")
    int pageSize = getPageSizeDefault();

    /**
     * Machine type.
     */
    @JSONField(name = "machineType")
    int machineType;

    /**
     * Match type.
     */
    @JSONField(name = "match_type")
    int matchType;

    /**
     * 语言.
     */
    @JSONField(name = "langue")
    int langue;

    /**
     * diy遥控器标志
     */
    @JSONField(name = "match_diy")
    boolean matchDiy;

    /**
     * Copy itself.
     *
     * @return Copy object.
     */
    public RemoteSearchQuery copy() {

        // Shallow copy: the brand list is shared with this query, so changing it through either
        // object affects both.
        RemoteSearchQuery query = new RemoteSearchQuery();
        query.setBrand_numbers(brandNumbers);
        query.setKeyword(keyword);
        query.setLangue(langue);
        query.setMachineType(machineType);
        query.setMatch_diy(matchDiy);
        query.setMatch_type(matchType);
        query.setPage_index(pageIndex);
        query.setPage_size(pageSize);

        return query;
    }

    /* Getter & Setter */

    /**
     * Getter method for property <tt>brandNumbers</tt>.
     *
     * @return property value of brandNumbers
     */
    public List<String> getBrand_numbers() {
        return brandNumbers;
    }

    /**
     * Getter method for property <tt>keyword</tt>.
     *
     * @return property value of keyword
     */
    public String getKeyword() {
        return keyword;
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
     * Getter method for property <tt>matchType</tt>.
     *
     * @return property value of matchType
     */
    public int getMatch_type() {
        return matchType;
    }

    /**
     * Page index.
     *
     * @return Page index.
     */
    public int getPage_index() {
        return pageIndex;
    }

    /**
     * Page size.
     *
     * @return Page size.
     */
    public int getPage_size() {
        return pageSize;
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
     * Getter method for property <tt>matchDiy</tt>.
     *
     * @return property value of matchDiy
     */
    public boolean isMatch_diy() {
        return matchDiy;
    }

    /**
     * Moves to the next page.
     */
    public void nextPage() {
        // Adds one to pageIndex, for example 0 to 1. Page size and filters are kept, and a copy
        // taken earlier keeps the old index.
        pageIndex++;
    }

    /**
     * Setter method for property <tt>brandNumbers</tt>.
     *
     * @param brandNumbers value to be assigned to property brandNumbers
     */
    public void setBrand_numbers(List<String> brandNumbers) {
        this.brandNumbers = brandNumbers;
    }

    /**
     * Setter method for property <tt>keyword</tt>.
     *
     * @param keyword value to be assigned to property keyword
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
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
     * Setter method for property <tt>matchDiy</tt>.
     *
     * @param matchDiy value to be assigned to property matchDiy
     */
    public void setMatch_diy(boolean matchDiy) {
        this.matchDiy = matchDiy;
    }

    /**
     * Setter method for property <tt>matchType</tt>.
     *
     * @param matchType value to be assigned to property matchType
     */
    public void setMatch_type(int matchType) {
        this.matchType = matchType;
    }

    /**
     * Setter method for property <tt>pageIndex</tt>.
     *
     * @param pageIndex value to be assigned to property pageIndex
     */
    public void setPage_index(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * Setter method for property <tt>pageSize</tt>.
     *
     * @param pageSize value to be assigned to property pageSize
     */
    public void setPage_size(int pageSize) {
        this.pageSize = pageSize;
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
