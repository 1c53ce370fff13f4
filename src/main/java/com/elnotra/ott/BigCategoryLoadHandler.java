/*
 * Applies the result of a big-category load on the handler's thread. Message 1 carries a
 * TuziVideoBigCategoryBean, which is stored. The entry matching the activity's current category
 * becomes the selection, the category adapter is refilled with that entry highlighted, the filter
 * is enabled and that category's data is loaded. Message -1 disables the filter, and other codes
 * are ignored.
 */
package com.elnotra.ott;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.elnotra.tuzi.entity.TuziVideoBigCategoryBean;
import com.elnotra.tuzi.entity.TuziVideoBigCategoryDataBean;

/**
 * Handler: 大分类加载处理器
 */
final class BigCategoryLoadHandler extends Handler {
    final TuziVideoCategoryListActivity activity;

    BigCategoryLoadHandler(TuziVideoCategoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1) {
            activity.categoryBean = ((TuziVideoBigCategoryBean) msg.obj);
            Log.e("分类测试", "已获取数据");
            // The loop does not stop at a match, so the last entry with an equal category wins.
            // With no match, selectedCategory keeps its earlier value.
            for (TuziVideoBigCategoryDataBean categoryData : activity.categoryBean.getData()) {
                if (categoryData.getCategory().equals(activity.category)) {
                    activity.selectedCategory = categoryData;
                }
            }
            int initIndex = TuziVideoCategoryListActivity.indexOfCategory(activity.category, activity.categoryBean.getData());
            activity.categoryAdapter.updateCategories(activity.categoryBean.getData(), initIndex);
            activity.setFilterEnabled(true);
            activity.hideLoading();

            if (activity.selectedCategory != null) {
                activity.loadCategoryData(activity.selectedCategory);
            }
        } else if (msg.what == -1) {
            activity.setFilterEnabled(false);
        }
    }
}
