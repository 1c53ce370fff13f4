/*
 * Handles a pick in the category popup. It highlights the row, makes that entry the selection and
 * tab title, and saves it as the preferred category on a new thread. It then resets the tag view,
 * loads the new category's tags, closes the popup and restores the filter icon. categoryBean must
 * already hold the loaded list.
 */
package com.elnotra.ott;

import android.view.View;
import android.widget.AdapterView;

import com.elnotra.tuzi.entity.TuziVideoBigCategoryDataBean;
import com.ixtetro.icontrol.WifiManageActivity;

/**
 * ListView选中项点击监听器
 */
final class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final TuziVideoCategoryListActivity activity;

    CategoryItemClickListener(TuziVideoCategoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.categoryIndex = position;
        activity.categoryAdapter.updateCategories(activity.categoryBean.getData(), activity.categoryIndex);
        activity.selectedCategory = (TuziVideoBigCategoryDataBean) activity.categoryListView.getItemAtPosition(position);
        WifiManageActivity.setVideoTabText(activity.selectedCategory.name);

        // Tags are cleared only when the category actually changes. Picking the current one keeps
        // tagList, and CategoryTagHandler skips tags already in it.
        if (!activity.category.equals(activity.selectedCategory.getCategory())) {
            activity.category = activity.selectedCategory.getCategory();
            activity.tagList.clear();
        }

        // The saved bean is a new object holding only the name, category and tags.
        TuziVideoBigCategoryDataBean mCategory = new TuziVideoBigCategoryDataBean();
        mCategory.setName(activity.selectedCategory.getName());
        mCategory.setCategory(activity.category);
        mCategory.setTags(activity.selectedCategory.getTags());
        new Thread(new CategorySaveTask(this, mCategory)).start();
        activity.tagAdapter.clear();

        activity.tagAdapter.setCategory(activity.selectedCategory.getCategory());
        activity.loadCategoryData(activity.selectedCategory);

        activity.categoryPopup.dismiss();

        activity.uiHandler.post(new CategoryIconResetAfterSelectTask(this));
    }
}
