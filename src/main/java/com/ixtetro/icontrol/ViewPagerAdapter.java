/*
 * Pager adapter over a fixed list of views supplied by the Wi-Fi manage activity. Each page's view
 * is also its key: instantiateItem adds the view at that index to the pager and returns it, and
 * isViewFromObject compares by identity. The page count follows the list size, and no pager state
 * is saved or restored.
 */
package com.ixtetro.icontrol;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public final class ViewPagerAdapter extends PagerAdapter {
    /**
     * The constructor replaces this empty initial list with the list it is given, assigning it
     * without a copy.
     */
    List<View> views = new ArrayList<>();
    final WifiManageActivity owner;

    public ViewPagerAdapter(WifiManageActivity owner, List<View> views) {
        this.owner = owner;
        this.views = views;
    }

    @Override // android.support.v4.view.PagerAdapter
    public final void destroyItem(ViewGroup container, int position, Object obj) {
        ViewPager viewPager = (ViewPager) container;
        View curView = this.views.get(position);
        // Removal is skipped for a view that is no longer attached to a window, so only a view
        // still in the window is removed from the pager.
        if (curView.isAttachedToWindow()) {
            viewPager.removeView(curView);
        }
    }

    @Override // android.support.v4.view.PagerAdapter
    public final int getCount() {
        return this.views.size();
    }

    @Override // android.support.v4.view.PagerAdapter
    public final int getItemPosition(Object object) {
        // Every page counts as changed and
        // notifyDataSetChanged rebuilds them all.
        return POSITION_NONE;
    }

    @Override // android.support.v4.view.PagerAdapter
    public final Object instantiateItem(View view, int position) {
        ViewPager viewPager = (ViewPager) view;
        viewPager.addView(this.views.get(position));
        return this.views.get(position);
    }

    @Override // android.support.v4.view.PagerAdapter
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override // android.support.v4.view.PagerAdapter
    public final void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override // android.support.v4.view.PagerAdapter
    public final Parcelable saveState() {
        return null;
    }

    @Override // android.support.v4.view.PagerAdapter
    public final void startUpdate(View view) {
    }
}
