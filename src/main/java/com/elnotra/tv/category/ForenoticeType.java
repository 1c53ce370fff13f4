/*
 * Lists the forecast categories, each with a fixed integer code; fromCode maps a code back to its
 * constant, and toString gives the localized label shown to the user.
 */
package com.elnotra.tv.category;

import android.content.Context;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;

/**
 * 电视节目预告种类，每种带有对应的编号
 */
public enum ForenoticeType {
    Favorite(0),
    Recommend(1),
    Search(2),
    Amuse(56),
    News(76),
    Sports(57),
    Kids(60),

    Teleplay(92),
    Movie(93);

    int code;

    ForenoticeType(int code) {
        this.code = code;
    }

    /**
     * Scans every constant in declaration order; fromCode(57) gives Sports, while a code no
     * constant carries, such as 3, gives null, so callers must handle null.
     */
    public static ForenoticeType fromCode(int code) {
        for (ForenoticeType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return null;
    }

    public final int getCode() {
        return code;
    }

    @Override
    public final String toString() {
        // Labels come from the application context's resources, so they follow the current locale
        // and need that context to be available.
        final Context context = IControlApplication.getAppContext();
        switch (this) {
            case Favorite:
                return context.getString(R.string.epg_favorite);
            case Recommend:
                return context.getString(R.string.epg_recommend);
            case Search:
                return context.getString(R.string.layout_search_remote_search);
            case Amuse:
                return context.getString(R.string.TvShowBroadsideMenu_Amuse);
            case News:
                return context.getString(R.string.TvShowBroadsideMenu_News);
            case Kids:
                return context.getString(R.string.TvShowBroadsideMenu_Kids);
            case Sports:
                return context.getString(R.string.TvShowBroadsideMenu_Sports);
            case Teleplay:
                return context.getString(R.string.TvShowBroadsideMenu_Teleplay);
            case Movie:
                return context.getString(R.string.TvShowBroadsideMenu_Movie);
            // Every constant has its own case, so this branch is only reached if a constant is
            // added without one.
            default:
                return context.getString(R.string.TvShowBroadsideMenu_Other);
        }
    }
}
