package com.elnotra.tuzi.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.elnotra.tuzi.entity.TuziVideoBean;
import com.elnotra.tuzi.entity.TuziVideoBigCategoryTagsBean;
import com.elnotra.tuzi.entity.TuziVideoTagBean;

import java.util.concurrent.CountDownLatch;

/**
 * Loads the first videos of one tag of a category and posts them as message 1 with a
 * TuziVideoTagBean. A tag without videos, or a failed request, posts nothing. The latch is
 * counted down in every case, so the waiting loader can report the end.
 */
public class TagLoadThread extends Thread {
    private static final int PAGE_SIZE = 6;

    private final String category;
    private final Handler handler;
    private final TuziVideoBigCategoryTagsBean tag;
    private final CountDownLatch latch;
    private final Context context;

    public TagLoadThread(String category, Handler handler, TuziVideoBigCategoryTagsBean tag, CountDownLatch latch, Context context) {
        this.category = category;
        this.handler = handler;
        this.tag = tag;
        this.latch = latch;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            TuziVideoBean bean = TuziUtils.parseVideoBean(TuziVideoApi.listVideos(category, 1, PAGE_SIZE, tag.getTag(), context));
            if (bean != null && bean.getData() != null && bean.getData().getList() != null
                    && bean.getData().getList().size() > 0) {
                Message message = Message.obtain(handler, 1, new TuziVideoTagBean(tag, bean));
                message.sendToTarget();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            latch.countDown();
        }
    }
}
