/*
 * Switches the filter button to the selected-category image. It is the counterpart of the two
 * reset tasks, which restore the unselected image.
 */
package com.elnotra.ott;

import com.ericaapps.remote.controlbj.R;

/**
 * Runnable: 选中图标任务
 */
final class SelectedCategoryIconTask implements Runnable {
    final TuziVideoCategoryListActivity activity;

    SelectedCategoryIconTask(TuziVideoCategoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.filterButton.setImageResource(R.drawable.img_choosed_category);
    }
}
