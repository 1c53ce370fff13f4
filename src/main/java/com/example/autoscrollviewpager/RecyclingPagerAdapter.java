/*
 * PagerAdapter that reuses pages. destroyItem scraps the removed view under its position, and
 * instantiateItem offers a scrap view, or null, to getView as convertView. Each page's object is
 * the view itself, which isViewFromObject checks by identity.
 */
package com.example.autoscrollviewpager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class RecyclingPagerAdapter extends PagerAdapter
{
	private final RecycleBin recycler;

	public abstract View getView(int position, View convertView);

	public RecyclingPagerAdapter()
    {
        this(new RecycleBin());
    }

    private RecyclingPagerAdapter(RecycleBin bin) {
        recycler = bin;
        // Must run before the first getScrapView or addScrapView, both of which dereference
        // currentScrap.
        bin.setupScrap();
    }

    @Override
	public final void destroyItem(ViewGroup container, int position,
			Object object) {
    	View view = (View) object;
        container.removeView(view);
        recycler.addScrapView(view, position);
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		View scrap = recycler.getScrapView(position);
		View view = getView(position, scrap);
		container.addView(view);
		return view;
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void notifyDataSetChanged() {
		recycler.reclaimViews();
		super.notifyDataSetChanged();
	}
}
