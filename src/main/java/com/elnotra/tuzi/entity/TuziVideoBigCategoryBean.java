/*
 * JSON-mapped response holding an int status and a list of TuziVideoBigCategoryDataBean entries;
 * both fields are public and can also be set directly.
 */
package com.elnotra.tuzi.entity;

import com.ixtetro.IJsonable;

import java.util.ArrayList;

public class TuziVideoBigCategoryBean implements IJsonable {
    public ArrayList<TuziVideoBigCategoryDataBean> data;
    public int status;

    public ArrayList<TuziVideoBigCategoryDataBean> getData() {
        return this.data;
    }

    public int getStatus() {
        return this.status;
    }

    public void setData(ArrayList<TuziVideoBigCategoryDataBean> data) {
        this.data = data;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
