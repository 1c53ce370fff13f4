/*
 * Keeps a search-keyword history as one string in SharedPreferences, most recent first, with no
 * duplicates.
 */
package com.elnotra.tuzi.entity;

import android.content.SharedPreferences;

import com.elnotra.util.PrefsProvider;

public class TuziSearchCacherManager {
    /**
     * Loaded lazily from PrefsProvider by whichever static method runs first, and shared by all of
     * them.
     */
    private static SharedPreferences prefs;
    /**
     * Used both as the preferences file name and as the key of the single stored string.
     */
    private static String prefsName = "cache_tuzisearch_sharedpreference";

    // History is stored as comma-terminated keywords, most recent first.
    public static void addSearch(String keyword) {
        String value;
        if (prefs == null) {
            prefs = PrefsProvider.getInstance().getPreferences(prefsName);
        }
        String history = getHistory();
        StringBuilder builder = new StringBuilder(history);
        // Prefixing a comma lets the first entry match as well. Example: with history "a,b," and
        // keyword "b", ",a,b," contains ",b," at index 2. delete(2, 4) on "a,b," leaves "a,", and
        // inserting "b," gives "b,a,". For keyword "a" the index is 0, giving "b," and then "a,b,"
        // again.
        if (("," + history).contains("," + keyword + ",")) {
            String keywordstr = keyword + ",";
            // The match index in the comma-prefixed string points at the preceding comma, which is
            // exactly where the keyword starts in the unprefixed history.
            int start = ("," + history).indexOf("," + keyword + ",");
            int end = keywordstr.length() + start;
            builder.delete(start, end);
            builder.insert(0, keyword + ",");
            value = builder.toString();
            prefs.edit().putString(prefsName, value).commit();
            return;
        }
        // A new keyword is prepended; the history grows by one entry for each distinct keyword.
        builder.insert(0, keyword + ",");
        value = builder.toString();
        prefs.edit().putString(prefsName, value).commit();
    }

    public static void clear() {
        // clear always fetches the preferences again, even if they are already loaded.
        prefs = PrefsProvider.getInstance().getPreferences(prefsName);
        prefs.edit().putString(prefsName, "").commit();
    }

    public static String getHistory() {
        if (prefs == null) {
            prefs = PrefsProvider.getInstance().getPreferences(prefsName);
        }
        // Returns the empty string when nothing has been stored yet.
        return prefs.getString(prefsName, "");
    }
}
