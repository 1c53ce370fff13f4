package com.elnotra.tuzi.impl;

import android.content.Context;

import com.ixtetro.icontrol.net.BaseService;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Client of the video catalogue service, on the OTT cloud host (203.0.113.10, like the skin shop
 * and the app store): GET tuzi/categories, list, suggest, playurl, search and tvs, each answering
 * JSON in the shape of the tuzi.entity beans (playurl: tvid, source, num). Every call blocks and
 * returns the answer as it came (TuziUtils parses it); a failed request throws, so callers must
 * run it off the UI thread and catch.
 */
public class TuziVideoApi {
    private static final String BASE_URL = "http://203.0.113.10/tuzi/";
    private static final int TIMEOUT = 15000;

    /**
     * Big categories with their tags, areas, years and play types.
     */
    public static String getCategories(Context context) throws IOException {
        return request("categories", null);
    }

    /**
     * One page of the videos of a category; tag narrows it to one tag of the category.
     */
    public static String listVideos(String category, int page, int pageSize, String tag, Context context) throws IOException {
        return request("list", "category=" + encode(category) + "&tag=" + encode(tag) + "&page=" + page + "&pagesize=" + pageSize);
    }

    public static String searchSuggest(String keyword, Context context) throws IOException {
        return request("suggest", "keyword=" + encode(keyword));
    }

    /**
     * Where to play a video: the answer holds tvid, source and num of the episode; an empty tvid
     * asks for the first one.
     */
    public static String getPlayUrl(String vid, String tvid) throws IOException {
        return request("playurl", "vid=" + encode(vid) + "&tvid=" + encode(tvid));
    }

    public String searchVideos(String keyword, int page, int pageSize, Context context) throws IOException {
        return request("search", "keyword=" + encode(keyword) + "&page=" + page + "&pagesize=" + pageSize);
    }

    /**
     * The episodes of a video; tnum is its number of episodes.
     */
    public String getTvList(String vid, String tnum, Context context) throws IOException {
        return request("tvs", "vid=" + encode(vid) + "&tnum=" + encode(tnum));
    }

    private static String encode(String value) throws IOException {
        return value == null ? "" : URLEncoder.encode(value, "UTF-8");
    }

    private static String request(String path, String query) throws IOException {
        String url = BaseService.serverUrl(BASE_URL + path + (query == null ? "" : "?" + query));
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + path);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            in.close();
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
