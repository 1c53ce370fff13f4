/*
 * Feeds a grid of page-indicator dots with a fixed number of items. Each item is a square
 * ImageView whose background shows whether its position equals selectedIndex.
 */
package com.elnotra.view.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.util.ScreenAdapter;

//定义适配器
final class NavDotsAdapter extends BaseAdapter {
	Context context;
	int count;
	/**
	 * Read only in getView, so a new value shows only once the dots are redrawn; starts at 0.
	 */
	int selectedIndex;

	public NavDotsAdapter(Context context, int count) {
		super();
		this.context = context;
		this.count = count;
		this.selectedIndex = 0;
	}

	@Override
	public int getCount() {
		return this.count;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = new ImageView(context);
			// 25 dp converted to pixels for the current screen, used for both sides of the square.
			int itemsize = ScreenAdapter.dpToPx(context, 25.0F);
			view.setLayoutParams(new AbsListView.LayoutParams(itemsize, itemsize));
			view.setEnabled(false);
		}
		// Set on every call, since a recycled view may still carry the other background.
		if (position == selectedIndex) {
			view.setBackgroundResource(R.drawable.img_nav_selected);
		} else {
			view.setBackgroundResource(R.drawable.img_nav_normal);
		}
		return view;
	}

}
