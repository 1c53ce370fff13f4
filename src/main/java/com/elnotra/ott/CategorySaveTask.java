/*
 * Saves the chosen category through saveLoveCategory off the UI thread. CategoryDataInitTask later
 * reads it back with getLoveCategory to label the video tab.
 */
package com.elnotra.ott;

import com.elnotra.tuzi.entity.TuziVideoBigCategoryDataBean;
import com.elnotra.tuzi.entity.TuziVideosCacherManager;

/**
 * Runnable: 分类保存任务
 */
final class CategorySaveTask implements Runnable {
    final CategoryItemClickListener parent;
    final TuziVideoBigCategoryDataBean category;

    CategorySaveTask(CategoryItemClickListener parent, TuziVideoBigCategoryDataBean category) {
        this.parent = parent;
        this.category = category;
    }

    @Override
    public final void run() {
        TuziVideosCacherManager.saveLoveCategory(category);
    }
}
