/*
 * Stores a list of TuziVideoTagBean entries together with a Date. The no-argument constructor
 * leaves both null for a mapper to fill. The list getter returns the stored list itself.
 */
package com.elnotra.tuzi.entity;

import com.ixtetro.IJsonable;

import java.util.Date;
import java.util.List;

public class TuziVideosCacher implements IJsonable {
    private List<TuziVideoTagBean> tagbeans;
    private Date time;

    public TuziVideosCacher() {
    }

    public TuziVideosCacher(Date time, List<TuziVideoTagBean> tagbeans) {
        this.time = time;
        this.tagbeans = tagbeans;
    }

    public List<TuziVideoTagBean> getTagbeans() {
        return this.tagbeans;
    }

    public Date getTime() {
        return this.time;
    }

    public void setTagbeans(List<TuziVideoTagBean> tagbeans) {
        this.tagbeans = tagbeans;
    }

    public void setTime(Date time) {
        this.time = time;
    }
}
