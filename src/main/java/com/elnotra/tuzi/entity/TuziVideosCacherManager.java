package com.elnotra.tuzi.entity;

import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.PrefsProvider;
import com.ericaapps.remote.controlbj.R;

/**
 * Keeps the video state the app remembers between runs, as JSON in one preferences file: the
 * chosen big category, what was last played on each box (by host), the episode lists of
 * finished series and the last watched episode of each video.
 */
public class TuziVideosCacherManager {
    private static SharedPreferences prefs;
    private static String prefsName = "cache_tuzivideo_sharedpreference";
    /**
     * The category shown before the user has chosen one.
     */
    private static final String DEFAULT_CATEGORY = "2";

    private static SharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = PrefsProvider.getInstance().getPreferences(prefsName);
        }
        return prefs;
    }

    private static <T> T read(String key, Class<T> type) {
        String json = getPrefs().getString(key, null);
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            return JSON.parseObject(json, type);
        } catch (Exception e) {
            // An entry that no longer parses counts as absent.
            e.printStackTrace();
            return null;
        }
    }

    private static void write(String key, Object value) {
        getPrefs().edit().putString(key, value == null ? null : JSON.toJSONString(value)).commit();
    }

    /**
     * Never null: without a saved choice it is the default category, the films, with their name.
     */
    public static TuziVideoBigCategoryDataBean getLoveCategory() {
        TuziVideoBigCategoryDataBean category = read("love_category", TuziVideoBigCategoryDataBean.class);
        if (category == null) {
            category = new TuziVideoBigCategoryDataBean();
            category.setCategory(DEFAULT_CATEGORY);
            category.setName(IControlApplication.getAppContext().getString(R.string.TvShowBroadsideMenu_Movie));
        }
        return category;
    }

    public static void saveLoveCategory(TuziVideoBigCategoryDataBean category) {
        write("love_category", category);
    }

    public static TuziVideoTvControlCacher getTvControlCacher(String host) {
        return read("tvcontrol_" + host, TuziVideoTvControlCacher.class);
    }

    public static void saveTvControlCacher(String host, TuziVideoTvControlCacher cacher) {
        write("tvcontrol_" + host, cacher);
    }

    public static TuziVideoTvsBean getTvs(String vid) {
        return read("tvs_" + vid, TuziVideoTvsBean.class);
    }

    public static void saveTvs(String vid, TuziVideoTvsBean tvs) {
        write("tvs_" + vid, tvs);
    }

    /**
     * The num of the episode last watched, or null when none was.
     */
    public static String getWatchHistory(String vid) {
        return getPrefs().getString("history_" + vid, null);
    }

    public static void saveWatchHistory(String vid, String num) {
        getPrefs().edit().putString("history_" + vid, num).commit();
    }
}
