/*
 * Constants for a TAG and two SimpleDateFormat patterns, hour-minute and full date-time, shared as
 * single instances.
 */
package com.ixtetro.wifi.plug;

import java.text.SimpleDateFormat;

public interface TimeFormats {
    String TAG = TimeFormats.class.getName();

    SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm");
    SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
}
