/*
 * Describes one notice, mapped to JSON through fastjson field names, and adds two tests that
 * decide whether a notice applies: one against a language and one against an app package name.
 * Both tests read plain string fields, langue and package_names, and neither keeps a parsed form,
 * so each call uses the field's current value. The rest of the class is private fields with
 * getters and setters that only read or store them.
 */
package com.ixtetro.icontrol.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

import java.util.Date;

public class Notice implements IJsonable {

    @JSONField(name = "id")
    private int id;

    @JSONField(name = "notice_number")
    private String notice_number;

    @JSONField(name = "name")
    private String name;

    @JSONField(name = "name_en")
    private String name_en;

    @JSONField(name = "detail")
    private String detail;

    @JSONField(name = "detail_en")
    private String detail_en;

    @JSONField(name = "langue")
    private String langue;

    @JSONField(name = "link")
    private String link;

    @JSONField(name = "link_en")
    private String link_en;

    /**
     * The getter and setter hand the same byte array reference in and out, so changes made to that
     * array on either side are seen by the notice.
     */
    @JSONField(name = "img")
    private byte[] img;

    @JSONField(name = "begin_time")
    private Date begin_time;

    @JSONField(name = "end_time")
    private Date end_time;

    @JSONField(name = "remarks")
    private String remarks;

    @JSONField(name = "package_names")
    private String package_names;
    
    /**
     * Stays false when the key is missing from the JSON.
     */
    @JSONField(name = "deleted")
    private boolean deleted;

    public Date getBegin_time() {
        return begin_time;
    }

    public String getDetail() {
        return detail;
    }
    
    public String getDetail_en() {
    	return detail_en;
    }

    public Date getEnd_time() {
        return end_time;
    }

    public int getId() {
        return id;
    }

    public byte[] getImg() {
        return img;
    }

    public String getLangue() {
        return langue;
    }

    public String getLink() {
        return link;
    }

    public String getLink_en() {
    	return link_en;
    }
    
    public String getName() {
        return name;
    }

    public String getName_en() {
    	return name_en;
    }

    public String getNotice_number() {
        return notice_number;
    }

    public String getPackage_names() {
    	return package_names;
    }
    
    public String getRemarks() {
        return remarks;
    }

    public boolean isDeleted() {
        return deleted;
    }

    /**
     * Turns the language's code into text and looks for it anywhere inside langue, so a langue of
     * "1,2" matches codes 1 and 2. This is a plain substring test with no splitting on separators.
     * A null langue never matches.
     */
    public boolean matchLangue(Language language) {
        return langue != null && langue.contains("" + language.getCode());
    }

    /**
     * 判断是否与指定包名匹配
     */
    public boolean matchPackageName(String pkgName) {
    	// A null argument, a null field or an empty field all give no match before any splitting
    	// is done.
    	if (pkgName == null || package_names == null || "".equals(package_names)) {
    		return false;
    	}
    	
    	String[] packagenames = package_names.split(",");
    	
    	if (packagenames == null || packagenames.length <= 0) {
    		return false;
    	}
    	
    	// Entries are compared exactly and case-sensitively, with no trimming. Empty entries such
    	// as the middle one in "a,,b" are skipped, so "b" still matches there. With package_names
    	// "a, b", the argument "b" finds no match because the stored entry is " b".
    	for (int i = 0; i < packagenames.length; i ++) {
    		String packagename = packagenames[i];
    		if (packagename == null || "".equals(packagename)) {
    			continue;
    		}
    		if (pkgName.equals(packagename)) {
    			return true;
    		}
    	}
    	
    	return false;
    }
    
    public void setBegin_time(Date begin_time) {
        this.begin_time = begin_time;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setDetail_en(String detail_en) {
    	this.detail_en = detail_en;
    }

    public void setEnd_time(Date end_time) {
        this.end_time = end_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImg(byte[] img) {
        this.img = img;
    }

    public void setLangue(String langue) {
        this.langue = langue;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLink_en(String link_en) {
    	this.link_en = link_en;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setName_en(String name_en) {
    	this.name_en = name_en;
    }

    public void setNotice_number(String notice_number) {
        this.notice_number = notice_number;
    }

    public void setPackage_names(String package_names) {
    	this.package_names = package_names;
    }
    
    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
