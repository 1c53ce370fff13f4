package com.elnotra.tuzi.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.elnotra.tuzi.entity.TuziSearchCacherManager;
import com.ixtetro.icontrol.TuziSearchFragment;

import java.util.ArrayList;

/**
 * Reads the saved search keywords, most recent first, and posts them as a list of strings with
 * message MSG_HISTORY.
 */
public class SearchHistoryThread extends Thread {
    private final Handler handler;

    public SearchHistoryThread(Handler handler, Context context) {
        this.handler = handler;
    }

    @Override
    public void run() {
        ArrayList<String> history = new ArrayList<String>();
        // The history is stored as comma-terminated keywords.
        for (String keyword : TuziSearchCacherManager.getHistory().split(",")) {
            if (keyword.length() > 0) {
                history.add(keyword);
            }
        }
        Message message = Message.obtain(handler, TuziSearchFragment.MSG_HISTORY, history);
        message.sendToTarget();
    }
}
