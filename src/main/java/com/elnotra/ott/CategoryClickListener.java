package com.elnotra.ott;

import android.view.View;

/**
 * 分类点击监听器
 */
final class CategoryClickListener implements View.OnClickListener {
    final TuziVideoCategoryListActivity activity;

    CategoryClickListener(TuziVideoCategoryListActivity activity) {
        this.activity = activity;
    }

    /**
     * All handling is delegated to toggleCategoryPopup with the clicked view.
     */
    @Override
    public final void onClick(View view) {
        activity.toggleCategoryPopup(view);
    }
}
