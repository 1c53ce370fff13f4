/*
 * Stores one TuziVideoTagBean together with a Date. The no-argument constructor leaves both null
 * for a mapper to fill through the setters.
 */
package com.elnotra.tuzi.entity;

import com.ixtetro.IJsonable;

import java.util.Date;

public class TuziVideoTagCacher implements IJsonable {
    private Date time;
    private TuziVideoTagBean tagbean;

    public TuziVideoTagCacher() {
    }

    public TuziVideoTagCacher(Date time, TuziVideoTagBean tagbean) {
        this.time = time;
        this.tagbean = tagbean;
    }

    public TuziVideoTagBean getTagbean() {
        return this.tagbean;
    }

    public Date getTime() {
        return this.time;
    }

    public void setTagbean(TuziVideoTagBean tagbean) {
        this.tagbean = tagbean;
    }

    public void setTime(Date time) {
        this.time = time;
    }
}
