/*
 * Applies a category chosen in the popup grid: it records it on the fragment, closes the popup and
 * asks the hosted store tab activity to show that category.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;
import com.elnotra.ott.AppCategory;
import com.elnotra.ott.AppStoreActivity;

final class CategoryClickListener extends ExclusiveOnClickListener {
    final CategoryAdapter adapter;
    final int position;

    CategoryClickListener(CategoryAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onViewClick(View v) {
        // Stored first, so the next rendering of the grid highlights this category.
        adapter.activity.currentCategory = (AppCategory) adapter.categories.get(position);
        adapter.activity.classifyPopup.dismiss();
        AppStoreActivity storeTab = (AppStoreActivity) adapter.activity.localActivityManager.getActivity("store");
        storeTab.showCategory((AppCategory) adapter.categories.get(position));
    }
}
