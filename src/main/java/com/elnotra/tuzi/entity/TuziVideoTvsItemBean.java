/*
 * JSON-mapped entry of an episode list, holding only string fields: category, cover, id, mins,
 * name, num and source. Only getName changes its value, by passing it through
 * MiscUtils.normalizeUtf8. Unlike TuziVideoItemBean, getCover returns the stored string with no
 * suffix.
 */
package com.elnotra.tuzi.entity;

import com.elnotra.util.MiscUtils;
import com.ixtetro.IJsonable;

public class TuziVideoTvsItemBean implements IJsonable {
    String category;
    String cover;
    String id;
    String mins;
    String name;
    String num;
    String source;

    public String getCategory() {
        return this.category;
    }

    public String getCover() {
        return this.cover;
    }

    public String getId() {
        return this.id;
    }

    public String getMins() {
        return this.mins;
    }

    public String getName() {
        return MiscUtils.normalizeUtf8(this.name);
    }

    public String getNum() {
        return this.num;
    }

    public String getSource() {
        return this.source;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMins(String mins) {
        this.mins = mins;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
