/*
 * Integer codes for the settings a seek bar view can edit; SeekBarChangeHandler compares them
 * against the view's mode.
 */
package com.elnotra.view;

public final class SettingType {
    public static final int SettingSensivity = 1;
    public static final int SettingAmpFactor = 2;
    public static final int SettingVolume = 3;
    public static final int SettingWidgetBgAlpha = 4;

    private static final int[] allTypes = {
            SettingSensivity,
            SettingAmpFactor,
            SettingVolume,
            SettingWidgetBgAlpha,
    };

    protected SettingType() {
    }
}
