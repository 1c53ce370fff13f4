/*
 * Collects the inputs of one paged search: a keyword, page index and size, a language number, a
 * user id and five flags that choose which fields the keyword is matched against. The flags start
 * with brand, machine, serial number and author on and note off. They can be set one by one, all
 * at once through setSearchable, or reduced to brand alone. copy produces an independent instance
 * for a follow-up query, and nextPage advances the page on the instance it is called on.
 */
package com.ixtetro.icontrol.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.annotation.JSONType;
import com.ixtetro.IJsonable;

/**
 * 用于遥控器搜索的搜索条件类，提供品牌、型号、序列号、添加者这几个字段作为搜索条件的绑定选项，默认品牌、型号、序列号、添加者等四项都作为搜索条件。
 */
@JSONType(ignores = {"words"})
public final class SearchParam implements IJsonable {
    @JSONField(name = "keyword")
    String keyword;

    @JSONField(name = "page_index")
    int pageIndex;

    // Starts at 30, the same value getPageSizeDefault returns. The two are separate literals, so
    // changing one leaves the other at 30.
    @JSONField(name = "page_size")
    int pageSize = 30;

    @JSONField(name = "langue")
    int langue;

    @JSONField(name = "user_id")
    String userId;

    @JSONField(name = "brand_searchable")
    boolean brandSearchable = true;

    @JSONField(name = "machine_searchable")
    boolean machineSearchable = true;

    @JSONField(name = "searialnumber_searchable")
    boolean searialnumberSearchable = true;

    // The only search flag that starts off, so a new instance leaves notes out of the search
    // unless it is enabled.
    @JSONField(name = "note_searchable")
    boolean noteSearchable = false;

    @JSONField(name = "author_searchable")
    boolean authorSearchable = true;

    public static int getPageSizeDefault() {
        return 30;
    }

    // Copies all ten fields through the setters. Every field is a primitive or a String, so later
    // changes to the copy, such as nextPage, leave the original as it was.
    public final SearchParam copy() {
        SearchParam param = new SearchParam();
        param.setAuthor_searchable(authorSearchable);
        param.setBrand_searchable(brandSearchable);
        param.setKeyword(keyword);
        param.setLangue(langue);
        param.setMachine_searchable(machineSearchable);
        param.setNote_searchable(noteSearchable);
        param.setPage_index(pageIndex);
        param.setPage_size(pageSize);
        param.setSearialnumber_searchable(searialnumberSearchable);
        param.setUser_id(userId);
        return param;
    }

    public final String getKeyword() {
        return keyword;
    }

    public final int getLangue() {
        return langue;
    }

    public final int getPage_index() {
        return pageIndex;
    }

    public final int getPage_size() {
        return pageSize;
    }

    public final String getUser_id() {
        return userId;
    }

    public final boolean isAuthor_searchable() {
        return authorSearchable;
    }

    public final boolean isBrand_searchable() {
        return brandSearchable;
    }

    public final boolean isMachine_searchable() {
        return machineSearchable;
    }

    public final boolean isNote_searchable() {
        return noteSearchable;
    }

    public final boolean isSearialnumber_searchable() {
        return searialnumberSearchable;
    }

    // Adds one with no upper bound; starting from a page_index of 0, two calls leave it at 2.
    public final void nextPage() {
        pageIndex = pageIndex + 1;
    }

    public final void setAuthor_searchable(boolean author_searchable) {
        authorSearchable = author_searchable;
    }

    public final void setBrand_searchable(boolean brand_searchable) {
        brandSearchable = brand_searchable;
    }

    public final void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public final void setLangue(int langue) {
        this.langue = langue;
    }

    public final void setMachine_searchable(boolean machine_searchable) {
        machineSearchable = machine_searchable;
    }

    public final void setNote_searchable(boolean note_searchable) {
        noteSearchable = note_searchable;
    }

    public final void setOnlyBrandSearchable() {
        brandSearchable = true;
        machineSearchable = false;
        searialnumberSearchable = false;
        authorSearchable = false;
        noteSearchable = false;
    }

    public final void setPage_index(int page_index) {
        pageIndex = page_index;
    }

    public final void setPage_size(int page_size) {
        pageSize = page_size;
    }

    // Each argument overwrites one flag, in the order brand, model into machineSearchable, serial
    // number, note and then author. Callers must pass note before author to match this order.
    public final void setSearchable(boolean brand_searchable, boolean model_searchable,
            boolean serialnum_searchable, boolean note_searchable, boolean author_searchable) {
        brandSearchable = brand_searchable;
        machineSearchable = model_searchable;
        searialnumberSearchable = serialnum_searchable;
        authorSearchable = author_searchable;
        noteSearchable = note_searchable;
    }

    public final void setSearialnumber_searchable(boolean searialnumber_searchable) {
        searialnumberSearchable = searialnumber_searchable;
    }

    public final void setUser_id(String user_id) {
        userId = user_id;
    }
}
