/*
 * JSON-mapped tag option pairing a tag value with a display name; only the name is passed through
 * MiscUtils.normalizeUtf8.
 */
package com.elnotra.tuzi.entity;

import com.elnotra.util.MiscUtils;
import com.ixtetro.IJsonable;

public class TuziVideoBigCategoryTagsBean implements IJsonable {
    public String name;
    public String tag;

    public String getName() {
        return MiscUtils.normalizeUtf8(this.name);
    }

    public String getTag() {
        return this.tag;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
