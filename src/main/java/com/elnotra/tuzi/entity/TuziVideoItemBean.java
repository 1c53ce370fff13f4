/*
 * JSON-mapped video entry whose fields are all strings. It covers people (actor, director,
 * starring), cover, description, counts and identifiers such as vid and source. Three getters
 * shape their value; the rest return the stored string. getName and getDesc pass the text through
 * MiscUtils.normalizeUtf8, and getCover may append a size suffix. Setters store their argument
 * unchanged.
 */
package com.elnotra.tuzi.entity;

import com.elnotra.util.MiscUtils;
import com.ixtetro.IJsonable;

public class TuziVideoItemBean implements IJsonable {
    String actor;
    String category;
    String cover;
    String desc;
    String director;
    String isend;
    String mins;
    String name;
    String nutime;
    String source;
    String starring;
    String tnum;
    String unum;
    String vid;

    public String getActor() {
        return this.actor;
    }

    public String getCategory() {
        return this.category;
    }

    // Covers whose URL does not end in a digit get the "!179X256" suffix.
    public String getCover() {
        // A null or empty cover is returned as is, which also keeps charAt from being called on an
        // empty string.
        if (this.cover == null || this.cover.length() <= 0) {
            return this.cover;
        }
        // Only the last character decides. For example, "cover.jpg" ends in 'g' and gets the
        // suffix, while "cover123" ends in '3' and is returned unchanged.
        char last = this.cover.charAt(this.cover.length() - 1);
        if (last < '0' || last > '9') {
            // The suffix itself ends in the digit '6', so storing a getCover result back through
            // setCover gives it back unchanged instead of adding a second suffix.
            return this.cover + "!179X256";
        }
        return this.cover;
    }

    public String getDesc() {
        return MiscUtils.normalizeUtf8(this.desc);
    }

    public String getDirector() {
        return this.director;
    }

    public String getIsend() {
        return this.isend;
    }

    public String getMins() {
        return this.mins;
    }

    public String getName() {
        return MiscUtils.normalizeUtf8(this.name);
    }

    public String getNutime() {
        return this.nutime;
    }

    public String getSource() {
        return this.source;
    }

    public String getStarring() {
        return this.starring;
    }

    public String getTnum() {
        return this.tnum;
    }

    public String getUnum() {
        return this.unum;
    }

    public String getVid() {
        return this.vid;
    }

    public void setActor(String actor) {
        this.actor = actor;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public void setIsend(String isend) {
        this.isend = isend;
    }

    public void setMins(String mins) {
        this.mins = mins;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNutime(String nutime) {
        this.nutime = nutime;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStarring(String starring) {
        this.starring = starring;
    }

    public void setTnum(String tnum) {
        this.tnum = tnum;
    }

    public void setUnum(String unum) {
        this.unum = unum;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }
}
