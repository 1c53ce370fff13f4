package com.elnotra.tuzi.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.elnotra.tuzi.entity.TuziVideoBigCategoryBean;

/**
 * Loads the big categories and posts them to the handler as message 1, or message -1 when the
 * request fails or brings no category.
 */
public class CategoryLoadThread extends Thread {
    private final Handler handler;
    private final Context context;

    public CategoryLoadThread(Handler handler, Context context) {
        this.handler = handler;
        this.context = context;
    }

    @Override
    public void run() {
        Message message = Message.obtain(handler);
        try {
            TuziVideoBigCategoryBean bean = TuziUtils.parseBigCategoryBean(TuziVideoApi.getCategories(context));
            if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                message.what = 1;
                message.obj = bean;
            } else {
                message.what = -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            message.what = -1;
        }
        message.sendToTarget();
    }
}
