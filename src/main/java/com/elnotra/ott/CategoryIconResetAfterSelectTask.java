/*
 * Sets the filter button back to the unselected category image. CategoryItemClickListener posts
 * this task to uiHandler after a pick closes the popup.
 */
package com.elnotra.ott;

import com.ericaapps.remote.controlbj.R;

/**
 * Runnable: 选择后恢复图标任务
 */
final class CategoryIconResetAfterSelectTask implements Runnable {
    final CategoryItemClickListener parent;

    CategoryIconResetAfterSelectTask(CategoryItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.activity.filterButton.setImageResource(R.drawable.img_choose_category);
    }
}
