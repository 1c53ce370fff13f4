/*
 * JSON model of one repeating on/off schedule, mapped by fastjson to the keys enable, on_time,
 * off_time and repeat through the annotations on its fields. The accessors use snake_case names
 * such as getOn_time and setOff_time, while the fields are camelCase; the field annotations still
 * fix the JSON keys. Times are Date values and repeat is a plain int, both stored without checks.
 */
package com.ixtetro.wifi.plug;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

import java.util.Date;

public final class PeriodicTask implements IJsonable {

    @JSONField(name = "enable")
    boolean enable;

    @JSONField(name = "off_time")
    Date offTime;

    @JSONField(name = "on_time")
    Date onTime;

    @JSONField(name = "repeat")
    int repeat;

    public final Date getOff_time() {
        return offTime;
    }

    public final Date getOn_time() {
        return onTime;
    }

    public final int getRepeat() {
        return repeat;
    }

    public final boolean isEnable() {
        return enable;
    }

    public final void setEnable(boolean enable) {
        this.enable = enable;
    }

    public final void setOff_time(Date offTime) {
        this.offTime = offTime;
    }

    public final void setOn_time(Date onTime) {
        this.onTime = onTime;
    }

    public final void setRepeat(int repeat) {
        this.repeat = repeat;
    }
}
