/*
 * Static tables indexed by enum ordinal, in which USB_IXTETRO maps to 1, temp_down to 1 and
 * temp_up to 2.
 */
package com.ixtetro.icontrol;

import com.elnotra.dev.DeviceType;
import com.ixtetro.icontrol.entity.remote.KeyType;

// Maps enum ordinals to the case numbers used by switch statements over these enums
final class DiySwitchMapHolder {

    static final int[] deviceTypeMap = new int[DeviceType.values().length];
    static final int[] keyTypeMap;

    static {
        // Each store sits in its own try, so a constant missing from the enum at run time leaves
        // its slot at 0 instead of failing class initialization; every unlisted ordinal also stays
        // 0.
        try {
            deviceTypeMap[DeviceType.USB_IXTETRO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        keyTypeMap = new int[KeyType.values().length];
        try {
            keyTypeMap[KeyType.temp_down.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            keyTypeMap[KeyType.temp_up.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
