/*
 * Restores the filter button's unselected category image. CategoryPopupDismissListener posts it to
 * uiHandler whenever the popup is dismissed, so the icon change runs on that handler's thread.
 */
package com.elnotra.ott;

import com.ericaapps.remote.controlbj.R;

/**
 * Runnable: 恢复图标任务
 */
final class CategoryIconResetTask implements Runnable {
    final CategoryPopupDismissListener dismissListener;

    CategoryIconResetTask(CategoryPopupDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public final void run() {
        dismissListener.activity.filterButton.setImageResource(R.drawable.img_choose_category);
    }
}
