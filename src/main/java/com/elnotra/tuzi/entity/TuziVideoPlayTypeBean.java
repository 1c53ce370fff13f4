/*
 * JSON-mapped play-type option pairing a playtype value with a display name; only the name is
 * passed through MiscUtils.normalizeUtf8.
 */
package com.elnotra.tuzi.entity;

import com.elnotra.util.MiscUtils;
import com.ixtetro.IJsonable;

public class TuziVideoPlayTypeBean implements IJsonable {
    public String name;
    public String playtype;

    public String getName() {
        return MiscUtils.normalizeUtf8(this.name);
    }

    public String getPlaytype() {
        return this.playtype;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlaytype(String playtype) {
        this.playtype = playtype;
    }
}
