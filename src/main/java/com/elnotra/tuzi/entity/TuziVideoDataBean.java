/*
 * JSON-mapped payload of one result page. It holds the category counts, the key and ktype values,
 * the page's list of TuziVideoItemBean entries, and paging figures. All fields are
 * package-private, so code elsewhere in the package can also use them directly.
 */
package com.elnotra.tuzi.entity;

import com.ixtetro.IJsonable;

import java.util.ArrayList;

public class TuziVideoDataBean implements IJsonable {
    TuziVideoCategoryBean category;
    String key;
    String ktype;
    ArrayList<TuziVideoItemBean> list;
    /**
     * page, pageSize, pages and total are kept as strings, so a caller must parse them before
     * comparing or paging.
     */
    String page;
    String pageSize;
    String pages;
    String total;

    public TuziVideoCategoryBean getCategory() {
        return this.category;
    }

    public String getKey() {
        return this.key;
    }

    public String getKtype() {
        return this.ktype;
    }

    /**
     * Returns the stored list itself, or null if the response had none.
     */
    public ArrayList<TuziVideoItemBean> getList() {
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

    public void setCategory(TuziVideoCategoryBean category) {
        this.category = category;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setKtype(String ktype) {
        this.ktype = ktype;
    }

    public void setList(ArrayList<TuziVideoItemBean> list) {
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
