/*
 * Each parser hands JSON text from TuziVideoApi to fastjson for one bean type, after the same
 * null-or-empty guard. The loader threads call these parsers inside their try blocks.
 */
package com.elnotra.tuzi.impl;

import com.alibaba.fastjson.JSON;
import com.elnotra.tuzi.entity.TuziVideoBean;
import com.elnotra.tuzi.entity.TuziVideoBigCategoryBean;
import com.elnotra.tuzi.entity.TuziVideoTvsBean;

/**
 * Parses answers of TuziVideoApi. A null or empty answer gives null; malformed JSON throws.
 */
public class TuziUtils {

    public static TuziVideoBean parseVideoBean(String json) {
        // Returning null instead of parsing lets callers treat an empty body as no data;
        // CategoryLoadThread then sends message -1.
        if (json == null || json.length() == 0) {
            return null;
        }
        return JSON.parseObject(json, TuziVideoBean.class);
    }

    public static TuziVideoTvsBean parseTvsBean(String json) {
        if (json == null || json.length() == 0) {
            return null;
        }
        return JSON.parseObject(json, TuziVideoTvsBean.class);
    }

    public static TuziVideoBigCategoryBean parseBigCategoryBean(String json) {
        if (json == null || json.length() == 0) {
            return null;
        }
        return JSON.parseObject(json, TuziVideoBigCategoryBean.class);
    }
}
