/*
 * Lookup tables from enum ordinal to small case numbers. USB_IXTETRO maps to 1 in the device-type
 * table, and the two Chinese language constants map to 1 and 2.
 */
package com.ixtetro.icontrol;

import com.elnotra.dev.DeviceType;
import com.ixtetro.icontrol.entity.Language;

final class SwitchMapHolder {
    static final int[] $SwitchMap$com$icontrol$dev$DeviceType = new int[DeviceType.values().length];
    static final int[] $SwitchMap$com$ixtetro$icontrol$entity$Language;

    static {
        // Each entry is guarded by NoSuchFieldError, so a constant missing at run time leaves its
        // slot at 0 and class loading still succeeds.
        try {
            $SwitchMap$com$icontrol$dev$DeviceType[DeviceType.USB_IXTETRO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$ixtetro$icontrol$entity$Language = new int[Language.values().length];
        try {
            $SwitchMap$com$ixtetro$icontrol$entity$Language[Language.SIMPLIFIED_CHINESE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ixtetro$icontrol$entity$Language[Language.TRADITIONAL_CHINESE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }

}
