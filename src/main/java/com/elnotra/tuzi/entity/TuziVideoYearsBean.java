/*
 * JSON-mapped year option pairing a year value with a display name; only the name is passed
 * through MiscUtils.normalizeUtf8.
 */
package com.elnotra.tuzi.entity;

import com.elnotra.util.MiscUtils;
import com.ixtetro.IJsonable;

public class TuziVideoYearsBean implements IJsonable {
    public String name;
    public String year;

    public String getName() {
        return MiscUtils.normalizeUtf8(this.name);
    }

    public String getYear() {
        return this.year;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
