/*
 * Lists the built-in skins, each with an int code, a localized label and an image URL passed
 * through BaseService.serverUrl. Labels are read from string resources when the enum class
 * initializes. The application context must therefore exist before SkinType is first used, and the
 * labels keep the locale of that moment.
 */
package com.elnotra.ott;

import com.ixtetro.icontrol.net.BaseService;
import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;

public enum SkinType {
    IXTETRO_BACKGROUND(0, IControlApplication.getAppContext().getString(R.string.skin_ykjl), BaseService.serverUrl("http://203.0.113.10/skinshop/default/skin_default.jpg")),
    WATER_COLOR(1, IControlApplication.getAppContext().getString(R.string.skin_scsj), BaseService.serverUrl("http://203.0.113.10/skinshop/skinlogo/2.jpg")),
    EUROPE_LANDSCAPE(2, IControlApplication.getAppContext().getString(R.string.skin_ozfj), BaseService.serverUrl("http://203.0.113.10/skinshop/eulogo/1.jpg"));

    private int code;
    private String label;
    private String url;

    private SkinType(int code, String label, String url) {
        this.code = 0;
        this.label = "";
        this.url = "";
        this.code = code;
        this.label = label;
        this.url = url;
    }

    /**
     * Searches the constants one by one by code. An unknown code, such as 5, falls back to
     * IXTETRO_BACKGROUND instead of returning null.
     */
    public static SkinType fromCode(int code) {
        SkinType[] types = values();
        int length = types.length;

        for (int i = 0; i < length; ++i) {
            SkinType type = types[i];
            if (type.code == code) {
                return type;
            }
        }

        return IXTETRO_BACKGROUND;
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getUrl() {
        return this.url;
    }

    public final int getCode() {
        return this.code;
    }
}
