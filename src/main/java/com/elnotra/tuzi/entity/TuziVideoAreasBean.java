/*
 * JSON-mapped area option holding an area value and a display name; only getName passes its value
 * through MiscUtils.normalizeUtf8.
 */
package com.elnotra.tuzi.entity;

import com.elnotra.util.MiscUtils;
import com.ixtetro.IJsonable;

public class TuziVideoAreasBean implements IJsonable {
    public String area;
    public String name;

    public String getArea() {
        return this.area;
    }

    public String getName() {
        return MiscUtils.normalizeUtf8(this.name);
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setName(String name) {
        this.name = name;
    }
}
