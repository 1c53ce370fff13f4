/*
 * Pairs one category tag with the video response fetched for it. Equality depends only on the tag.
 */
package com.elnotra.tuzi.entity;

import com.ixtetro.IJsonable;

public class TuziVideoTagBean implements IJsonable {
    private TuziVideoBean bean;
    private TuziVideoBigCategoryTagsBean tag;

    public TuziVideoTagBean() {
    }

    public TuziVideoTagBean(TuziVideoBigCategoryTagsBean tag, TuziVideoBean bean) {
        this.tag = tag;
        this.bean = bean;
    }

    @Override
    public boolean equals(Object o) {
        // The tags are compared with ==, so two beans are equal only when they hold the very same
        // tag object, or both hold null; the video bean is not compared.
        return o instanceof TuziVideoTagBean ? ((TuziVideoTagBean) o).getTag() == getTag() : false;
    }

    public TuziVideoBean getBean() {
        return this.bean;
    }

    public TuziVideoBigCategoryTagsBean getTag() {
        return this.tag;
    }

    public void setBean(TuziVideoBean bean) {
        this.bean = bean;
    }

    public void setTag(TuziVideoBigCategoryTagsBean tag) {
        this.tag = tag;
    }
}
