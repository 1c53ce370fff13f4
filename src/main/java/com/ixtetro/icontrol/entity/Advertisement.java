/*
 * Holds one advertisement record as a plain data object that fastjson maps to and from JSON. Every
 * field carries a @JSONField name equal to its own name. Each field has a matching getter and
 * setter that only reads or stores it, with no checks or derived values. Text fields come in
 * pairs, one plain and one with an _en suffix, for name, detail, image URL and link. The fields
 * are package-private, so classes in the same package can also read and write them directly
 * without the accessors.
 */
package com.ixtetro.icontrol.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.annotation.JSONType;
import com.ixtetro.IJsonable;

import java.util.Date;

/**
 * Fixes the order of these nine keys in serialized output; the other eight fields are not named in
 * this list.
 */
@JSONType(orders = { "id", "name", "name_en", "type", "level", "begin", "end", "img_url", "img_url_en" })
public class Advertisement implements IJsonable {

    @JSONField(name = "id")
    String id;

    @JSONField(name = "name")
    String name;

    @JSONField(name = "name_en")
    String name_en;

    // begin and end are kept as independent Date values; nothing in this class checks that begin
    // comes before end or that either one is set.
    @JSONField(name = "begin")
    Date begin;

    @JSONField(name = "end")
    Date end;

    // type and level are primitive ints, so they stay at 0 when their keys are absent from the
    // incoming JSON.
    @JSONField(name = "type")
    int type;

    @JSONField(name = "level")
    int level;

    @JSONField(name = "detail")
    String detail;

    @JSONField(name = "detail_en")
    String detail_en;

    @JSONField(name = "img_url")
    String img_url;

    @JSONField(name = "img_url_en")
    String img_url_en;

    @JSONField(name = "link")
    String link;

    @JSONField(name = "link_en")
    String link_en;

    @JSONField(name = "lang")
    String lang;

    @JSONField(name = "remarks")
    String remarks;

    // Stays false when the key is missing; the getter uses the boolean isX form, so it is
    // isDeleted rather than getDeleted.
    @JSONField(name = "deleted")
    boolean deleted;

    @JSONField(name = "pkg_names")
    String pkg_names;

    public Date getBegin() {
        return begin;
    }

    public String getDetail() {
        return detail;
    }

    public String getDetail_en() {
        return detail_en;
    }

    public Date getEnd() {
        return end;
    }

    public String getId() {
        return id;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getImg_url_en() {
        return img_url_en;
    }

    public String getLang() {
        return lang;
    }

    public int getLevel() {
        return level;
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

    public String getPkg_names() {
        return pkg_names;
    }

    public String getRemarks() {
        return remarks;
    }

    public int getType() {
        return type;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setBegin(Date begin) {
        this.begin = begin;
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

    public void setEnd(Date end) {
        this.end = end;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setImg_url_en(String img_url_en) {
        this.img_url_en = img_url_en;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setLevel(int level) {
        this.level = level;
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

    public void setPkg_names(String pkg_names) {
        this.pkg_names = pkg_names;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setType(int type) {
        this.type = type;
    }
}
