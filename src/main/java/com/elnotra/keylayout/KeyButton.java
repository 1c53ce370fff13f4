/*
 * Models one remote button: a code plus either a fixed label and icon, a learned RemoteKey, or
 * candidate KeyTypes that a layout builder narrows with setKeyType. getLabel and getIconRes
 * resolve what to show in priority order: the explicit label or positive iconRes first, then the
 * RemoteKey's type, then the bound keyType, ending at "" or -1. label, iconRes and keyTypes are
 * not private, so same-package code can rewrite a button in place.
 */
package com.elnotra.keylayout;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.util.RemoteUtils;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.KeyType;

public final class KeyButton {

    /**
     * The one type chosen from keyTypes; null until bound, and a non-null value marks the button
     * as taken during binding.
     */
    private KeyType keyType;
    String label;
    /**
     * -1 means no explicit icon; getIconRes treats any value of 0 or below as unset and falls back
     * to a type's drawable.
     */
    int iconRes = -1;
    private int code;
    private RemoteKey key;

    public KeyButton(int code, RemoteKey key) {
        this.code = code;
        this.key = key;
    }

    /**
     * Fixed button with its own text and drawable; keyTypes is null, so no type is ever bound to
     * it.
     */
    public KeyButton(int code, String label, int iconRes) {
        this.code = code;
        this.label = label;
        this.iconRes = iconRes;
        this.keyTypes = null;
    }

    /**
     * Placeholder accepting any of keyTypes; it shows nothing of its own until a type is bound.
     */
    public KeyButton(int code, KeyType[] keyTypes) {
        this.code = code;
        this.keyTypes = keyTypes;
    }

    /**
     * Several types share an image (vol_up, channel_up and d_zoom_up give s_add; back and
     * menu_exit give s_back), and any type not listed, null included, gives -1.
     */
    private static int iconFor(KeyType keyType) {
        return keyType == KeyType.power ? R.drawable.s_power : keyType == KeyType.menu_left ? R.drawable.s_left : keyType == KeyType.menu_right ? R.drawable.s_right : keyType == KeyType.menu_up ? R.drawable.s_up : keyType == KeyType.menu_down ? R.drawable.s_down : keyType == KeyType.menu_ok ? R.drawable.s_ok : (keyType == KeyType.home || keyType == KeyType.menu) ? R.drawable.s_home : keyType == KeyType.back ? R.drawable.s_back : keyType == KeyType.menu_exit ? R.drawable.s_back : keyType == KeyType.pause ? R.drawable.s_pause
                : keyType == KeyType.channel_up ? R.drawable.s_add : keyType == KeyType.look_back ? R.drawable.s_look_back : keyType == KeyType.vol_up ? R.drawable.s_add : keyType == KeyType.channel_down ? R.drawable.s_remove : keyType == KeyType.mute ? R.drawable.s_mute : keyType == KeyType.vol_down ? R.drawable.s_remove : keyType == KeyType.signal ? R.drawable.s_signal
                : keyType == KeyType.setting ? R.drawable.s_setting : keyType == KeyType.zero ? R.drawable.s_0 : keyType == KeyType.one ? R.drawable.s_1 : keyType == KeyType.two ? R.drawable.s_2 : keyType == KeyType.three ? R.drawable.s_3 : keyType == KeyType.four ? R.drawable.s_4 : keyType == KeyType.five ? R.drawable.s_5 : keyType == KeyType.six ? R.drawable.s_6 : keyType == KeyType.seven ? R.drawable.s_7 : keyType == KeyType.eight ? R.drawable.s_8 : keyType == KeyType.nine ? R.drawable.s_9 : keyType == KeyType.digital ? R.drawable.s_switch
                        : keyType == KeyType.shutter_one ? R.drawable.s_shutter_one : keyType == KeyType.shutter_two ? R.drawable.s_shutter_two : keyType == KeyType.d_zoom_up ? R.drawable.s_add : keyType == KeyType.d_zoom_down ? R.drawable.s_remove : keyType == KeyType.power_second ? R.drawable.s_spower : keyType == KeyType.open ? R.drawable.s_open
                                : keyType == KeyType.wind_class ? R.drawable.s_wind_class : keyType == KeyType.head_shaking ? R.drawable.s_head : keyType == KeyType.wind_velocity ? R.drawable.s_wind_vertical : keyType == KeyType.air_time ? R.drawable.s_time : keyType == KeyType.mode ? R.drawable.s_mode : keyType == KeyType.temp_up ? R.drawable.s_temp_add
                                        : keyType == KeyType.wind_amount ? R.drawable.s_wind_velocity : keyType == KeyType.temp_down ? R.drawable.s_temp_down : keyType == KeyType.wind_vertical ? R.drawable.s_wind_vertical : keyType == KeyType.wind_horizontal ? R.drawable.s_wind_horizontal : keyType == KeyType.air_wind_direct ? R.drawable.s_air_wind_direct : keyType == KeyType.previous ? R.drawable.s_previous : keyType == KeyType.top ? R.drawable.s_top : keyType == KeyType.forward ? R.drawable.s_forward : keyType == KeyType.next ? R.drawable.s_next : keyType == KeyType.bottom ? R.drawable.s_bottom : keyType == KeyType.rewind ? R.drawable.s_rewind : -1;
    }

    public KeyType getKeyType() {
        return keyType;
    }

    public void setKeyType(KeyType keyType) {
        this.keyType = keyType;
    }

    public int getCode() {
        return code;
    }

    /**
     * Label precedence: explicit label, then the key (display text or type name), then the bound
     * type's name, otherwise an empty string.
     */
    public String getLabel() {
        String l = "";
        if (label != null) {
            l = label;
        } else {
            if (key != null) {
                switch (key.getKeyType()) {
                    case base_oval:
                    case base_oval_blue:
                    case base_oval_cyan:
                    case base_oval_green:
                    case base_oval_orange:
                    case base_oval_purple:
                    case base_oval_red:
                    case base_oval_yellow:
                    case base_round:
                    case base_square: {
                        // Only base shapes use display text, and only if it holds something
                        // besides whitespace; the text is returned untrimmed, and blank text falls
                        // back to the type name.
                        if (key.getDisplayText() != null && !"".equals(key.getDisplayText().trim())) {
                            l = key.getDisplayText();
                        } else {
                            l = RemoteUtils.getKeyTypeName(key.getKeyType());
                        }
                    }
                    break;
                    default: {
                        l = RemoteUtils.getKeyTypeName(key.getKeyType());
                    }
                    break;

                }
            } else {
                if (keyType != null) {
                    l = RemoteUtils.getKeyTypeName(keyType);
                } else {
                    l = "";
                }
            }
        }
        return l;
    }

    /**
     * Example: a placeholder bound to KeyType.previous has iconRes -1 and no key, so it returns
     * iconFor(previous), which is s_previous.
     */
    public int getIconRes() {
        return iconRes > 0 ? iconRes : key != null ? iconFor(key.getKeyType())
                : keyType != null ? iconFor(keyType)
                : -1;
    }

    public RemoteKey getKey() {
        return key;
    }

    /**
     * Candidate types, tried in array order during binding; null for fixed and key-backed buttons,
     * which is how the builder tells them apart.
     */
    public KeyType[] keyTypes;
}
