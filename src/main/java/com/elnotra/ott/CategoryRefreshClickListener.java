/*
 * When the refresh view is clicked, reloads the data of the currently selected category without
 * fetching the category list again.
 */
package com.elnotra.ott;

import android.view.View;

/**
 * 刷新点击监听器
 */
final class CategoryRefreshClickListener implements View.OnClickListener {
    final TuziVideoCategoryListActivity activity;

    CategoryRefreshClickListener(TuziVideoCategoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.loadCategoryData(activity.selectedCategory);
    }
}
