/*
 * Restores the category screen when run. It puts the saved category's name on the video tab and,
 * if no tags are loaded yet, starts a load. Tags already in tagList are kept as they are.
 */
package com.elnotra.ott;

import com.elnotra.tuzi.entity.TuziVideoBigCategoryDataBean;
import com.elnotra.tuzi.entity.TuziVideosCacherManager;
import com.ixtetro.icontrol.WifiManageActivity;

/**
 * 任务：分类数据初始化
 */
final class CategoryDataInitTask implements Runnable {
    final TuziVideoCategoryListActivity activity;

    CategoryDataInitTask(TuziVideoCategoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Acts only while tab 1 is current. Without a saved category the tab shows the default
        // category's name.
        if (WifiManageActivity.getCurrentTab() == 1) {
            TuziVideoBigCategoryDataBean loadedCategory = TuziVideosCacherManager.getLoveCategory();
            WifiManageActivity.setVideoTabText(loadedCategory != null ? loadedCategory.getName() : "");

            if (activity.tagList.size() == 0) {
                // With no selection yet, the full category list is fetched first, and
                // BigCategoryLoadHandler then loads the matching category. Otherwise the selected
                // category's tags are loaded directly.
                if (activity.selectedCategory == null) {
                    activity.loadCategories();
                } else {
                    activity.loadCategoryData(activity.selectedCategory);
                }
            }
        }
    }
}
