/*
 * JSON-mapped description of one big category: its sid and category values, a display name, and
 * four lists of filter options (areas, playtype, tags, years), each its own bean type. The fields
 * are public, so a mapper or caller can fill them without the setters. Only getName adjusts its
 * value, by passing it through MiscUtils.normalizeUtf8.
 */
package com.elnotra.tuzi.entity;

import com.elnotra.util.MiscUtils;
import com.ixtetro.IJsonable;

import java.util.ArrayList;

public class TuziVideoBigCategoryDataBean implements IJsonable {
    public ArrayList<TuziVideoAreasBean> areas;
    public String category;
    public String name;
    public ArrayList<TuziVideoPlayTypeBean> playtype;
    public String sid;
    public ArrayList<TuziVideoBigCategoryTagsBean> tags;
    public ArrayList<TuziVideoYearsBean> years;

    /**
     * The list getters return the stored list itself, so a caller changing it changes this bean.
     */
    public ArrayList<TuziVideoAreasBean> getAreas() {
        return this.areas;
    }

    public String getCategory() {
        return this.category;
    }

    /**
     * May return whatever normalizeUtf8 returns for a null name if no name was set.
     */
    public String getName() {
        return MiscUtils.normalizeUtf8(this.name);
    }

    public ArrayList<TuziVideoPlayTypeBean> getPlaytype() {
        return this.playtype;
    }

    public String getSid() {
        return this.sid;
    }

    public ArrayList<TuziVideoBigCategoryTagsBean> getTags() {
        return this.tags;
    }

    public ArrayList<TuziVideoYearsBean> getYears() {
        return this.years;
    }

    public void setAreas(ArrayList<TuziVideoAreasBean> areas) {
        this.areas = areas;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlaytype(ArrayList<TuziVideoPlayTypeBean> playtype) {
        this.playtype = playtype;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setTags(ArrayList<TuziVideoBigCategoryTagsBean> tags) {
        this.tags = tags;
    }

    public void setYears(ArrayList<TuziVideoYearsBean> years) {
        this.years = years;
    }
}
