/*
 * Applies tag-load results on the handler's thread. Code 0 marks the end of loading and shows the
 * error view only if no tag arrived. Code 1 carries one TuziVideoTagBean, which is appended and
 * shown unless it is null or already in tagList by equals.
 */
package com.elnotra.ott;

import android.os.Handler;
import android.os.Message;

import com.elnotra.tuzi.entity.TuziVideoTagBean;

/**
 * 标签处理器
 */
final class CategoryTagHandler extends Handler {
    final TuziVideoCategoryListActivity activity;

    CategoryTagHandler(TuziVideoCategoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 0) {
            if (activity.tagList.size() == 0) {
                activity.showError();
            }
        } else if (msg.what == 1) {
            TuziVideoTagBean tagBean = (TuziVideoTagBean) msg.obj;

            if (tagBean != null && !activity.tagList.contains(tagBean)) {
                // The loading view is hidden as soon as the first tag arrives.
                activity.hideLoading();
                activity.tagList.add(tagBean);
                activity.tagAdapter.setCategory(activity.selectedCategory.getCategory());
                activity.tagAdapter.notifyDataSetChanged();
            }
        }
    }
}
