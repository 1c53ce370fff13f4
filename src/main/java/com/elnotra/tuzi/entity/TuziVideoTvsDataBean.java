/*
 * JSON-mapped page of TuziVideoTvsItemBean entries with its paging figures. total, pages, pageSize
 * and page are strings that callers must parse. The list getter returns the stored list itself.
 */
package com.elnotra.tuzi.entity;

import com.ixtetro.IJsonable;

import java.util.List;

public class TuziVideoTvsDataBean implements IJsonable {
    String total;
    String pages;
    String pageSize;
    String page;
    List<TuziVideoTvsItemBean> list;

    public List<TuziVideoTvsItemBean> getList() {
        return this.list;
    }

    public String getPage() {
        return this.page;
    }

    public String getPageSize() {
        return this.pageSize;
    }

    public String getPages() {
        return this.pages;
    }

    public String getTotal() {
        return this.total;
    }

    public void setList(List<TuziVideoTvsItemBean> list) {
        this.list = list;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setPages(String pages) {
        this.pages = pages;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
