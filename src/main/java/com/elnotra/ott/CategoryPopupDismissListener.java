/*
 * Posts the filter-icon reset through uiHandler on every popup dismissal. This includes the
 * dismissal after an item pick, which also posts its own reset.
 */
package com.elnotra.ott;

import android.widget.PopupWindow;

/**
 * 分类弹窗关闭监听器
 */
final class CategoryPopupDismissListener implements PopupWindow.OnDismissListener {
    final TuziVideoCategoryListActivity activity;

    CategoryPopupDismissListener(TuziVideoCategoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        activity.uiHandler.post(new CategoryIconResetTask(this));
    }
}
