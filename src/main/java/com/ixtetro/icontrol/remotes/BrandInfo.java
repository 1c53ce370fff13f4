/*
 * Holds one brand's contact record as parsed from the brand asset JSON by BrandRegistry: name,
 * number, company, service email, hotline, website and the wechart value. Each field has a plain
 * getter and setter, nothing is validated, and any field is null when the JSON lacks it.
 */
package com.ixtetro.icontrol.remotes;

import com.ixtetro.IJsonable;

public class BrandInfo implements IJsonable {

    /**
     * 品牌名称
     */
    private String brandName;

    /**
     * 品牌号
     */
    private String brandNumber;

    /**
     * 品牌号对应的公司名称
     */
    private String companyName;

    /**
     * 品牌对应的客服邮箱
     */
    private String email;

    /**
     * 品牌对应的客服热线
     */
    private String phoneNumber;

    /**
     * 品牌对应公司官网
     */
    private String website;

    /**
     * 品牌微信
     */
    private String wechart;

    /**
     * fastjson derives property names from these underscore accessor names, so JSON keys such as
     * brand_name, brand_number, company_name and phone_number map to them; renaming an accessor
     * changes the key it is written under.
     */
    public String getBrand_name() {
        return this.brandName;
    }

    public String getBrand_number() {
        return this.brandNumber;
    }

    public String getCompany_name() {
        return this.companyName;
    }

    public String getEmail() {
        return this.email;
    }

    public String getPhone_number() {
        return this.phoneNumber;
    }

    public String getWebsite() {
        return this.website;
    }

    public String getWechart() {
        return this.wechart;
    }

    public void setBrand_name(String brandName) {
        this.brandName = brandName;
    }

    public void setBrand_number(String brandNumber) {
        this.brandNumber = brandNumber;
    }

    public void setCompany_name(String companyName) {
        this.companyName = companyName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone_number(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setWechart(String wechart) {
        this.wechart = wechart;
    }
}
